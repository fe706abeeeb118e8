/*
 * Binds fragment_delivery_menu under a LinearLayout root: a list, a description, a page number and
 * the prev, next, skip and done buttons. inflate builds the tree and hands the root to bind. bind
 * finds each view below the root and either returns a binding with all seven non-null or throws a
 * NullPointerException naming the first absent id. The constructor only stores the found views,
 * and getRoot gives the root to set as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvatra.gastro.meals.R;

/**
 * Views of fragment_delivery_menu.
 */
public final class FragmentDeliveryMenuBinding {
  private final LinearLayout rootView;

  public final AppCompatButton done;

  public final TextView itemDescription;

  public final AppCompatButton next;

  public final TextView pageNumber;

  public final AppCompatButton prev;

  public final RecyclerView recyclerView;

  public final AppCompatButton skip;

  private FragmentDeliveryMenuBinding(LinearLayout rootView, AppCompatButton done,
      TextView itemDescription, AppCompatButton next, TextView pageNumber, AppCompatButton prev,
          RecyclerView recyclerView, AppCompatButton skip) {
    this.rootView = rootView;
    this.done = done;
    this.itemDescription = itemDescription;
    this.next = next;
    this.pageNumber = pageNumber;
    this.prev = prev;
    this.recyclerView = recyclerView;
    this.skip = skip;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeliveryMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeliveryMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets a parent supply layout parameters without adding the view. Adding
    // happens next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delivery_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeliveryMenuBinding bind(View rootView) {
    int id;
    // Lookups run in field order done, itemDescription, next, pageNumber, prev, recyclerView,
    // skip. Each break jumps past the return with id still set to the id that failed, so the
    // exception reports only that one.
    missingId: {
      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDeliveryMenuBinding((LinearLayout) rootView, done, itemDescription, next,
          pageNumber, prev, recyclerView, skip);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
