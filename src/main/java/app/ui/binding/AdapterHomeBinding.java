/*
 * Binds the home list item layout: an image, two text views and a frame around the text, all under
 * a LinearLayout root. inflate creates the view detached, optionally adds it to the parent, then
 * hands it to bind. bind resolves each required child in order. It returns the finished binding or
 * throws with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvatra.gastro.meals.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class AdapterHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout textContainer;

  private AdapterHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull RoundedImageView image, @NonNull TextView name,
      @NonNull FrameLayout textContainer) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.name = name;
    this.textContainer = textContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root stays the item itself; addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early via break skips the constructor; id still holds the id that was
    // being searched, which the code after the block reports.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The textContainer field is read from id text2, so searching the layout for the field name
      // will not find it.
      id = R.id.text2;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // All four children must be present before the root is cast; a root of another type throws
      // ClassCastException at this point.
      return new AdapterHomeBinding((LinearLayout) rootView, description, image, name,
          textContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
