/*
 * Gives typed access to four children under a LinearLayout root: an empty-message container, a
 * title, a list and its pull-to-refresh wrapper. inflate creates the layout and hands the root to
 * bind. bind finds every child in order before the private constructor runs, or throws a
 * NullPointerException naming the first ID it misses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of fragment_notifications.
 */
public final class FragmentNotificationsBinding {
  private final LinearLayout rootView;

  /**
   * Container found under emptyMessageLL; the binding only exposes it and leaves its visibility to
   * callers.
   */
  public final LinearLayout emptyMessageLL;

  public final TextView pageTitle;

  public final RecyclerView recyclerView;

  /**
   * Found under the swipeRefreshLayout ID, whereas the plan bindings use a swiperefresh ID for the
   * same widget type.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNotificationsBinding(LinearLayout rootView, LinearLayout emptyMessageLayout,
      TextView pageTitle, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyMessageLL = emptyMessageLayout;
    this.pageTitle = pageTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false means the inflater does not attach; parent only shapes layout params, and addView
    // below attaches on request.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotificationsBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // First lookup, so a layout with none of the four children reports emptyMessageLL.
      id = R.id.emptyMessageLL;
      LinearLayout emptyMessageLL = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLL == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new FragmentNotificationsBinding((LinearLayout) rootView, emptyMessageLL, pageTitle,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
