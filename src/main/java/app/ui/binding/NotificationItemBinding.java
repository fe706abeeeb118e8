/*
 * Holds typed references to the image, message and time views of the notification item layout.
 * inflate creates the layout and delegates to bind. bind finds the three children by id in that
 * order and throws if any is absent, so a returned binding always has all three.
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
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class NotificationItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView message, @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the new root here. Attaching, when requested, is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. If both image and time are missing, only the image id
      // appears in the exception and time is never searched.
      id = R.id.img213123;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new NotificationItemBinding((LinearLayout) rootView, image, message, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
