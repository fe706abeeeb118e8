/*
 * Looks up the views of the error screen layout once and keeps them in final fields, so callers
 * reach each view without searching again. A caller either inflates the layout with inflate, which
 * then calls bind, or passes an already inflated view straight to bind. bind checks each required
 * child in a fixed order and builds the object only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityErrorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, so contentLayout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Wraps the backLayout child in its own binding, which bind builds through
   * BackButtonBinding.bind.
   */
  @NonNull
  public final BackButtonBinding backLayout;

  @NonNull
  public final AppCompatButton backToSummary;

  @NonNull
  public final AppCompatButton homeButton;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ActivityErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull BackButtonBinding backLayout, @NonNull AppCompatButton backToSummaryButton,
      @NonNull AppCompatButton homeButton, @NonNull TextView orderId, @NonNull TextView pageTitle,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backLayout = backLayout;
    this.backToSummary = backToSummaryButton;
    this.homeButton = homeButton;
    this.orderId = orderId;
    this.pageTitle = pageTitle;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout
    // parameters from it. The real attach happens below only on request, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID into id before the lookup. When a lookup returns null, the
    // break leaves id on the missing view, and the code after the block names it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      BackButtonBinding binding_backLayout = BackButtonBinding.bind(backLayout);

      id = R.id.backToSummary;
      AppCompatButton backToSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (backToSummaryButton == null) {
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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new ActivityErrorBinding(contentLayout, contentLayout, binding_backLayout,
          backToSummaryButton, homeButton, orderId, pageTitle, text1, text2);
    }
    // Turns the numeric ID into its resource name for the message. For example, if pageTitle is
    // absent, the checks stop at R.id.pageTitle and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
