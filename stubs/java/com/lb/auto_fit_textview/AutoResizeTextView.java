// Stand-in for the unserved AutoFitTextView library: a text view that shrinks its text to fit.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
  private static final float MIN_TEXT_SIZE_SP = 8f;

  public AutoResizeTextView(Context context) {
    this(context, null);
  }

  public AutoResizeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Sizes between 8sp and the size the layout sets, so that one line of text fits the width.
    setAutoSizeTextTypeUniformWithConfiguration((int) MIN_TEXT_SIZE_SP,
        Math.max((int) MIN_TEXT_SIZE_SP + 1, (int) (getTextSize()
            / getResources().getDisplayMetrics().scaledDensity)), 1, TypedValue.COMPLEX_UNIT_SP);
  }
}
