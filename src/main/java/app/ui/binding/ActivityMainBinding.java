/*
 * Types the inflated activity_main root as a FrameLayout; inflate builds the view, and bind only
 * checks and casts it, since the layout has no other bound views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvatra.gastro.meals.R;

/**
 * Views of activity_main: the root is the fragment container R.id.container itself.
 */
public final class ActivityMainBinding {
  private final FrameLayout rootView;

  private ActivityMainBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params; it is added afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with a ClassCastException.
    return new ActivityMainBinding((FrameLayout) rootView);
  }
}
