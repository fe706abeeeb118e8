/*
 * Gives typed access to the image, price and name views of the snack item layout. inflate creates
 * the item and passes its root to bind, which checks the three ids in order and throws on the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.gastro.meals.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class SnackItemBinding {
  private final LinearLayout rootView;

  /**
   * Read from the id imageView, so the field name and the layout id differ.
   */
  public final CircleImageView snackImage;

  public final TextView price;

  public final TextView snackName;

  private SnackItemBinding(LinearLayout rootView, CircleImageView snackImage, TextView price,
      TextView snackName) {
    this.rootView = rootView;
    this.snackImage = snackImage;
    this.price = price;
    this.snackName = snackName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SnackItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters and the caller decides
    // when the item joins the parent. Passing true adds it at once and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_snacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnackItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView snackImage = ViewBindings.findChildViewById(rootView, id);
      if (snackImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.snackName;
      TextView snackName = ViewBindings.findChildViewById(rootView, id);
      if (snackName == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast requires the item's root to be a LinearLayout.
      return new SnackItemBinding((LinearLayout) rootView, snackImage, price, snackName);
    }
    // Only a break reaches this line, with id naming the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
