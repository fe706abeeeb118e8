/*
 * Refreshes the bottom sheet's price area whenever a subscription type is picked. First it brings
 * the picked item into view, then it shows or hides the recurring-price row, then it fills the
 * price text, and last it calls updatePriceTimeWidth. Every lookup reads selectedPosition from the
 * adapter supplier at the moment of the call, so the adapter must already hold the new selection.
 * Both the visible range and the price come from that position.
 */
package address

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectableTextAdapter
import app.store.TextSpans
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.SubscriptionTypes

class RecurringPriceUpdater(
    private val manager: LinearLayoutManager,
    private val ref: () -> SelectableTextAdapter?,
    private val recycler: RecyclerView,
    private val fragment: HomeFragment,
    private val subscriptionTypes: List<SubscriptionTypes?>?,
    private val recurringFlag: String?,
    private val discountFlag: String?,
    private val priceVariant: String?
) : (Int) -> Unit {

    fun updateSheet(index: Int) {

        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        // Prints the visible range and the selection to standard output.
        println("$first $last ${ref()!!.selectedPosition}")

        // smoothScrollToPosition is called only when the selected position lies outside first..last; positions inside
        // that range are left as they are.
        if (ref()!!.selectedPosition !in first..last) {
            recycler.smoothScrollToPosition(ref()!!.selectedPosition)
        }

        fragment.binding.bottomSheet.textPrice?.visibility = View.VISIBLE

        val priceTextView = fragment.binding.bottomSheet?.textPrice
        priceTextView?.visibility = View.VISIBLE

        // This is null when the list is null or the position is out of range. In both cases the
        // recurring row is hidden.
        val isRecurring = subscriptionTypes
            ?.let { list ->
                list.getOrNull(ref()?.selectedPosition!!)
                    ?.recurring_subscription
            }

        // Both the item's recurring_subscription and recurringFlag must equal "1". A null value in
        // either one falls into the else branch.
        if (isRecurring == "1" && recurringFlag == "1") {
            fragment.binding.bottomSheet.priceRecurring?.text =
                TextSpans.build(PriceSpan(fragment, priceVariant))

            fragment.binding.bottomSheet.priceLLRecurring.visibility = View.VISIBLE
            fragment.binding.bottomSheet.textPriceRecurring.text =
                TextSpans.build(PayWeeklySpan(fragment))
        } else {
            fragment.binding.bottomSheet.priceLLRecurring.visibility = View.GONE
        }

        // With discountFlag "1" two spans are joined by one space, and their order depends on
        // the language: old price first in English, plan price first in the second. Without it
        // only the single green price is shown.
        if (discountFlag == "1") {
            if (!AppApplication.isSecondLanguage) {
                fragment.binding.bottomSheet.price?.text =
                    TextSpans.build(
                        OldPriceSpan(
                            subscriptionTypes,
                            ref,
                            fragment
                        )
                    )
                // append adds to the text just set, so the separating space sits between the two
                // spans.
                fragment.binding.bottomSheet.price?.append(" ")
                fragment.binding.bottomSheet.price?.append(
                    TextSpans.build(
                        PriceSpanSupplier(
                            fragment,
                            subscriptionTypes,
                            ref
                        )
                    )
                )
            } else {
                fragment.binding.bottomSheet.price?.text =
                    TextSpans.build(
                        PriceSpanSupplier(
                            fragment,
                            subscriptionTypes,
                            ref
                        )
                    )
                fragment.binding.bottomSheet.price?.append(" ")
                fragment.binding.bottomSheet.price?.append(
                    TextSpans.build(
                        OldPriceSpan(
                            subscriptionTypes,
                            ref,
                            fragment
                        )
                    )
                )
            }
        } else {
            fragment.binding.bottomSheet.price?.text =
                TextSpans.build(
                    PriceSpanSupplier(
                        fragment,
                        subscriptionTypes,
                        ref
                    )
                )
        }

        // This runs last, after every price text has been set.
        fragment.updatePriceTimeWidth()
    }

    /**
     * Any index is accepted, and the result depends only on the adapter's selection.
     */
    override fun invoke(index: Int) {
        updateSheet(index)
    }
}
