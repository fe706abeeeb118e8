/*
 * Gives typed access to the fragment_my_plan layout under a CoordinatorLayout root. Its children
 * are a list with pull-to-refresh, text views, a side image, an overlay view and two included
 * sheets. Inflation hands the root to bind, which finds eight children in a fixed order. The
 * children under bottom and rating are wrapped by PauseResumeSheetBinding.bind and
 * RatingSheetBinding.bind, so callers reach their inner views through those bindings. Binding
 * stops with a NullPointerException at the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FragmentMyPlanBinding {
  private final CoordinatorLayout rootView;

  /**
   * Binding of the view under the bottom ID, produced by PauseResumeSheetBinding.bind.
   */
  public final PauseResumeSheetBinding bottomLayout;

  public final TextView itemDescription;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View mainContentOverlay;

  public final TextView pageTitle;

  /**
   * Binding of the view under the rating ID.
   */
  public final RatingSheetBinding ratingLayout;

  public final RecyclerView recyclerView;

  public final ImageView side;

  /**
   * Found under the swiperefresh ID, whose spelling differs from the field name.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMyPlanBinding(CoordinatorLayout rootView, PauseResumeSheetBinding bottomLayout,
      TextView itemDescription, View mainContentOverlay, TextView pageTitle,
      RatingSheetBinding ratingLayout, RecyclerView recyclerView, ImageView side,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.itemDescription = itemDescription;
    this.mainContentOverlay = mainContentOverlay;
    this.pageTitle = pageTitle;
    this.ratingLayout = ratingLayout;
    this.recyclerView = recyclerView;
    this.side = side;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMyPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it only on request.
    View root = inflater.inflate(R.layout.fragment_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyPlanBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom;
      // Held as View because it is passed straight into PauseResumeSheetBinding.bind.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this bind throws surfaces before later IDs
      // are checked.
      PauseResumeSheetBinding bottomLayout = PauseResumeSheetBinding.bind(bottom);

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.mainContentOverlay;
      View mainContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainContentOverlay == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      View rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      // Same ordering rule: RatingSheetBinding.bind runs before recyclerView, side and
      // swiperefresh are looked up.
      RatingSheetBinding ratingLayout = RatingSheetBinding.bind(rating);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side;
      ImageView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMyPlanBinding((CoordinatorLayout) rootView, bottomLayout, itemDescription,
          mainContentOverlay, pageTitle, ratingLayout, recyclerView, side, swipeRefreshLayout);
    }
    // For example, if every view through side is present but swiperefresh is not, id holds
    // swiperefresh's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
