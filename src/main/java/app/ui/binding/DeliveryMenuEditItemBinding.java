/*
 * Holds typed references to the date text, the days row and the address text of one item layout,
 * so callers avoid repeated id lookups. inflate builds the view and hands it to bind, and bind can
 * also be called on a view inflated elsewhere. bind checks each required child and throws naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class DeliveryMenuEditItemBinding {
  private final LinearLayout rootView;

  public final TextView dateText;

  public final LinearLayout daysLL;

  public final TextView editAddress;

  private DeliveryMenuEditItemBinding(LinearLayout rootView, TextView date,
      LinearLayout daysLL, TextView editAddress) {
    this.rootView = rootView;
    this.dateText = date;
    this.daysLL = daysLL;
    this.editAddress = editAddress;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeliveryMenuEditItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added here only on request; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_delivery_menu_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeliveryMenuEditItemBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed. For example, if
    // date is found but daysLL is missing, the message ends in id/daysLL.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.daysLL;
      LinearLayout daysLL = ViewBindings.findChildViewById(rootView, id);
      if (daysLL == null) {
        break missingId;
      }

      id = R.id.editAddress;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three children
      // were found.
      return new DeliveryMenuEditItemBinding((LinearLayout) rootView, date, daysLL, editAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
