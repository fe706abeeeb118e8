/*
 * Binds fragment_delivery_menu_old, which has the same views as the edit-plan binding except
 * doneAndExit: an included back button, the bottomButtonLL row, a list with description and page
 * number, and the prev, next, skip and done buttons. inflate creates the tree and hands it to
 * bind. bind finds each id under the LinearLayout root and binds the back-button view through
 * BackButtonBinding.bind. It throws a NullPointerException naming the first id not found.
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
 * Views of fragment_delivery_menu_old.
 */
public final class FragmentDeliveryMenuOldBinding {
  private final LinearLayout rootView;

  public final BackButtonBinding backButtonLayout;

  public final LinearLayout bottomButtonLL;

  public final AppCompatButton done;

  public final TextView itemDescription;

  public final AppCompatButton next;

  public final TextView pageNumber;

  public final AppCompatButton prev;

  public final RecyclerView recyclerView;

  public final AppCompatButton skip;

  private FragmentDeliveryMenuOldBinding(LinearLayout rootView, BackButtonBinding backButtonLayout,
      LinearLayout bottomButtonLL, AppCompatButton done, TextView itemDescription,
          AppCompatButton next, TextView pageNumber, AppCompatButton prev,
              RecyclerView recyclerView, AppCompatButton skip) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.bottomButtonLL = bottomButtonLL;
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

  /**
   * With no parent, the root's layout_ attributes are not applied and the view is not attached
   * anywhere.
   */
  public static FragmentDeliveryMenuOldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeliveryMenuOldBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout parameters. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delivery_menu_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeliveryMenuOldBinding bind(View rootView) {
    int id;
    // A break jumps to the throw with id still holding the id just tried. Lookups go back button
    // first and skip last, so only the earliest missing view is reported.
    missingId: {
      id = R.id.back_button_layout;
      View backButtonLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayoutView == null) {
        break missingId;
      }
      // The included back-button view is wrapped at once, so BackButtonBinding.bind runs before
      // the remaining ids are checked.
      BackButtonBinding backButtonLayout = BackButtonBinding.bind(backButtonLayoutView);

      id = R.id.bottomButtonLL;
      LinearLayout bottomButtonLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLL == null) {
        break missingId;
      }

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

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new FragmentDeliveryMenuOldBinding((LinearLayout) rootView, backButtonLayout,
          bottomButtonLL, done, itemDescription, next, pageNumber, prev, recyclerView, skip);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
