/*
 * Gives typed access to the activity_thanks layout: a back image, a home button and two text views
 * inside a LinearLayout root. The inflate overloads build the layout and pass its root to bind.
 * bind checks the four children in a fixed order and either returns a fully populated instance or
 * throws on the first one it cannot find. Fields are final and set once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class ActivityThanksBinding {
  private final LinearLayout rootView;

  /**
   * Resolved from the back_ ID.
   */
  public final ImageView backImage;

  /**
   * Resolved from the home ID, not from a name matching the field.
   */
  public final AppCompatButton homeButton;

  public final TextView orderId;

  public final TextView pageTitle;

  private ActivityThanksBinding(LinearLayout rootView, ImageView backImage,
      AppCompatButton homeButton, TextView orderId, TextView pageTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.homeButton = homeButton;
    this.orderId = orderId;
    this.pageTitle = pageTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityThanksBinding inflate(LayoutInflater inflater) {
    // Inflates without a container, so there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityThanksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. false keeps the inflater from attaching, and
    // addView below attaches instead when asked.
    View root = inflater.inflate(R.layout.activity_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThanksBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a layout missing both back_ and home reports back_.
      id = R.id.back_;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.home;
      AppCompatButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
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

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ActivityThanksBinding((LinearLayout) rootView, backImage, homeButton, orderId,
          pageTitle);
    }
    // getResourceName turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
