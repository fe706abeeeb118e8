/*
 * Closes the home fragment's dialog once the bottom sheet settles or expands, and on every slide
 * sets the main content overlay's alpha to the slide offset and closes the dialog again.
 */
package address

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.HomeFragmentBinding

class BottomSheetDismissCallback(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_SETTLING ||
            newState == BottomSheetBehavior.STATE_EXPANDED
        ) {
            fragment.getDialog()?.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        try {
            // Negative offsets are skipped, so the overlay keeps its last alpha. Any exception
            // thrown here is swallowed without logging.
            if (slideOffset >= 0 && slideOffset <= 1) {
                binding.mainContentOverlay.setAlpha(slideOffset)
            }
            fragment.getDialog()?.dismiss()
        } catch (e: Exception) {
        }
    }
}
