/*
 * Extends RecyclerView so that one ItemClickListener receives adapter positions. Click handlers
 * are installed as child views attach and removed as they detach.
 */
package app.store

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnItemClickListener(onClickListener: ItemClickListener) {
    this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener { clickedView ->
                val holder = getChildViewHolder(view)
                val position = holder.adapterPosition

                // Drops clicks whose adapter position is -1 or past the item count. A click while
                // no adapter is set throws.
                if (position >= 0 && position < adapter?.itemCount!!) {
                    onClickListener.onItemClick(position)
                }
            }
        }
    })

}
