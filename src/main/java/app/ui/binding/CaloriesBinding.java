/*
 * Gives typed access to four child views of the calories layout, so callers avoid repeated id
 * lookups. inflate builds the view tree and passes its root to bind. bind finds each required
 * child in a fixed order and stops at the first absent one with an exception; otherwise it stores
 * all four views alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;
import androidx.viewbinding.ViewBindings;

public final class CaloriesBinding {
  private final LinearLayout rootView;

  public final AppCompatButton bmiStatus;

  public final TextView bmiValue;

  public final TextView bmrRange;

  public final LinearLayout collapseContainer;

  private CaloriesBinding(LinearLayout rootView, AppCompatButton bmiStatus, TextView bmiValue,
      TextView bmrRange, LinearLayout collapseContainer) {
    this.rootView = rootView;
    this.bmiStatus = bmiStatus;
    this.bmiValue = bmiValue;
    this.bmrRange = bmrRange;
    this.collapseContainer = collapseContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CaloriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to supply layout parameters. Attaching is done by hand
    // below, so bind always gets the inflated root rather than the parent. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CaloriesBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bmiStatus;
      AppCompatButton bmiStatus = ViewBindings.findChildViewById(rootView, id);
      if (bmiStatus == null) {
        break missingId;
      }

      id = R.id.bmivalue;
      TextView bmiValue = ViewBindings.findChildViewById(rootView, id);
      if (bmiValue == null) {
        break missingId;
      }

      id = R.id.bmrrange;
      TextView bmrRange = ViewBindings.findChildViewById(rootView, id);
      if (bmrRange == null) {
        break missingId;
      }

      id = R.id.ll_collapse_container;
      LinearLayout collapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapseContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new CaloriesBinding((LinearLayout) rootView, bmiStatus, bmiValue, bmrRange,
          collapseContainer);
    }
    // Reached only through a break, so id still holds the last id tried, and the message names
    // that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
