/*
 * Gives typed access to the activity_track_order layout: a nested back-button binding, a title and
 * a WebView inside a LinearLayout root. Inflation passes the new root to bind, which looks up each
 * child in order. The back-button child is not stored as a raw view; it is first wrapped by
 * BackButtonBinding.bind. Any missing child stops binding with a NullPointerException naming that
 * ID.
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

public final class ActivityTrackOrderBinding {
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included back button rather than the view itself; its getRoot gives
   * the underlying ImageView.
   */
  public final BackButtonBinding backButtonLayout;

  public final TextView pageTitle;

  /**
   * The web content view found under the web ID.
   */
  public final WebView web;

  private ActivityTrackOrderBinding(LinearLayout rootView, BackButtonBinding backButtonLayout,
      TextView pageTitle, WebView web) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.pageTitle = pageTitle;
    this.web = web;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTrackOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrackOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrackOrderBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_button_layout;
      // Typed only as View because it is handed straight to BackButtonBinding.bind, which does its
      // own cast.
      View backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }
      // Runs before pageTitle and web are checked. So a back-button view that is not an ImageView
      // throws ClassCastException here even if later views are also missing.
      BackButtonBinding backButtonLayout1 = BackButtonBinding.bind(backButtonLayout);

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityTrackOrderBinding((LinearLayout) rootView, backButtonLayout1, pageTitle,
          web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
