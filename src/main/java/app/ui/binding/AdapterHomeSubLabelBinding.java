/*
 * Holds typed references to the views of the adapter_home_sub_label layout. inflate builds that
 * layout and passes its root to bind, which finds the one required TextView and wraps both in an
 * instance, or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class AdapterHomeSubLabelBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectPlan;

  private AdapterHomeSubLabelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectPlan) {
    this.rootView = rootView;
    this.selectPlan = selectPlan;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeSubLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the root.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_home_sub_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeSubLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectplan;
      TextView selectPlan = ViewBindings.findChildViewById(rootView, id);
      if (selectPlan == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdapterHomeSubLabelBinding((FrameLayout) rootView, selectPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
