/*
 * Binds activity_payment: the back button include, a cover view, the page title and the web view,
 * plus the root exposed under two names. bind checks each id in a fixed order and throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of activity_payment. rootLayout is the root itself; cover lies over the web view.
 */
public final class ActivityPaymentBinding {
  private final LinearLayout rootView;

  public final LinearLayout rootLayout;

  public final BackButtonBinding backButtonLayout;

  public final View cover;

  public final TextView pageTitle;

  public final WebView webView;

  private ActivityPaymentBinding(LinearLayout rootView, LinearLayout rootLayout,
      BackButtonBinding backButtonLayout, View cover, TextView pageTitle, WebView webView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backButtonLayout = backButtonLayout;
    this.cover = cover;
    this.pageTitle = pageTitle;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for its layout params without attaching; it is added below only
    // on request.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      // This include is looked up as back_button_layout, where the OTP layout uses back.
      id = R.id.back_button_layout;
      View backButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayoutView == null) {
        break missingId;
      }
      // The nested binding checks the include's own views.
      BackButtonBinding backButtonLayout = BackButtonBinding.bind(backButtonLayoutView);

      id = R.id.cover;
      // cover is kept as a plain View, so any view class may carry this id.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((LinearLayout) rootView, (LinearLayout) rootView,
          backButtonLayout, cover, pageTitle, webView);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
