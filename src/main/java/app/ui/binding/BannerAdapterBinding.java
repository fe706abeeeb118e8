/*
 * Gives typed access to the banner_adapter layout: a rounded image view from an external library
 * and a text view under a FrameLayout root. inflate builds the layout and hands the root to bind.
 * bind finds both children or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BannerAdapterBinding {
  private final FrameLayout rootView;

  /**
   * Typed as RoundedImageView, so callers get that library's API without casting.
   */
  public final RoundedImageView imageView;

  public final TextView textView;

  private BannerAdapterBinding(FrameLayout rootView, RoundedImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BannerAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false leaves attaching to the addView below; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.banner_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerAdapterBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so when both children are missing the message names imageView.
      id = R.id.imageView;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new BannerAdapterBinding((FrameLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
