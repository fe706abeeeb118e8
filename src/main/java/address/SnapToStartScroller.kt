/*
 * Used as a RecyclerView smooth scroller, it ends with the target item's top edge level with the
 * list's top, whichever direction it scrolls.
 */
package address

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * getVerticalSnapPreference always returns -1 (snap to start), and onStop adds nothing beyond super.
 */
class SnapToStartScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    override fun onStop() {
        super.onStop()
    }
}
