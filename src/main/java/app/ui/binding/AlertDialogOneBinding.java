/*
 * Binds the alert_1 layout to its close icon, message, positive button and title under a
 * FrameLayout root; inflate builds it, and bind resolves the four ids in that order, throwing on
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * One-button info dialog (alert_1).
 */
public final class AlertDialogOneBinding {
  private final FrameLayout rootView;

  public final ImageView close;

  public final TextView message;

  public final AppCompatButton positive;

  public final TextView title;

  private AlertDialogOneBinding(FrameLayout rootView, ImageView close, TextView message,
      AppCompatButton positive, TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.positive = positive;
    this.title = title;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AlertDialogOneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlertDialogOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for layout params without attaching; it is added below only on
    // request.
    View root = inflater.inflate(R.layout.alert_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertDialogOneBinding bind(View rootView) {
    int id;
    // id is updated before each search, so the failure message names exactly the view that was
    // missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive;
      // positive must be an AppCompatButton; a plain view under this id fails with a
      // ClassCastException here.
      AppCompatButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor order; the root must be a FrameLayout.
      return new AlertDialogOneBinding((FrameLayout) rootView, close, message, positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
