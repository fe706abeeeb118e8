/*
 * Binds a filter layout made of a LinearLayout root holding one required RecyclerView. inflate
 * creates it detached, adds it to the parent on request, then calls bind. bind either returns the
 * binding or throws naming the missing recyclerView id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class FilterMultiBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FilterMultiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * The root is exposed through getRootView rather than getRoot, so callers written against the
   * other bindings' accessor name will not compile against this one.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FilterMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the filter layout itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_filter_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterMultiBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure can only name the recyclerView id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a non-LinearLayout root throws
      // ClassCastException rather than the missing-id message.
      return new FilterMultiBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
