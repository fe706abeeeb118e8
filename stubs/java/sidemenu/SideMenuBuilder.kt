// Stand-in for the unserved side-menu library: collects the options, then wraps the activity's content in a SideMenu.
package sidemenu

import android.app.Activity
import android.view.View

class SideMenuBuilder(private val activity: Activity) {
    private var direction = SideMenuDirection.LEFT
    private var fadeEnabled = false
    private var menuView: View? = null
    private var touchEnabled = true
    private var dimAmount = 0f
    private var shadowSize = 0

    fun setDirection(direction: SideMenuDirection) = apply { this.direction = direction }

    fun setFadeEnabled(enabled: Boolean) = apply { fadeEnabled = enabled }

    fun setMenuView(view: View) = apply { menuView = view }

    fun setTouchEnabled(enabled: Boolean) = apply { touchEnabled = enabled }

    fun setDimAmount(amount: Float) = apply { dimAmount = amount }

    /** Shadow under the menu's edge, in dp. */
    fun setShadowSize(size: Int) = apply { shadowSize = size }

    /** Call after setContentView: the content view set there is moved under the menu. */
    fun build(): SideMenu = SideMenu(
        activity, direction, fadeEnabled,
        menuView ?: throw IllegalStateException("setMenuView must be called before build"),
        touchEnabled, dimAmount, shadowSize
    )
}
