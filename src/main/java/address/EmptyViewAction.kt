/*
 * Function object taking an index and a view; both checkView and invoke do nothing.
 */
package address

import android.view.View

object EmptyViewAction : (Int, android.view.View) -> Unit {

    fun checkView(index: Int, view: View) {}

    override fun invoke(index: Int, view: View) {
        checkView(index, view)
    }
}
