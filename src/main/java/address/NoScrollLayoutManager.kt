package address

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * B always returns -1, and n adds nothing beyond super.
 */
class NoScrollLayoutManager(context: Context?) : LinearSmoothScroller(context) {

    override fun B(): Int {
        return -1
    }

    override fun n() {
        super.n()
    }
}
