/*
 * Fetches a settings list from the API client, parses its "information_list" array with Gson into
 * MoreItem objects, and inflates one row per item into the screen's container. The fetch starts in
 * onViewCreated, after onCreateView has set the binding that the rows are added to. Each row's
 * click is routed by its informationId: one id replaces this fragment with HelpFragment, another
 * opens ChangePasswordActivity, and every other id opens a terms activity.
 */
package address

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.ChangePasswordActivity
import com.zenvatra.gastro.meals.activities.TermsActivityForMoreSettings2
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.MoreItem
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.ui.binding.FragmentMoreSettingsBinding
import app.ui.binding.MoreSettingsItemBinding
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import config.ApiConfig
import address.MoreInformationIds.informationIdThirteen
import address.MoreInformationIds.informationIdTwelve

class MoreFragment:BaseFragment(){
    /**
     * Assigned in onCreateView, so it is valid only from that point; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding:FragmentMoreSettingsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMoreSettingsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
            setScreenName("More")

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButtonLayout.backButton.setOnClickListener {
            activity!!.onBackPressed()
        }
        // Any failure while fetching or parsing ends up in the catch, so no rows are added and the
        // failure message is shown.
        lifecycleScope.launch {
            try {
                val data = AppApplication.getOrCreateApiClient().getMoreSettings()
                // The TypeToken subclass supplies the full generic type, so Gson builds MoreItem
                // elements rather than untyped maps.
                val moreItems = Gson().fromJson<ArrayList<MoreItem>>(data.getAsJsonArray("information_list"),MoreItemListType().type)
                showMoreItems(moreItems)
            } catch (e: Exception) {
                // A cancelled coroutine also lands here, and it is filtered out so that it shows
                // no error dialog.
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }

    fun showMoreItems(moreItems: ArrayList<MoreItem>) {
        for (m in moreItems){
            // Inflated with attachToRoot false and then added explicitly, so rows appear in the
            // same order as the list.
            var moreItemLayout = MoreSettingsItemBinding.inflate(layoutInflater, binding.moreLLContainer, false)
            binding.moreLLContainer.addView(moreItemLayout.root)
            moreItemLayout.label.text = m.title
            Glide.with(moreItemLayout.image).load(ApiConfig.loungeBaseUrl+ m.image).thumbnail(0.25f).into(moreItemLayout.image)
            if (m.informationId == informationIdThirteen){
                // With no stored user, the change-password row is set to GONE, so it takes no
                // space and cannot be tapped.
                if (SessionStore.getUser(activity!!) == null){
                    moreItemLayout.root.visibility = View.GONE
                }
            }

            moreItemLayout.root.setOnClickListener {
                if (m.informationId == informationIdTwelve){
                    replaceFragment(HelpFragment())
                } else if (m.informationId == informationIdThirteen){
                    startActivity(Intent(activity!!,ChangePasswordActivity::class.java))
                }
                else{

                    // The target activity gets the row title and its information id as extras
                    // under these two keys.
                    startActivity(Intent(activity!!,TermsActivityForMoreSettings2::class.java).apply {
                        putExtra("pageTitle",m.title)
                        putExtra("information_id",m.informationId)
                    })
                }
            }
        }
    }


}
