/*
 * Binds a framed item layout that holds one text view. inflate creates the view and passes it to
 * bind, which looks up the text and fails with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FilterCategoryItemBinding {
  private final FrameLayout rootView;

  /**
   * Same object as the root. It is taken by cast rather than lookup because the child search never
   * matches the view it starts from.
   */
  public final FrameLayout container;

  public final TextView text;

  private FilterCategoryItemBinding(FrameLayout rootView, FrameLayout container,
      TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.text = textView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FilterCategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterCategoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the supplied root is not a FrameLayout, before the text
      // lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FilterCategoryItemBinding((FrameLayout) rootView, container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
