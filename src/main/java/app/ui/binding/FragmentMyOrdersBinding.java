/*
 * Gives typed access to the fragment_my_orders layout under a LinearLayout root: a toolbar, a
 * title, a side image, a tab strip and a frame for tab content. The three-argument inflate creates
 * the layout and passes its root to bind, which resolves the five children in a fixed order. An
 * instance exists only when all five were found. A missing child ends binding with a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyOrdersBinding {
  private final LinearLayout rootView;

  public final TextView pageTitle;

  public final ImageView side;

  /**
   * Frame found under tabContent, separate from tabLayout; the binding itself puts nothing in it.
   */
  public final FrameLayout tabContent;

  /**
   * A Material Components TabLayout.
   */
  public final TabLayout tabLayout;

  /**
   * The AndroidX appcompat Toolbar, not the platform android.widget.Toolbar.
   */
  public final Toolbar toolbar;

  private FragmentMyOrdersBinding(LinearLayout rootView, TextView pageTitle, ImageView side,
      FrameLayout tabContent, TabLayout tabLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.side = side;
    this.tabContent = tabContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach here; parent only gives layout params, and addView runs only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyOrdersBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // pageTitle is looked up first, so it is the ID reported if the layout lacks every listed
      // child.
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

      id = R.id.tabContent;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentMyOrdersBinding((LinearLayout) rootView, pageTitle, side, tabContent,
          tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
