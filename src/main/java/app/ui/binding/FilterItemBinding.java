/*
 * Binds an item layout with a checkbox and a label inside a FrameLayout root. inflate creates the
 * view without attaching it, adds it to parent only when asked, and defers to bind. bind requires
 * both children and reports the first missing one by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FilterItemBinding {
  private final FrameLayout rootView;

  public final CheckBox checkBox;

  public final FrameLayout container;

  public final TextView text;

  private FilterItemBinding(FrameLayout rootView, CheckBox checkBox,
      FrameLayout container, TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.text = textView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterItemBinding bind(View rootView) {
    int id;
    // The checkbox is looked up before the label, so when both are absent the message names
    // checkBox.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Fills the container field with the root itself; throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FilterItemBinding((FrameLayout) rootView, checkBox, container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
