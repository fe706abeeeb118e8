/*
 * Wraps a view that is itself the entire back-button layout. bind rejects null, casts the view to
 * ImageView and stores that one object as both the root and backButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public final class BackButtonBinding {
  private final ImageView rootView;

  public final ImageView backButton;

  private BackButtonBinding(ImageView rootView, ImageView rootImage) {
    this.rootView = rootView;
    this.backButton = rootImage;
  }

  public ImageView getRoot() {
    return rootView;
  }

  public static BackButtonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    ImageView rootImage = (ImageView) rootView;

    return new BackButtonBinding((ImageView) rootView, rootImage);
  }
}
