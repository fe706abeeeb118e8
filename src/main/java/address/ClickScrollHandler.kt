/*
 * Scrolls the home screen's nested scroll view after a view is clicked, so that the clicked view
 * and the plans adapter's selected card come into sight. invoke first waits for the next animation
 * frame and then posts a further 250 ms delay, so the measurements are taken after layout has
 * settled. scrollToClickedView then picks one of three scrolls by comparing screen positions from
 * the fragment's helpers. Any failure, including a missing selected card, is caught and printed,
 * and no scroll happens.
 */
package address

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.HomeFragmentBinding

class ClickScrollHandler(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : (Int, Int, Boolean, View, Int, Int) -> Unit {

    /**
     * Defers the scroll by 250 ms on the scroll view's queue. Scheduling errors are only printed.
     */
    private fun scrollAfterLayout(
        binding: HomeFragmentBinding,
        fragment: HomeFragment,
        clickedView: View,
        extraOffset: Int
    ) {
        println("onViewCreated() called")
        try {
            binding.nestedScrollViewHome.postDelayed({
                scrollToClickedView(fragment, clickedView, binding, extraOffset)
            }, 250)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Scrolls so that the clicked view and the selected card are visible.
    private fun scrollToClickedView(
        fragment: HomeFragment,
        clickedView: View,
        binding: HomeFragmentBinding,
        extraOffset: Int
    ) {
        println("onViewCreated() called")
        try {
            // If the fragment is detached by the time the delayed task runs, nothing is done.
            if (fragment.isAdded) {
                // The !! throws when there is no adapter or no selected view. The catch below
                // absorbs it, so the scroll is skipped.
                val tappedCard = fragment.plansAdapter?.selectedView!!
                val nestedScrollViewContent: LinearLayout = binding.nestedScrollViewHomeLL
                // cardTop is the card's offset minus the clicked view's offset within the content
                // layout. For example, a card at 900 and a clicked view at 600 give 300, and that
                // is compared with the viewport height below.
                val cardTop = fragment.getOffsetInParent(tappedCard, nestedScrollViewContent) -
                        fragment.getOffsetInParent(clickedView, binding.nestedScrollViewHomeLL)

                // When the clicked view's top is above the scroll view's top, the scroll is the negative
                // gap, e.g. tops 200 and 150 give -50.
                if (fragment.getScreenTop(binding.nestedScrollViewHome) > fragment.getScreenTop(clickedView)) {
                    binding.nestedScrollViewHome.smoothScrollBy(
                        0, -(fragment.getScreenTop(binding.nestedScrollViewHome) - fragment.getScreenTop(
                            clickedView
                        ))
                    )
                } else if (cardTop < binding.nestedScrollViewHome.height) {
                    // When the card fits within one viewport height, the scroll is only the amount by
                    // which the card's bottom passes the viewport's bottom; nothing is done if it
                    // already fits.
                    if (fragment.getScreenBottom(tappedCard) >
                        fragment.getScreenBottom(binding.nestedScrollViewHome)
                    ) {
                        binding.nestedScrollViewHome.smoothScrollBy(
                            0, fragment.getScreenBottom(tappedCard) - fragment.getScreenBottom(
                                binding.nestedScrollViewHome
                            )
                        )
                    }
                } else {
                    // For a tall card, the clicked view's top is moved to the scroll view's top
                    // less extraOffset. For example, tops of 800 and 100 with an offset of 50
                    // scroll by 650.
                    binding.nestedScrollViewHome.smoothScrollBy(
                        0, fragment.getScreenTop(clickedView) - fragment.getScreenTop(
                            binding.nestedScrollViewHome
                        ) - extraOffset
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun invoke(
        position: Int,
        screenTop: Int,
        animateJump: Boolean,
        clickedView: View,
        yScrollOffset: Int,
        yViewOffset: Int
    ) {
        val actualRect = Rect()
        clickedView.getDrawingRect(actualRect)
        binding.nestedScrollViewHome.offsetDescendantRectToMyCoords(clickedView, actualRect)
        binding.nestedScrollViewHome.getLocationOnScreen(arrayOf(0, 0).toIntArray())
        clickedView.getLocationOnScreen(arrayOf(0, 0).toIntArray())

        // The extra offset comes from yScrollOffset. Posting on animation first means the delay
        // starts only after the next frame.
        binding.nestedScrollViewHome.postOnAnimation {
            scrollAfterLayout(binding, fragment, clickedView, yScrollOffset)
        }
    }
}
