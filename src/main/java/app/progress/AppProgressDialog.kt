/*
 * Shows a progress dialog with a transparent, undimmed background whose image view cross-fades
 * through drawables every 200 ms while it is showing. onCreate sets the layout and image list,
 * then starts a coroutine in the owning activity's lifecycle scope. The loop ends when isShowing
 * turns false or that scope is cancelled.
 */
package app.progress

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Building this from a Context that is not a LifecycleOwner throws a ClassCastException.
 */
class AppProgressDialog(context: Context) : ProgressDialog(context) {
    // The image loop ends with the activity that shows the dialog.
    private val owner = context as LifecycleOwner

    fun ImageView.crossFadeImage(
        drawable: Drawable,
        duration: Int = 200,
    ) {
        // An empty view has nothing to fade from, so the new image is set directly.
        val currentDrawable = this.drawable ?: run {
            setImageDrawable(drawable)
            return
        }
        val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, drawable))
        setImageDrawable(transitionDrawable)
        transitionDrawable.startTransition(duration)
    }

    /**
     * Any exception from the base dismiss is discarded, so callers never see it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Exception) {
        }

    }

    override fun show() {
        try {
            super.show()
        } catch (ignore: Exception) {
        }

    }


    /**
     * Set in onCreate before the loop reads it.
     */
    lateinit var loaderImages: Array<Int>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = window
        dialogWindow?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.progress_bar)
        // Show a series of images with fade out and fade in transition, while the dialog shows.
        loaderImages = arrayOf(R.drawable.splash)

        // Without the view, no image loop starts.
        val imageView: ImageView = findViewById(R.id.imageView) ?: return

        imageView.clipToOutline = true

        owner.lifecycleScope.launch(Dispatchers.Main) {
            var index = 0

            delay(200L)
            while (isShowing) {

                // The modulo wraps the index, so with the single splash image every pass picks
                // index 0.
                val imageRes = loaderImages[index % loaderImages.size]

                imageView.crossFadeImage(ContextCompat.getDrawable(context, imageRes)!!)
                // Stopping at Int.MAX_VALUE keeps index++ from overflowing to a negative index.
                if (index == Int.MAX_VALUE)
                    break
                index++
                delay(200L)
            }
        }
    }
}
