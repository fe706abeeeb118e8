/*
 * Binds a page layout with a title text and a LinearLayout child for content. inflate builds the
 * view without attaching it, adds it to parent only when asked, and passes it to bind, which
 * requires both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class UserGuideListBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLL;

  public final TextView pageTitle;

  private UserGuideListBinding(LinearLayout rootView, LinearLayout contentLL,
      TextView pageTitle) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.pageTitle = pageTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserGuideListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is still passed so that its layout params are generated for the root, even though
    // attaching is left to the code below.
    View root = inflater.inflate(R.layout.fragment_ug_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; otherwise construction fails with ClassCastException after
   * both lookups succeed.
   */
  public static UserGuideListBinding bind(View rootView) {
    int id;
    missingId: {
      // If contentLL is missing, the pageTitle lookup never runs, so only contentLL is reported.
      id = R.id.contentLL;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      return new UserGuideListBinding((LinearLayout) rootView, contentLL, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
