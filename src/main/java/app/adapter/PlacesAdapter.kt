/*
 * Lists place autocomplete predictions as single lines of text and passes the tapped prediction to
 * onClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterPlacePickerBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlacesAdapter(private val predictions: ArrayList<AutocompletePrediction>, onClick: (AutocompletePrediction) -> Unit) : RecyclerView.Adapter<PlacesAdapter.PlacesHolder>() {

    private val onClick: ((AutocompletePrediction) -> Unit)? = onClick

    override fun onBindViewHolder(holder: PlacesHolder, index: Int) {
        val prediction = predictions[index]
        // A null style argument returns the primary and secondary text without highlighting spans;
        // the two are joined with one space.
        holder.binding.textView.text = "${prediction.getPrimaryText(null)} ${prediction.getSecondaryText(null)}"

        // The prediction is captured per bind, so a recycled row reports the prediction it now
        // shows.
        holder.binding.root.setOnClickListener { onClick?.invoke(prediction) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacesHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterPlacePickerBinding.inflate(inflater, parent, false)
        return PlacesHolder(binding)
    }

    override fun getItemCount(): Int = predictions.size

    inner class PlacesHolder(val binding: AdapterPlacePickerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
