/*
 * Binds the consultation list item, whose LinearLayout root doubles as the container field,
 * together with an image, two name views and a price. inflate creates the item detached,
 * optionally adds it to the parent, then calls bind. bind checks the four children in order. It
 * throws with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ConsultationAdapterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container refers to the same view as the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AutoResizeTextView name;

  @NonNull
  public final TextView secondaryName;

  @NonNull
  public final TextView price;

  /**
   * Fields keep the order of the constructor parameters, with container second even though it is
   * the root.
   */
  private ConsultationAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RoundedImageView image,
      @NonNull AutoResizeTextView name, @NonNull TextView secondaryName,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.name = name;
    this.secondaryName = secondaryName;
    this.price = price;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item itself is returned; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.consultation_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultationAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup is tried.
      LinearLayout container = (LinearLayout) rootView;

      // The image comes from id imageView, and the names below from ids name1 and name2.
      id = R.id.imageView;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name1;
      AutoResizeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView secondaryName = ViewBindings.findChildViewById(rootView, id);
      if (secondaryName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is passed as both rootView and container, so the two fields share one view.
      return new ConsultationAdapterBinding((LinearLayout) rootView, container, image, name,
          secondaryName, price);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
