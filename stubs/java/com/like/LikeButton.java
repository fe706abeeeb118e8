// Stand-in for the unserved LikeButton library: a heart that toggles its liked state on each tap.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class LikeButton extends AppCompatTextView {
  private boolean liked;
  private OnLikeListener listener;

  public LikeButton(Context context) {
    this(context, null);
  }

  public LikeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setTextSize(22);
    setLiked(false);
    setOnClickListener(v -> {
      if (!isEnabled()) {
        return;
      }
      setLiked(!liked);
      if (listener != null) {
        if (liked) {
          listener.liked(this);
        } else {
          listener.unLiked(this);
        }
      }
    });
  }

  public boolean isLiked() {
    return liked;
  }

  public void setLiked(boolean liked) {
    this.liked = liked;
    // A plain text heart with no animation, while the library shows an animated icon with a burst
    // when the button is liked.
    setText(liked ? "\u2665" : "\u2661");
    setTextColor(liked ? Color.parseColor("#D32F2F") : Color.GRAY);
  }

  public void setOnLikeListener(OnLikeListener listener) {
    this.listener = listener;
  }
}
