/*
 * Binds a paged layout: a ViewPager2, a page indicator, a skip text and two spacer views under a
 * LinearLayout root. inflate creates the view unattached, optionally adds it to parent, and
 * delegates to bind. bind checks each child in order and throws with the name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvatra.gastro.meals.R;
import com.rd.PageIndicatorView;

public final class UserGuideSubBinding {
  private final LinearLayout rootView;

  public final PageIndicatorView pageIndicator;

  /**
   * The root itself, exposed under a second name and taken by cast.
   */
  public final LinearLayout container;

  public final TextView skipText;

  /**
   * Both spacers are plain Views; bind checks only that they exist, not their class.
   */
  public final View statusBarSpacer;

  public final View statusBarSpacer2;

  /**
   * Only located here; setting its adapter and connecting it to the page indicator are left to the
   * caller.
   */
  public final ViewPager2 viewPager;

  /**
   * Parameter names follow the layout ids while fields use other names (skip becomes skipText,
   * viewpager becomes viewPager), so match them by position.
   */
  private UserGuideSubBinding(LinearLayout rootView, PageIndicatorView pageIndicatorView,
      LinearLayout container, TextView skip, View statusBarDummySpacing,
      View statusBarDummySpacing2, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicatorView;
    this.container = container;
    this.skipText = skip;
    this.statusBarSpacer = statusBarDummySpacing;
    this.statusBarSpacer2 = statusBarDummySpacing2;
    this.viewPager = viewpager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserGuideSubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_guide_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserGuideSubBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pageIndicatorView;
      // The indicator is checked before the root is cast. A root of the wrong class that also
      // lacks the indicator therefore reports the missing id, not a ClassCastException.
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.status_bar_dummy_spacing;
      View statusBarDummySpacing = ViewBindings.findChildViewById(rootView, id);
      if (statusBarDummySpacing == null) {
        break missingId;
      }

      // This id is separate from status_bar_dummy_spacing, and both spacers must be present.
      id = R.id.status_bar_dummy_spacing2;
      View statusBarDummySpacing2 = ViewBindings.findChildViewById(rootView, id);
      if (statusBarDummySpacing2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new UserGuideSubBinding((LinearLayout) rootView, pageIndicatorView, container, skip,
          statusBarDummySpacing, statusBarDummySpacing2, viewpager);
    }
    // For example, if the pager is missing, id holds R.id.viewpager and the message ends in
    // id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
