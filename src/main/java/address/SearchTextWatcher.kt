/*
 * Filters the influencer list live as the search text changes. A non-empty query rebuilds
 * fragment.influencers from retailerInfluencers, shows the clear icon, recolours the list and
 * refreshes the plans adapter. An empty query hides the icon and, when the search layout is
 * visible, falls back to filterInfluencers.
 */
package address

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.ui.binding.HomeFragmentBinding

class SearchTextWatcher(
    private val binding: HomeFragmentBinding,
    private val fragment: HomeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This reads the field's current text instead of the s argument.
        if (binding.editTextSearch.text.toString().isNotEmpty()) {
            val imageView: ImageView = binding.deleteSearchImage
            imageView.visibility = View.VISIBLE
            // The list is cleared and refilled in the order of retailerInfluencers. For example,
            // the query "an" keeps "Anna" and "Dan", because matching is a substring test that
            // ignores case.
            fragment.influencers.clear()
            for (i in fragment.retailerInfluencers.indices) {
                // An influencer with a null name does not match.
                if (fragment.retailerInfluencers[i].name?.let {
                        it.contains(binding.editTextSearch.text.toString(), ignoreCase = true)
                    } == true
                )
                    fragment.influencers.add(fragment.retailerInfluencers[i])
            }
            // Colour indices are assigned before the list is populated, and the adapter is
            // notified last.
            fragment.assignColorIndices()
            fragment.populateInfluencerList(fragment.influencers)
            fragment.plansAdapter!!.notifyDataSetChanged()
        } else {
            if (fragment.binding.searchLayout.visibility == View.VISIBLE) {
                fragment.filterInfluencers()
            }
            binding.deleteSearchImage.visibility = View.GONE
        }
    }
}
