/*
 * Shows a full-screen, swipeable guide built from the images in the "data" argument, with a page
 * indicator that follows the selected page. The window is set to draw behind the system bars, and
 * an insets listener sizes two spacer views so content clears the status and navigation bars. The
 * pager adapter's callback, the skip text and a drag that settles on the last page all lead to
 * close(), which pops the parent back stack.
 */
package address

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.UserGuideAdapter
import app.ui.binding.UserGuideSubBinding

class GuideDetailFragment : BaseFragment() {
    lateinit var binding: UserGuideSubBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UserGuideSubBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument, or no images, the adapter gets an empty list, so the pager has zero
        // pages and the indicator count is 0.
        val data = arguments?.getParcelable<UGData>("data")

        var navHeight = 25
        try {
            activity?.window?.let {
                try {
                    // Turning off decor fitting lets the layout extend under the system bars,
                    // which is why the spacers below must take their heights from the insets.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    it.statusBarColor = Color.TRANSPARENT
                    // Sizes the spacer views to the status bar and navigation bar insets
                    binding.container.setOnApplyWindowInsetsListener { v, insets ->
                        try {
                            var statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                            } else {
                                @Suppress("DEPRECATION")
                                insets.systemWindowInsetTop
                            }
                            navHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                            } else {
                                @Suppress("DEPRECATION")
                                insets.systemWindowInsetBottom
                            }
                            // The spacers are nullable in the binding, so a layout without them
                            // skips these assignments; reassigning layoutParams makes the view lay
                            // itself out again at the new height.
                            binding.statusBarSpacer?.layoutParams =
                                binding.statusBarSpacer?.layoutParams?.apply { height = statusBarHeight }
                            binding.statusBarSpacer2?.layoutParams =
                                binding.statusBarSpacer2?.layoutParams?.apply { height = navHeight };
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // The insets are returned rather than consumed, so child views still
                        // receive them.
                        insets
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }


        // The callback closes when the position equals the item count and otherwise jumps to that
        // page: with 3 images, position 3 closes and positions 0 to 2 select a page.
        binding.viewPager.adapter = UserGuideAdapter(data?.images?.toList() ?: listOf(),
            { position ->
                val lastIndex = binding.viewPager.adapter?.itemCount;
                if (position == lastIndex) {
                    close()
                } else {
                    binding.viewPager.currentItem = position
                }
            })
        binding.pageIndicator.count = binding.viewPager.adapter?.itemCount ?: 0

        // Both locals are captured by the callback below, carrying the last selected page and the
        // previous scroll state between calls.
        var selectedPage = 0;
        var scrollState = 0;
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPage = position
                binding.pageIndicator.setSelected(position)

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Closes the guide when the user drags past the last page
                val itemCount = binding.viewPager.adapter?.itemCount ?: 0;
                // The value 1 is SCROLL_STATE_DRAGGING. With 4 pages on page 3, a drag that cannot
                // move goes straight from dragging to idle and closes. A swipe from page 2 to 3
                // passes through settling first, so it does not close.
                if (selectedPage == itemCount - 1 && scrollState == 1 && state == ViewPager2.SCROLL_STATE_IDLE) {
                    close()
                }

                // The state is saved only after the check, so the check compares against the state
                // from the previous call.
                scrollState = state;

            }

        })

        binding.skipText.setOnClickListener {
            onSkipClicked(it)
        }


    }

    private fun onSkipClicked(view: View) {
        close()
    }

    /**
     * popBackStack is asynchronous and removes the top entry of the parent fragment manager.
     */
    fun close() {
        parentFragmentManager.popBackStack()
    }

}
