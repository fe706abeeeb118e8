/*
 * Gives typed access to the activity_terms_side layout: a title, a side image and a WebView under
 * a LinearLayout root. inflate builds that layout and passes its root to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class TermsSideBinding {
  private final LinearLayout rootView;

  public final TextView pageTitle;

  public final ImageView side;

  public final WebView web;

  private TermsSideBinding(LinearLayout rootView, TextView pageTitle, ImageView side, WebView web) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.side = side;
    this.web = web;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TermsSideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_terms_side, whose name differs from this class's name. false leaves
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_terms_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsSideBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.side;
      ImageView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new TermsSideBinding((LinearLayout) rootView, pageTitle, side, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
