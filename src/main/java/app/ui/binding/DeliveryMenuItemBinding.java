/*
 * Binds one delivery-menu row from adapter_delivery_menu to a date label, a nested LinearLayout of
 * days and a further text view. inflate builds the tree detached and passes it to bind. bind
 * resolves the three children in order and stops at the first absent one. The resulting binding
 * holds the children in final public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class DeliveryMenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout daysLL;

  @NonNull
  public final TextView textView;

  private DeliveryMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout daysLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.date = date;
    this.daysLL = daysLayout;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; with attachToParent true, the explicit
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_delivery_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryMenuItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The ID is daysLL while the local is daysLayout; a failure message names the ID.
      id = R.id.daysLL;
      LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different root type fails with
      // ClassCastException, not with the missing-view message.
      return new DeliveryMenuItemBinding((LinearLayout) rootView, date, daysLayout, textView);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name, so the
    // message shows which of date, daysLL or textView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
