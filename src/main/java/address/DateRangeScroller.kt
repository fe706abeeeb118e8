/*
 * Turns a tapped date index into the fragment's time offset in seconds, refreshes its countdown,
 * and then scrolls the date list only when the adapter's selected item is not fully visible. Each
 * label is parsed as year-month-day.
 */
package address

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

class DateRangeScroller(
    private val fragment: HomeFragment,
    private val manager: LinearLayoutManager,
    private val recycler: RecyclerView
) : (Int) -> Unit {

    fun onDateSelected(index: Int) {
        val startDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH
        ).parse(fragment.dateLabels!![0])
        val selectedDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH
        ).parse(fragment.dateLabels!![index])
        // The offset is in whole seconds from the first label to the chosen one. For example,
        // labels one day apart give 86400000 ms / 1000 = 86400.
        fragment.timeOffsetSeconds = (selectedDate.time - startDate.time) / 1000
        fragment.updateCountdown()

        // scrollToPosition is called only when the selected position lies outside first..last.
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        if (fragment.dateAdapter!!.selectedPosition >= first &&
            fragment.dateAdapter!!.selectedPosition <= last
        ) {
            return
        }
        // The scroll goes to the adapter's selectedPosition, not to index.
        recycler.scrollToPosition(fragment.dateAdapter!!.selectedPosition)
    }

    override fun invoke(index: Int) {
        onDateSelected(index)
    }
}
