/*
 * Single-method callback that receives the adapter position of a clicked list item.
 */
package app.store

fun interface ItemClickListener {
    fun onItemClick(position: Int)
}
