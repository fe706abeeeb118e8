/*
 * Binds one row of ug_list_item: an image and a text under a LinearLayout root. inflate creates
 * the row and passes it to bind. bind returns a binding only when both views are found and
 * otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * One row of the user-guide list.
 */
public final class UgListItemBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView textView;

  private UgListItemBinding(LinearLayout rootView, ImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static UgListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UgListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters. attachToParent true adds
    // the row here and needs a non-null parent.
    View root = inflater.inflate(R.layout.ug_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UgListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new UgListItemBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
