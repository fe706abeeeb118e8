/*
 * Binds a settings row: an icon and a label under a LinearLayout root, with the root also exposed
 * as container. inflate creates the row detached, optionally adds it, then calls bind. bind looks
 * up the icon, casts the root, then looks up the label. It throws with the resource name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class MoreSettingsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  private MoreSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching so it is what bind receives; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.more_settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image field comes from id imageView and the label field below from id textView.
      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a non-LinearLayout root fails with
      // ClassCastException only after imageView is found and before textView is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textView;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, so both fields point at one view.
      return new MoreSettingsItemBinding((LinearLayout) rootView, image, container, label);
    }
    // The numeric id from the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
