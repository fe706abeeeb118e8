/*
 * Binds the activity_choose_sub_or_retail layout, whose root is a LinearLayout holding two
 * required AppCompatButton views. Callers either use one of the two inflate methods, which both
 * end in bind, or call bind directly on an already inflated root. Every path either returns a
 * fully populated instance or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvatra.gastro.meals.R;

import androidx.viewbinding.ViewBindings;

public final class ChooseSubOrRetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton delivery;

  @NonNull
  public final AppCompatButton subscription;

  private ChooseSubOrRetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton delivery, @NonNull AppCompatButton subscription) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.subscription = subscription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseSubOrRetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseSubOrRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_sub_or_retail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseSubOrRetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // The resource IDs are upper case while the fields are lower case, and the lookup depends
      // only on the ID. If both buttons are missing, the error names DELIVERY, because it is
      // checked first.
      id = R.id.DELIVERY;
      AppCompatButton delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.SUBSCRIPTION;
      AppCompatButton subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      return new ChooseSubOrRetailBinding((LinearLayout) rootView, delivery, subscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
