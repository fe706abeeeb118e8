/*
 * Gives typed access to the three views of the activity_thanks_2 layout, which sit under a
 * LinearLayout root. Either inflate overload creates the layout and hands the new root to bind.
 * bind can also be called on a view that is already inflated. bind resolves every child before the
 * private constructor runs, so an instance is only ever built with all three view fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class ActivityThanks2Binding {
  /**
   * The view given to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  public final AppCompatButton continueButton;

  public final TextView orderId;

  public final TextView pageTitle;

  private ActivityThanks2Binding(LinearLayout rootView, AppCompatButton continueButton,
      TextView orderId, TextView pageTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.orderId = orderId;
    this.pageTitle = pageTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityThanks2Binding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityThanks2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // left to the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_thanks_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThanks2Binding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.Continue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, but the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityThanks2Binding((LinearLayout) rootView, continueButton, orderId,
          pageTitle);
    }
    // id keeps the value of the lookup that failed. For example, if Continue is found but order_id
    // is not, the message names order_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
