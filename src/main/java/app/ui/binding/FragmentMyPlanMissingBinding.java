/*
 * Gives typed access to the fragment_my_plan_missing layout under a CoordinatorLayout root. Its
 * children are a green back button, a sheet, a list with pull-to-refresh, two text views and an
 * overlay. Inflation passes the root to bind, which looks up seven children in order and wraps two
 * of them in their own bindings before building the instance. Unlike FragmentMyPlanBinding, the
 * bottom ID here is wrapped as a RatingSheetBinding, and the root is returned by getRootView
 * rather than getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FragmentMyPlanMissingBinding {
  private final CoordinatorLayout rootView;

  /**
   * Binding of the view under back_button_layout_green; its backButton and its root are one
   * ImageView.
   */
  public final GreenBackButtonBinding greenBackButtonLayout;

  /**
   * Named bottom after its ID but holds a RatingSheetBinding, which the constructor receives as
   * bottomLayout.
   */
  public final RatingSheetBinding bottom;

  public final TextView itemDescription;

  public final View mainContentOverlay;

  public final TextView pageTitle;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMyPlanMissingBinding(CoordinatorLayout rootView,
      GreenBackButtonBinding greenBackButtonLayout, RatingSheetBinding bottomLayout,
      TextView itemDescription, View mainContentOverlay, TextView pageTitle,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.greenBackButtonLayout = greenBackButtonLayout;
    this.bottom = bottomLayout;
    this.itemDescription = itemDescription;
    this.mainContentOverlay = mainContentOverlay;
    this.pageTitle = pageTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The only accessor for the CoordinatorLayout root; this class has no getRoot.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static FragmentMyPlanMissingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_plan_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyPlanMissingBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_button_layout_green;
      View backButtonLayoutGreen = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayoutGreen == null) {
        break missingId;
      }
      // GreenBackButtonBinding.bind casts the found view to ImageView. A view of another type
      // fails here with ClassCastException before bottom is checked.
      GreenBackButtonBinding greenBackButtonLayout = GreenBackButtonBinding.bind(backButtonLayoutGreen);

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The raw view is not kept; only the RatingSheetBinding built from it is stored.
      RatingSheetBinding bottomLayout = RatingSheetBinding.bind(bottom);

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      // Uses the swiperefresh ID, as FragmentMyPlanBinding does.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentMyPlanMissingBinding((CoordinatorLayout) rootView, greenBackButtonLayout,
          bottomLayout, itemDescription, mainContentOverlay, pageTitle, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
