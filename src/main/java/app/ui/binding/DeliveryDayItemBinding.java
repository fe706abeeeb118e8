/*
 * Gives typed access to the three views of one delivery-day row, inflated from
 * adapter_delivery_menu_days: a day label, a status image and a selection-marker image. inflate
 * creates the view tree and hands it to bind. bind looks up each child by ID in a fixed order and
 * either builds the immutable binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class DeliveryDayItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView deliveryStatus;

  @NonNull
  public final ImageView selectionMarker;

  private DeliveryDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull ImageView deliveryStatus, @NonNull ImageView selectionMarker) {
    this.rootView = rootView;
    this.day = day;
    this.deliveryStatus = deliveryStatus;
    this.selectionMarker = selectionMarker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters. Attaching
    // happens below, and only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_delivery_menu_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDayItemBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.delivery_status;
      ImageView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.selectionMarker;
      ImageView selectionMarker = ViewBindings.findChildViewById(rootView, id);
      if (selectionMarker == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new DeliveryDayItemBinding((ConstraintLayout) rootView, day, deliveryStatus,
          selectionMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
