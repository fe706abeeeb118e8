// Stand-in for the unserved PageIndicatorView library: a row of count dots, the selected one highlighted.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float radius = 4 * getResources().getDisplayMetrics().density;
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    // The attributes are handed only to View, so the count, radius and colors cannot be set from
    // layout XML, while the library reads its own attributes for them.
    super(context, attrs);
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = Math.max(0, count);
    selection = Math.min(selection, Math.max(0, this.count - 1));
    requestLayout();
    invalidate();
  }

  public int getSelection() {
    return selection;
  }

  public void setSelected(int position) {
    if (position >= 0 && position < count) {
      selection = position;
      invalidate();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
    int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float step = radius * 4;
    float start = (getWidth() - count * step) / 2f + step / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? Color.parseColor("#107F7D") : Color.LTGRAY);
      canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
    }
  }
}
