/*
 * Gives the home screen typed access to its CoordinatorLayout root and twenty-one required
 * children. These include the search bar pieces, a swipe-to-refresh container, a nested scroll
 * area, a pager with its page indicator, three recycler lists, labels, images, a spacer, an
 * overlay view, and a nested MealPlanSheetBinding for the bottom sheet. inflate creates the tree
 * from fragment_home and passes the root to bind. bind resolves every child by id beneath the root
 * in id-name order, then casts the root and constructs the instance. The first absent top-level id
 * ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvatra.gastro.meals.R;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView activeOrderLabel;

  /**
   * Not a view but the binding of the sheet, so the sheet's own views are reached through this
   * object's fields rather than through fields here.
   */
  @NonNull
  public final MealPlanSheetBinding bottomSheet;

  @NonNull
  public final ImageView deleteSearchImage;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Typed as plain View, so any widget class the layout uses for mainContentOverlay satisfies the
   * lookup.
   */
  @NonNull
  public final View mainContentOverlay;

  @NonNull
  public final ImageView missingOrderImage;

  @NonNull
  public final NestedScrollView nestedScrollViewHome;

  @NonNull
  public final LinearLayout nestedScrollViewHomeLL;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView plansLabel;

  /**
   * The three RecyclerViews come from the ids recyclerViewActiveOrders, recyclerViewHome and
   * recyclerViewRetailer. The field names put those words in a different order.
   */
  @NonNull
  public final RecyclerView activeOrdersRecyclerView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final RecyclerView retailerRecyclerView;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final ImageView sideImage;

  /**
   * Bound from the id space1space1.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Several parameters share a type: five ImageViews, three RecyclerViews, three LinearLayouts and
   * two TextViews. A swap in bind's call compiles but binds the wrong view.
   */
  private HomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout searchLayout, @NonNull TextView activeOrderLabel,
      @NonNull MealPlanSheetBinding bottomSheet, @NonNull ImageView deleteSearchImage,
      @NonNull EditText editTextSearch, @NonNull ImageView filterImage,
      @NonNull LinearLayout mainContentLayout, @NonNull View mainContentOverlay,
      @NonNull ImageView missingOrderImage, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout nestedScrollViewContent, @NonNull PageIndicatorView pageIndicator,
      @NonNull TextView plansLabel, @NonNull RecyclerView activeOrdersRecyclerView,
      @NonNull RecyclerView homeRecyclerView, @NonNull RecyclerView retailerRecyclerView,
      @NonNull ImageView searchImage, @NonNull ImageView sideImage, @NonNull Space space,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.activeOrderLabel = activeOrderLabel;
    this.bottomSheet = bottomSheet;
    this.deleteSearchImage = deleteSearchImage;
    this.editTextSearch = editTextSearch;
    this.filterImage = filterImage;
    this.mainContentLayout = mainContentLayout;
    this.mainContentOverlay = mainContentOverlay;
    this.missingOrderImage = missingOrderImage;
    // Parameter and field names differ here: nestedScrollView fills nestedScrollViewHome, and
    // nestedScrollViewContent fills nestedScrollViewHomeLL.
    this.nestedScrollViewHome = nestedScrollView;
    this.nestedScrollViewHomeLL = nestedScrollViewContent;
    this.pageIndicator = pageIndicator;
    this.plansLabel = plansLabel;
    this.activeOrdersRecyclerView = activeOrdersRecyclerView;
    this.homeRecyclerView = homeRecyclerView;
    this.retailerRecyclerView = retailerRecyclerView;
    this.searchImage = searchImage;
    this.sideImage = sideImage;
    this.space = space;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the view is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups follow id-name order with LL_search ahead of the lowercase ids. If LL_search and
      // viewPager are both absent, LL_search is the one reported.
      id = R.id.LL_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.activeOrderLabel;
      TextView activeOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderLabel == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing sheet is reported here with
      // its own id. The sheet's children are then resolved by MealPlanSheetBinding.
      MealPlanSheetBinding binding_bottomSheet = MealPlanSheetBinding.bind(bottomSheet);

      id = R.id.deleteSearch;
      ImageView deleteSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchImage == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.mainContentLL;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.mainContentOverlay;
      // Any view type is accepted for this id, so only its absence can fail this step.
      View mainContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainContentOverlay == null) {
        break missingId;
      }

      id = R.id.missingOrder;
      ImageView missingOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (missingOrderImage == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewHome;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewHomeLL;
      LinearLayout nestedScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewContent == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      // The page indicator is checked like the other children, so its id must exist even though
      // its class comes from a separate library.
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.plansLabel;
      TextView plansLabel = ViewBindings.findChildViewById(rootView, id);
      if (plansLabel == null) {
        break missingId;
      }

      id = R.id.recyclerViewActiveOrders;
      RecyclerView activeOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeOrdersRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewHome;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRetailer;
      RecyclerView retailerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (retailerRecyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.side;
      ImageView sideImage = ViewBindings.findChildViewById(rootView, id);
      if (sideImage == null) {
        break missingId;
      }

      id = R.id.space1space1;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the dialog bindings, the root is cast only here, after all twenty-one lookups. A
      // root of another type throws ClassCastException even when every child was found.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, searchLayout, activeOrderLabel,
          binding_bottomSheet, deleteSearchImage, editTextSearch, filterImage, mainContentLayout,
          mainContentOverlay, missingOrderImage, nestedScrollView, nestedScrollViewContent,
          pageIndicator, plansLabel, activeOrdersRecyclerView, homeRecyclerView,
          retailerRecyclerView, searchImage, sideImage, space, swipeRefresh, viewPager);
    }
    // For example, a layout without recyclerViewRetailer leaves id at that value, and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
