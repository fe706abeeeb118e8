/*
 * Drives an expandable list in which influencer rows always show, while each influencer's plan
 * rows and label row show only while that influencer is selected. Every row is kept in items, and
 * visibleItems filters them against selectedInfluencer on each call, so the count, view types and
 * bound positions follow the current selection. Tapping an influencer toggles the selection and
 * notifies the removed and inserted ranges. It then hands the start and end heights to onMainClick
 * for animation. Plan and label rows measure themselves after layout, and those cached heights
 * replace the dimension defaults in later height estimates.
 */
package app.adapter

import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import config.ApiConfig
import app.store.TextSpans
import app.store.TextSpans.foregroundColor
import app.store.TextSpans.italic
import app.store.TextSpans.plus
import app.store.ViewUtils
import app.ui.binding.AdapterHomeBinding
import app.ui.binding.AdapterHomeSub1Binding
import app.ui.binding.AdapterHomeSubLabelBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Influencers
import com.zenvatra.gastro.meals.pojo.PlansItem
import com.like.LikeButton
import com.like.OnLikeListener

class PlansAdapter(
    val onFavClick: (PlansItem) -> Unit,
    private val  onMainClick: (Int,Int,Boolean,View,Int,Int) -> Unit,
    private val onSubClick : (Influencers,PlansItem) -> Unit,
    private val favoriteEnabled: Boolean,
    private val onAnimEnd :  (Int,View)  -> Unit,
    private val onLinkClick: (String) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set while binding plan rows, and cleared on each influencer tap before the new rows are
     * bound.
     */
    var selectedView : View? = null // first sub item
        private set
    /**
     * The influencer whose plans and label row are expanded; null means only influencer rows are
     * visible.
     */
    private var selectedInfluencer : Influencers? = null
    /**
     * Filled from the first label row that measures a non-zero height. Until then the dp40
     * dimension is used in height estimates.
     */
    private var cachedViewHeight: Int? = null  // dynamically calculate view height
    /**
     * Filled from a plan row's measured height. Until then dp100 is used per plan.
     */
    private var cachedLayoutHeight: Int? = null  // dynamically calculate layout height

    /**
     * Filled by callers and only read here. The tap handler assumes that each influencer row is
     * directly followed by its plan rows and then its label row, because it derives ranges from
     * the influencer's first index.
     */
    val items : ArrayList<HomeAdapterModel> = arrayListOf()

    // return current visible items
    val visibleItems: List<HomeAdapterModel>
        get() = items.filter {
            (it.planItem == null && !it.label) ||
                    (it.influ == selectedInfluencer && it.planItem != null) ||
                    (it.influ == selectedInfluencer && it.label)
        }

    /**
     * visibleItems is refiltered on every call, so the count changes as soon as selectedInfluencer
     * is reassigned. Every notify call has to match that change.
     */
    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int {

        // The codes 33, 22 and 11 must match onCreateViewHolder. Label is tested first, so a row
        // with both label and planItem becomes a label row.
        return if (visibleItems[position].label) {
            33 // label item
        } else if (visibleItems[position].planItem != null) {
            22 // plan item
        } else {
            11 // influencer item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item view is captured by the influencer click listener and later passed to
        // onMainClick as the tapped view.
        val currentItem = holder.itemView

        currentItem.tag = position

        when (holder) {
            is InfluencerHolder -> {
                val binding = holder.binding
                val influencer = visibleItems[position].influ

                // When hide_name is "1" the name is blanked, which also clears any text left in a
                // recycled holder.
                if (influencer.hide_name == "1"){
                    binding.name.text = ""
                }
                else {
                    binding.name.text = influencer.name
                }

                binding.description.text = influencer.description

                Glide.with(binding.image).load(ApiConfig.loungeImageUrl + influencer.image)
                    .thumbnail(0.25f).placeholder(R.drawable.placeholder).into(binding.image)


                val externalLink = influencer.external_link
                // A banner influencer with a non-blank link opens the link on tap and never
                // changes the selection.
                if (!externalLink.isNullOrBlank() && influencer.banner_plan == "1"){
                    binding.textContainer.setOnClickListener{
                        onLinkClick(externalLink)
                    }
                }
                else{
                    // if influencer has no plans
                    if (influencer.plans.isNullOrEmpty()){
                        // The listener must be cleared because holders are recycled and this row
                        // might otherwise keep an expand handler. The return then ends this bind
                        // early.
                        binding.textContainer.setOnClickListener(null)
                        return
                    }
                    binding.textContainer.setOnClickListener {
                        selectedView = null
                        // oldTotalSubs is the visible index just after the old influencer row,
                        // where its plans start, or -1 if nothing was selected. It must be read
                        // before the selection changes, because visibleItems then drops those
                        // rows.
                        var oldTotalSubs = -1
                        val oldSelected = selectedInfluencer
                        if (oldSelected != null){
                            oldTotalSubs = visibleItems.indexOfFirst { it.influ == selectedInfluencer } + 1
                        }
                        val oldCount = selectedInfluencer?.plans?.size ?: 0
                        // Tapping the selected influencer collapses it, and tapping another one
                        // switches to it.
                        selectedInfluencer = if (selectedInfluencer == influencer) null else influencer

                        if (oldTotalSubs != -1) {
                            // Removes the old plans plus the label row. For example, an old
                            // selection at index 2 with 3 plans removes 4 rows starting at 3.
                            notifyItemRangeRemoved(
                                oldTotalSubs, oldCount + 1 // 1 for divider
                            )
                        }
                        // When the tap only collapsed a group, nothing more runs and onMainClick
                        // is not called.
                        val newSelected = selectedInfluencer
                        if (newSelected != null){
                            // This index is computed after the collapse, so an influencer below
                            // the old group already has its shifted index. For example, one at
                            // index 8 moves to 4 after 4 rows above it are removed, giving 5.
                            val newTotalSubs = visibleItems.indexOfFirst { it.influ == selectedInfluencer } + 1
                            // startHeight is the space removed above the tapped row: oldCount plan
                            // heights plus one label height, used only when the old group was
                            // above the new one. endHeight is newCount plan heights plus one label
                            // height. With nothing measured yet, going from 2 plans to 3 gives
                            // start 2×dp100+dp40 and end 3×dp100+dp40, a delta of dp100.
                            val newCount = selectedInfluencer?.plans?.size ?: 0

                            // to calculate startHeight (shrinked height (before start animation))
                            val startHeight: Int = if (oldCount != 0 && oldTotalSubs < newTotalSubs){
                                ((cachedLayoutHeight ?: binding.root.context.resources.getDimension(R.dimen.dp100).toInt()) * oldCount) // katna selectedView hai uski neeche wali ka aur divider ka apne aap height 0 dp hojate hai to wo upar wali ko minus marhaha hai
                                    .plus(cachedViewHeight ?: binding.root.context.resources.getDimension(R.dimen.dp40).toInt())
                            } else{
                                // Zero when nothing was open or the old group was below, since
                                // removing rows below does not move the tapped row.
                                0
                            }

                            // to calculate endHeight (desired height for selectedView (to animate to))
                            val endHeight: Int = if (newCount != 0){
                                ((cachedLayoutHeight ?: binding.root.context.resources.getDimension(R.dimen.dp100).toInt()) * newCount) // jitne bhi plans hai unka height hai apne aap
                                    .plus(cachedViewHeight ?: binding.root.context.resources.getDimension(R.dimen.dp40).toInt()) // or divider ka direct
                            } else{
                                0
                            }

                            // Inserts the new plans plus the label row right after the tapped
                            // influencer.
                            notifyItemRangeInserted(
                                newTotalSubs, newCount + 1 // 1 for divider
                            )

                            // The arguments are, in order: the index of the group's last visible
                            // row (its label row), the height delta, whether that row is the
                            // list's last, the tapped view, then startHeight and endHeight.
                            onMainClick(visibleItems.indexOfLast { it.influ == selectedInfluencer },
                            endHeight - startHeight,
                            visibleItems.indexOfLast { it.influ  == selectedInfluencer } == visibleItems.size - 1,
                            currentItem,
                                startHeight,
                            endHeight)
                        }
                    }
                }
            }
            is PlanHolder -> {
                val binding = holder.binding

                // after adapter builds, this will run
                if (cachedLayoutHeight == null || cachedLayoutHeight!! <= 0) {
                    // Each bind while the cache is empty posts a measurement after layout. A zero
                    // height leaves the cache empty so a later bind retries.
                    binding.root.post {
                        val h = binding.root.height
                        if (h != 0) {
                            cachedLayoutHeight = h
                        }
                    }
                }

                val influencer = visibleItems[position].influ
                val planItem = visibleItems[position].planItem

                // This is an identity check, so only the influencer's own first plan object sets
                // selectedView.
                if (influencer.plans?.firstOrNull() === planItem){
                    selectedView = binding.root
                }

                binding.apply {
                    planName.text = planItem?.name
                    restaurantName.text = planItem?.restaurant_name
                    desc2.apply {
                        isVisible = !planItem?.plan_offdays.isNullOrEmpty()
                        // The text is reset before the day names are appended, so a recycled row
                        // does not keep old days. The separator follows
                        // AppApplication.isSecondLanguage.
                        text = context.getString(R.string.planDoesNotInclude)
                        val separator = if (AppApplication.isSecondLanguage) "، " else ", "
                        val days = planItem?.plan_offdays?.map {
                            it.dayname
                        }?.joinToString(separator = separator)
                        append(" $days")
                    }

                    val hasOffdays = !planItem?.plan_offdays.isNullOrEmpty()

                    // Only in the second-language case is the content height overridden, taller
                    // when off days are shown.
                    if (AppApplication.isSecondLanguage) {
                        content.layoutParams.height = if (hasOffdays){
                            root.resources.getDimension(R.dimen.home_sub_heightPlusPlus).toInt()
                        }else{
                            root.resources.getDimension(R.dimen.home_sub_heightPlus).toInt()
                        }
                    }

                    // Rating
                    if (planItem?.rate.isNullOrEmpty()) {
                        // Without a rate the star is hidden and only the meal and snack counts
                        // appear. With one, the rate, a coloured bar and the counts are built as
                        // spans.
                        starImg.isVisible = false
                        description.text = SpannableString(
                            "${planItem?.noOfMeals} ${root.context.getString(R.string.meals)}, ${planItem?.noOfSnacks} ${root.context.getString(R.string.snacks_Original)}"
                        )
                    } else {
                        starImg.isVisible = true
                        description.text = TextSpans.build {
                            italic("${planItem?.rate ?: ""}") + foregroundColor(Color.parseColor("#DBB355"), " | ") + italic("${planItem?.noOfMeals} ${root.context.getString(R.string.meals)}, ${planItem?.noOfSnacks} ${root.context.getString(R.string.snacks_Original)}")
                        }
                    }


                    if (planItem!!.colorIndex % 2 == 0) {
                        dietLayout.setBackgroundResource(R.drawable.home_plan_bg_2)
                    } else {
                        dietLayout.setBackgroundResource(R.drawable.home_plan_bg_2)
                    }

                    ViewUtils.loadImage(
                        planImage,
                        planItem.image,
                        ApiConfig.loungeImageUrl
                    )

                    favorite.apply {
                        isVisible = favoriteEnabled
                        // With favorites disabled the button is hidden and gets no new listener.
                        if (!favoriteEnabled) return@apply

                        isEnabled = false
                        // The liked state comes from fav == "1". The listener is replaced on each
                        // bind, so a recycled row reports its current plan.
                        isLiked = planItem.fav == "1"
                        isEnabled = true
                        setOnLikeListener(object : OnLikeListener {
                            override fun liked(likeButton: LikeButton?) {

                                // Both callbacks write fav on the plan object first, so a rebind
                                // shows the new state, and then pass that same plan to onFavClick.
                                planItem?.fav = "1"
                                planItem.let { plan ->
                                    onFavClick(plan)
                                }
                            }

                            override fun unLiked(likeButton: LikeButton?) {
                                planItem?.fav = "0"
                                planItem.let { plan ->
                                    onFavClick(plan)
                                }
                            }
                        })
                    }

                    dietLayout.setOnClickListener {
                        onSubClick(influencer, planItem)
                    }

                    offerTextView.apply {
                        // The badge shows only when discount_status is "1", but its text is set on
                        // every bind.
                        isVisible = planItem.discount_status == "1"
                        "${planItem.discount_percentage}%".also { text = it }
                    }
                }
            }
           is DividerHolder -> {
               val influencer = visibleItems[position].influ
               // Label rows are visible only for the selected influencer. A hidden one is shrunk
               // to 0×0 with LinearLayout params.
               currentItem.isVisible = selectedInfluencer == influencer
               if (currentItem.isVisible == false) {
                   currentItem.layoutParams = LinearLayout.LayoutParams(0, 0)
               }

               // Measured like plan rows. Each bind posts a measurement until a non-zero label
               // height is cached.
               if (cachedViewHeight == null || cachedViewHeight!! <= 0) {
                   currentItem.post {
                       val h = currentItem.height
                       if (h != 0) {
                           cachedViewHeight = h
                       }
                   }
               }
           }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Any viewType other than 11 or 22, including 33, builds a label holder.
        return if (viewType == 11) {
            val itemBinding = AdapterHomeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            InfluencerHolder(itemBinding)
        } else if (viewType == 22) {
            val itemBinding = AdapterHomeSub1Binding.inflate(LayoutInflater.from(parent.context),parent,false)
            PlanHolder(itemBinding)
        } else {
            val dividerBinding = AdapterHomeSubLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DividerHolder(dividerBinding)
        }
    }

    // main holder parent
    inner class InfluencerHolder(
        val binding : AdapterHomeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // sub item holder
    inner class PlanHolder(
        val binding : AdapterHomeSub1Binding
    ) : RecyclerView.ViewHolder(binding.root)

    // divider between main holder and sub item holder
    inner class DividerHolder(private val binding: AdapterHomeSubLabelBinding) : RecyclerView.ViewHolder(binding.root)
}
