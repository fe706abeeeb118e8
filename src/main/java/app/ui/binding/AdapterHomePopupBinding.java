/*
 * Binds a layout whose root is itself a single TextView, exposing that one view both as the root
 * and as textView. No child lookups happen, so a missing-id failure cannot occur.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;

public final class AdapterHomePopupBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private AdapterHomePopupBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.textView = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_home_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomePopupBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the text view; if the layout root is not a TextView this cast
    // throws ClassCastException.
    TextView text = (TextView) rootView;

    return new AdapterHomePopupBinding((TextView) rootView, text);
  }
}
