/*
 * Wraps a view that is itself the green back-button layout. bind rejects null, casts the view to
 * ImageView and stores the same object as both root and backButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public final class GreenBackButtonBinding {
  private final ImageView rootView;

  public final ImageView backButton;

  private GreenBackButtonBinding(ImageView rootView, ImageView rootImage) {
    this.rootView = rootView;
    this.backButton = rootImage;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static GreenBackButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a view that is not an ImageView.
    ImageView rootImage = (ImageView) rootView;

    return new GreenBackButtonBinding((ImageView) rootView, rootImage);
  }
}
