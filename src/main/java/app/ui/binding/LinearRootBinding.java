/*
 * Wraps a view that must itself be a LinearLayout and exposes it as container. There are no
 * children to look up, so bind only null-checks and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearRootBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  private LinearRootBinding(LinearLayout rootView, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public static LinearRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new LinearRootBinding((LinearLayout) rootView, container);
  }
}
