/*
 * Finds the three required views of activity_maintenance below a LinearLayout root and holds them
 * as public fields; inflate creates the layout and delegates to bind, which fails fast if any view
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of activity_maintenance, shared by the maintenance and no-internet screens.
 */
public final class ActivityMaintenanceBinding {
  private final LinearLayout rootView;

  public final TextView text1;

  public final TextView text2;

  public final AppCompatButton whatsapp;

  private ActivityMaintenanceBinding(LinearLayout rootView, TextView text1, TextView text2,
      AppCompatButton whatsapp) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.whatsapp = whatsapp;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMaintenanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout params, then attached by hand, so the same bind step
    // runs either way.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMaintenanceBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing view
    // and the error names that view.
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      AppCompatButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only when every view was found; the root cast fails if the layout's root is not a
      // LinearLayout.
      return new ActivityMaintenanceBinding((LinearLayout) rootView, text1, text2, whatsapp);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
