/*
 * Binds the filter selection layout into one object of final typed fields, and fails fast when a
 * required view is absent. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up five children by id in a fixed order, wraps the back layout in a
 * BackButtonBinding, and calls the private constructor only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

public final class FilterSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButtonBinding backLayout;

  @NonNull
  public final TextView clear;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final LinearLayout multiSelectionLL;

  @NonNull
  public final TextView pageTitle;

  private FilterSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BackButtonBinding backLayout, @NonNull TextView clear, @NonNull AppCompatButton done,
      @NonNull LinearLayout multiSelectionLayout, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.clear = clear;
    this.done = done;
    this.multiSelectionLL = multiSelectionLayout;
    this.pageTitle = pageTitle;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it only supplies layout params here, and attaching is left to addView
    // below. addView needs a non-null parent whenever attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the throw after it runs only after a break, with id still set
    // to the lookup that failed. For example, if clear is absent, backLayout was already found and
    // the message names R.id.clear.
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      BackButtonBinding backLayoutBinding = BackButtonBinding.bind(backLayout);

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.multiSelectionLL;
      LinearLayout multiSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionLayout == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterSelectionBinding((LinearLayout) rootView, backLayoutBinding, clear, done,
          multiSelectionLayout, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
