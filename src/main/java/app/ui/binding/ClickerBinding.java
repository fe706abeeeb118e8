/*
 * Binds the adapter_user_guide page: the two clicker views and the image are looked up below the
 * root, and bind throws if any is absent. inflate builds the tree from the layout and passes its
 * root to bind. The inflater-only inflate uses no parent, so the root's layout_ attributes from
 * the XML are not applied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * A user-guide page: the image, with clicker1 (previous) and clicker2 (next) over its halves.
 */
public final class ClickerBinding {
  private final FrameLayout rootView;

  public final View clicker1;

  public final View clicker2;

  public final ImageView imageView;

  private ClickerBinding(FrameLayout rootView, View clicker1, View clicker2, ImageView imageView) {
    this.rootView = rootView;
    this.clicker1 = clicker1;
    this.clicker2 = clicker2;
    this.imageView = imageView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ClickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClickerBinding bind(View rootView) {
    int id;
    // A break lands at the throw with id set to the lookup that failed. Lookups run clicker1,
    // clicker2, imageView, so only the first missing one is reported.
    missingId: {
      id = R.id.clicker1;
      View clicker1 = ViewBindings.findChildViewById(rootView, id);
      if (clicker1 == null) {
        break missingId;
      }

      id = R.id.clicker2;
      View clicker2 = ViewBindings.findChildViewById(rootView, id);
      if (clicker2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new ClickerBinding((FrameLayout) rootView, clicker1, clicker2, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
