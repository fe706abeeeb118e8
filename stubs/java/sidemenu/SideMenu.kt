// Stand-in for the unserved side-menu library: slides a menu view over the activity's content and dims the content.
package sidemenu

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SideMenu internal constructor(
    activity: Activity,
    private val direction: SideMenuDirection,
    private val fadeEnabled: Boolean,
    private val menuView: View,
    touchEnabled: Boolean,
    private val dimAmount: Float,
    shadowSize: Int
) {
    /** Holds the content, the dim layer and the menu; a tap outside an open menu reaches its touch listener. */
    val layout = SideMenuLayout(activity, touchEnabled)
    private val dimView = View(activity)
    private var animator: ValueAnimator? = null
    private var offset = 0f

    /** True from open() until close(), also while the menu is still sliding. */
    var isOpen = false
        private set

    val isTransitioning: Boolean
        get() = animator?.isRunning == true

    init {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val content = root.getChildAt(0)
        root.removeView(content)
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        layout.addView(content, FrameLayout.LayoutParams(match, match))
        dimView.setBackgroundColor(Color.BLACK)
        layout.addView(dimView, FrameLayout.LayoutParams(match, match))
        val metrics = activity.resources.displayMetrics
        val width = menuView.layoutParams?.width?.takeIf { it > 0 } ?: (metrics.widthPixels * 0.8f).toInt()
        val gravity = if (direction == SideMenuDirection.LEFT) Gravity.LEFT else Gravity.RIGHT
        layout.addView(menuView, FrameLayout.LayoutParams(width, match, gravity))
        menuView.elevation = shadowSize * metrics.density
        menuView.isClickable = true
        layout.menuView = menuView
        root.addView(layout, FrameLayout.LayoutParams(match, match))
        layout.onTapOutside = { close() }
        applyOffset(0f)
    }

    fun open() = slideTo(1f)

    fun close() = slideTo(0f)

    private fun slideTo(target: Float) {
        isOpen = target == 1f
        animator?.cancel()
        if (offset == target) {
            applyOffset(target)
            return
        }
        animator = ValueAnimator.ofFloat(offset, target).apply {
            duration = 250
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            start()
        }
    }

    private fun applyOffset(value: Float) {
        offset = value
        layout.menuOpen = value > 0f
        val hidden = (1f - value) * menuView.layoutParams.width
        menuView.translationX = if (direction == SideMenuDirection.LEFT) -hidden else hidden
        menuView.visibility = if (value > 0f) View.VISIBLE else View.INVISIBLE
        dimView.alpha = dimAmount * (if (fadeEnabled) value else if (value > 0f) 1f else 0f)
        dimView.visibility = if (value > 0f) View.VISIBLE else View.GONE
        layout.slideListener?.invoke(value)
    }
}

class SideMenuLayout internal constructor(activity: Activity, private val touchEnabled: Boolean) : FrameLayout(activity) {
    internal var slideListener: ((Float) -> Unit)? = null
    internal var menuView: View? = null
    internal var menuOpen = false
    internal var onTapOutside: (() -> Unit)? = null

    /** Called with 0 (closed) to 1 (open) on every step of the slide. */
    fun setOnSlideListener(listener: (Float) -> Unit) {
        slideListener = listener
    }

    private fun onMenu(ev: MotionEvent): Boolean {
        val menu = menuView ?: return false
        val x = ev.x - menu.translationX
        return x >= menu.left && x < menu.right && ev.y >= menu.top && ev.y < menu.bottom
    }

    // While the menu is open, touches outside it stay here: the content under the dim layer gets none.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = menuOpen && !onMenu(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!menuOpen) return super.onTouchEvent(event)
        if (touchEnabled && event.action == MotionEvent.ACTION_UP) onTapOutside?.invoke()
        return true
    }
}
