/*
 * Binds the active order row layout so callers can use four text fields instead of repeated view
 * lookups. inflate builds the row without attaching it, adds it to the parent only when asked, and
 * passes it to bind. bind looks up each required child in a fixed order. It either returns a
 * binding holding all four or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class ActiveOrderAdapterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  private ActiveOrderAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderId, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView detail) {
    this.rootView = rootView;
    this.orderId = orderId;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned view as the row root
    // rather than the parent; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.active_order_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveOrderAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing child;
    // e.g. if orderID is found but title is not, id is R.id.title and the message ends with a name
    // of the form package:id/title.
    missingId: {
      id = R.id.orderID;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The subtitle and detail fields come from ids title2 and title3, so field names and layout
      // ids differ here.
      id = R.id.title2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-id message.
      return new ActiveOrderAdapterBinding((ConstraintLayout) rootView, orderId, title, subtitle,
          detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
