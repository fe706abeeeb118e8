/*
 * Shows menu items as selectable rows with a photo, type, recipe name, side name and a description
 * that can be expanded, and lets the user pick meals and snacks within separate caps. Selection,
 * quantity and description visibility are stored on each MenuItem, so a click changes the item and
 * notifyItemChanged redraws the row from that state in bind(). Selection and quantity changes
 * invoke onChanged and onPositionChanged with the row's position, while description toggles invoke
 * only onPositionChanged. When updateAllowed is true and menuType is not "1", selection and
 * quantity taps only show the cutoff dialog.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.showInfoDialog
import config.ApiConfig
import app.store.ViewUtils
import app.ui.binding.MealSelectionQtyBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.deliveryMenu.MenuItem

/**
 * maxMeals and maxSnacks cap the summed quantityInView of selected items of each kind, not the
 * number of selected rows; a null items list shows no rows.
 */
class MealMenuAdapter  (
    var items: List<MenuItem?>?,
     var maxMeals: Int,
    var maxSnacks: Int,
    var menuType: String?,
    var  updateAllowed: Boolean,
    var layoutManager: LinearLayoutManager?,
    private val recyclerView: RecyclerView,
    val cutoffTime: String,
     val onChanged: (() -> Unit)?,
     val onPositionChanged: ((Int) -> Unit)?
) : RecyclerView.Adapter<MealMenuAdapter.MealViewHolder>() {

    // ViewHolder
    inner class MealViewHolder(private val binding: MealSelectionQtyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.requestFocus()
            // If adapterPosition is out of range, such as -1 for a detached holder, or the entry
            // is null, binding stops here.
            val item = items?.getOrNull(adapterPosition) ?: return
            Glide.with(binding.photo)
                .load(ApiConfig.loungeImageUrl + item.thumbnail)
                .thumbnail(1f)
                .placeholder(R.drawable.gastro_recipe_placeholder_img)
                .into(binding.photo)
            // Set data
                if(item.hide_recipe_type=="1"){
                    binding.firstText.text=""
                }else {
                    binding.firstText.text = item.typeName
                }
            binding.secondText.text  = item.recipeName
            // Side name

            if (item.hide_side_name=="1") {
                binding.sideName.text =""
            } else if (item.side_name.isNullOrBlank( )) {
                binding.sideName.text =""
            } else {
                binding.sideName.text =
                    binding.root.context.getString(R.string.withh) +" "+ item.side_name
            }
            // description must be non-null here, or the !! throws during binding.
            binding.description.text = item.description!!
            // Visibility is read from the item, so an expanded description stays expanded when the
            // row is recycled and rebound.
            binding.description.visibility = item.discriptionVisibility

            // The pair hands this adapter and this holder to the helpers below.
            val adapterClicker =Pair(this@MealMenuAdapter, this)
            binding.clickerLayout.setOnClickListener {
                toggleDescription(item, adapterClicker)
            }
            binding.description.setOnClickListener {
                toggleDescription(item, adapterClicker)
            }

            binding.photo.setOnClickListener {
                binding.clickerIcon.performClick( )
            }
            binding.checkboxClicker.setOnClickListener {
                binding.clickerIcon.performClick( )
            }
            // Selection logic
            binding.clickerIcon.setOnClickListener {
                // The expression reduces to updateAllowed being true and menuType not being "1";
                // then nothing changes, and cutoffTime must parse as an Int to build the dialog
                // text.
                if (updateAllowed && !(menuType == "1" && updateAllowed)) {
                    binding.root.context.showInfoDialog(
                        binding.root.context.getString( R.string.you_can_only_update_the_menu_before_48_hours, cutoffTime.toInt())
                    )
                } else {
                    // A tap on a selected item deselects it and resets its quantity to 0, with no
                    // limit check.
                    if(  item.isSelectedInView ){
                        item.isSelectedInView =false
                        item.quantityInView =0
                        notifyItemChanged(adapterPosition)
                        onChanged?.invoke()
                        onPositionChanged?.invoke(adapterPosition)
                    }else  if (item.isSnack()) {
                        // Example: with maxSnacks 2 and one snack selected at quantity 2, the sum
                        // is 2, which is not below 2, so the limit dialog is shown.
                        if (canSelectSnack()) {
                            // isSelectedInView is false in this branch, so the toggle sets it to
                            // true, with quantity 1.
                            item.isSelectedInView = !item.isSelectedInView
                            item.quantityInView= 1
                            notifyItemChanged(adapterPosition)
                            onChanged?.invoke()
                            onPositionChanged?.invoke(adapterPosition)
                        } else {
                            binding.root.context.showInfoDialog(getLimitMessage(item.isSnack()))
                        }
                    } else {
                        if (canSelectMeal()) {
                            item.quantityInView=1
                            item.isSelectedInView = !item.isSelectedInView
                            notifyItemChanged(adapterPosition)
                            onChanged?.invoke()
                            onPositionChanged?.invoke(adapterPosition)
                        } else {
                            binding.root.context.showInfoDialog(getLimitMessage(item.isSnack()))
                        }
                    }
                }
            }
            binding.photo.setOnClickListener {
                ViewUtils.openImageViewer(binding.root.context, arrayListOf(item.image))
            }
            binding.root.isSelected = item.isSelectedInView

            // Quantity logic
            binding.qtyLL.visibility = if (item.isSelectedInView && item.quantityInView > 0) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
            binding.qtyText.text = item.quantityInView.toString()
            binding.qtyPlus.setOnClickListener {
                adjustQuantity(adapterClicker, item, this, 1)
            }
            binding.qtyMinus.setOnClickListener {
                adjustQuantity(adapterClicker ,item, this, -1)
            }
        }
        private fun toggleDescription(
            item: MenuItem,
            adapterClicker: Pair<MealMenuAdapter, MealViewHolder>
        ){
            val adapter =adapterClicker.first
            val holder =adapterClicker.second
            if (item.discriptionVisibility == View.VISIBLE) {
                item.discriptionVisibility = View.GONE
            } else {
                item.discriptionVisibility = View.VISIBLE
                // When the last visible position is this row's, the item is flagged
                // pending_a_scroll_down.
                val lastVisible = adapter.layoutManager?.findLastVisibleItemPosition()
                // The flag is set only when the row being expanded is the last one the layout
                // manager reports as visible.
                if(lastVisible==holder.adapterPosition){
                    item.pending_a_scroll_down = true
                }

            }
            // The position callback fires on both expand and collapse; onChanged is not called
            // because no selection changed.
            adapter.onPositionChanged?.invoke(holder.adapterPosition)

            adapter.notifyItemChanged(holder.adapterPosition)

        }

         private fun adjustQuantity(
            adapterClicker: Pair<MealMenuAdapter, MealViewHolder>,
            item: MenuItem,
            holder: MealViewHolder,
            delta: Int
        ){
            val adapter =adapterClicker.first
            if (updateAllowed && !(menuType == "1" && updateAllowed)) {
                holder.binding.root.context.showInfoDialog(
                    holder.binding.root.context.getString( R.string.you_can_only_update_the_menu_before_48_hours, cutoffTime.toInt())
                )
                return
            }
            // The cap depends on the item's kind, so meals and snacks are counted against separate
            // totals.
            val maxAllowed = if (item.isSnack()) maxSnacks else maxMeals
                val selectedCount =adapter.items?.
            filter { it != null && it.isSelectedInView && it.isSnack()==item.isSnack() && it !== item }?. sumOf {
                        it?.quantityInView ?: 0
                    }?:0
                // newQty is the total for the kind after the change. Example: with maxMeals 3,
                // other meals totalling 2, this item at 1 and delta +1, the total is 4, which is
                // over 3, so the dialog shows and nothing changes.
                val newQty =item.quantityInView + selectedCount+delta
            if (newQty > maxAllowed || newQty < 0) {
                holder.binding.root.context.showInfoDialog(getLimitMessage(item.isSnack()))
                return
            }
            // Update quantity if allowed
            item.quantityInView += delta
            // The text updates immediately, and the rebind below then redraws the whole row from
            // the item.
            holder.binding.qtyText.text = item.quantityInView.toString()
            // Update selection state based on new quantity
            item.isSelectedInView = item.quantityInView > 0
            adapter.notifyItemChanged(holder.adapterPosition)
            onChanged?.invoke()
            onPositionChanged?.invoke(holder.adapterPosition)
        }
    }

    // Adapter overrides
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealViewHolder {
        val binding = MealSelectionQtyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MealViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MealViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    // Logic helpers
    fun canSelectMeal(): Boolean {
        // items must be non-null here. Quantities are summed, so a single meal at quantity 2 uses
        // two of the maxMeals slots.
        val currentMeals = items!!.filter { it != null && it.isSelectedInView && !it.isSnack() }.map { it!!.quantityInView }.sum()
        return currentMeals< maxMeals
    }

    fun canSelectSnack(): Boolean {
         val currentSnacks = items!!.filter { it != null && it.isSelectedInView && it.isSnack() }
            .map { it!!.quantityInView }.sum()
        return currentSnacks < maxSnacks
    }

    fun getLimitMessage(isSnack: Boolean): String {
        return if (isSnack) {
            // The text is chosen by AppApplication.isSecondLanguage, with the current cap inserted
            // into the message.
            if (!AppApplication.isSecondLanguage) {
                "$maxSnacks Snacks Already Selected, Please Remove a Snack To Make This Selection"
            } else {
                " تم تحديد $maxSnacks سناكات، يرجى إزالة واحده لاختيار هذا السناك "
            }
        } else {
            if (!AppApplication.isSecondLanguage) {
                "$maxMeals Meals Already Selected, Please Remove a Meal To Make This Selection"
            } else {
                " تم تحديد عدد  $maxMeals من الوجبات، يرجى إزالة الوجبة لاختيار هذه الوجبة "
            }
        }
    }
}
