/*
 * Builds the user guide topic list by inflating one row per topic into a container, and opens a
 * detail screen when a row is tapped. onCreateView creates the binding that onViewCreated needs
 * before it sets window insets, the status bar colour and the rows. A tap passes that topic's data
 * to GuideDetailFragment under the key "data".
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.zenvatra.gastro.meals.R
import app.ui.binding.UgListItemBinding
import app.ui.binding.UserGuideListBinding

class UserGuideFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UserGuideListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserGuideListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Retail Settings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With true, content is laid out inside the system bars instead of drawing behind them.
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) }

        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.green_107F7D)

        // Each entry: title, list icon and the guide's step images
        val items = listOf(
            UGData(R.string.ug_howToRegister, R.drawable.ug_register, arrayOf(R.drawable.ug_v5_register_1, R.drawable.ug_v5_register_2)),
            UGData(R.string.ug_makingNewSub, R.drawable.ug_new_order, arrayOf(R.drawable.ug_v5_subscription_1, R.drawable.ug_v5_subscription_2, R.drawable.ug_v5_subscription_3, R.drawable.ug_v5_subscription_4, R.drawable.ug_v5_subscription_5, R.drawable.ug_v5_subscription_6, R.drawable.ug_v5_subscription_7)),
            UGData(R.string.ug_changingYourAddress, R.drawable.ug_address, arrayOf(R.drawable.ug_v5_edit_address_1, R.drawable.ug_v5_edit_address_2,R.drawable.ug_v5_edit_address_3)),
            UGData(R.string.ug_changingYourMeals, R.drawable.ug_edit_menu, arrayOf(R.drawable.ug_v5_change_meal_1, R.drawable.ug_v5_change_meal_2, R.drawable.ug_v5_change_meal_3)),
            UGData(R.string.ug_pausingAndResuming, R.drawable.ug_pause_resume, arrayOf(R.drawable.ug_v5_pause_resume_1, R.drawable.ug_v5_pause_resume_2, R.drawable.ug_v5_pause_resume_3)),
        )
        for (ug in items) {
            // attachToRoot is false so the row gets contentLL's layout params without being
            // attached; attaching here and then calling addView would fail because the view would
            // already have a parent.
            val itemBinding = UgListItemBinding.inflate(layoutInflater, binding.contentLL, false)

            binding.contentLL.addView(itemBinding.root)

            itemBinding.imageView.setImageResource(ug.icon)
            itemBinding.textView.setText(ug.name)

            // Each lambda captures its own loop's ug, so every row opens its own topic.
            itemBinding.root.setOnClickListener { openDetail(ug, it) }
        }
    }

    private fun openDetail(ug: UGData, view: View) {
        val fragment: BaseFragment = GuideDetailFragment()
        fragment.putParcelable("data", ug)
        // Replaces whatever is in R.id.container and adds the change to the back stack, so Back
        // returns here and the view, including its rows, is built again.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, GuideDetailFragment::class.java.simpleName)
            .addToBackStack(GuideDetailFragment::class.java.simpleName)
            .commit()
    }
}
