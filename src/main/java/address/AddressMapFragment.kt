/*
 * Shows a location step whose marker point comes from a device fix or the my-location button, then
 * fills four editable address lines by reverse geocoding that point in a coroutine. The chosen
 * point lives in picked and the latest geocoding result in result. Both are fragment fields that
 * outlive the view, while binding exists only between onCreateView and onDestroyView. Every path
 * that touches views first checks binding. Pressing Next copies the incoming arguments, adds the
 * point and the edited lines, and replaces this screen with the form for the saved country.
 */
package address

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.location.LocationFragment
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.AddressMapFragmentBinding
import com.google.android.gms.maps.model.LatLng
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.googlePlace.ResultsItem
import kotlinx.coroutines.launch

/**
 * Location step before the address form, for countries with map_available "1". The device location
 * (LocationFragment) or the my-location button gives the point; its address comes from reverse
 * geocoding (getPlaceDetails) into four editable lines. Next opens the country's address form
 * (FragmentFactory) with marker_geo_data, marker_latitude and marker_longitude. No map is drawn: the
 * marker stays in the middle of the map area.
 */
class AddressMapFragment : LocationFragment() {
    private var binding: AddressMapFragmentBinding? = null
    /**
     * Kept across view recreation, so onViewCreated can place the marker again; while it is null,
     * each location update moves the marker.
     */
    private var picked: LatLng? = null
    /**
     * Read by part(), both when the lines are filled and again on Next for street_number and
     * postal_code.
     */
    private var result: ResultsItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AddressMapFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Place search and saved addresses belong to the address form that follows.
        b.searchLayout.visibility = View.GONE
        b.recyclerView.visibility = View.GONE
        b.selectAddressLayout.visibility = View.GONE
        b.backButton.backButton.setOnClickListener { activity?.onBackPressed() }
        b.clickCapture.setOnClickListener { KeyboardUtils.hideKeyboard(activity) }
        b.myLocation.setOnClickListener {
            val last = getLatestLocation()
            // With no known fix, the point arrives later through onLocationUpdated, which only
            // picks it if picked is still null.
            if (last != null) pick(last.latitude, last.longitude) else startLocationTracking()
        }
        b.nextButton.setOnClickListener { openAddressForm() }
        (picked ?: getLatestLocation()?.let { LatLng(it.latitude, it.longitude) })?.let { pick(it.latitude, it.longitude) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Address map")
    }

    /** The first fix becomes the marker; later fixes leave a point the user already has alone. */
    override fun onLocationUpdated(location: Location) {
        if (picked == null) pick(location.latitude, location.longitude)
    }

    /** Moves the marker to the point and fills the address lines from its reverse geocoding. */
    fun pick(latitude: Double, longitude: Double) {
        picked = LatLng(latitude, longitude)
        // The point is stored even without a view, so the next onViewCreated uses it.
        if (binding == null) return
        lifecycleScope.launch {
            try {
                val reply = AppApplication.getOrCreateApiClient().getPlaceDetails(
                    url = GEOCODE_URL,
                    latLng = "$latitude,$longitude",
                    packageName = requireContext().packageName,
                    certificate = ""
                )
                // With no results this becomes null, so every part() returns "" and all four lines
                // are cleared.
                result = reply.results?.firstOrNull()
                // The view may have been destroyed while the request was running.
                val b = binding ?: return@launch
                // For example, with no premise but street_number "12", the first line shows "12".
                b.firstEdit.setText(part("premise").ifEmpty { part("street_number") })
                b.secondEdit.setText(part("route"))
                b.thirdEdit.setText(part("sublocality"))
                b.fourthEdit.setText(part("locality"))
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        }
    }

    /** The long name of the geocoded address part of the given type, or "". */
    private fun part(type: String): String =
        result?.addressComponents?.firstOrNull { it?.types?.contains(type) == true }?.longName.orEmpty()

    private fun openAddressForm() {
        val b = binding ?: return
        val bundle = Bundle()
        // The form receives everything this screen was given, plus the keys below.
        bundle.putAll(arguments)
        bundle.putBoolean("addressSelection", true)
        picked?.let { point ->
            val lines = listOf(b.firstEdit, b.secondEdit, b.thirdEdit, b.fourthEdit).map { it.text.toString().trim() }
            bundle.putParcelable(
                "marker_geo_data",
                GeoCoderResponse(
                    formattedAddress = lines.filter { it.isNotEmpty() }.joinToString(", "),
                    title = lines[1],
                    premise = lines[0],
                    sublocality = lines[2],
                    street_number = part("street_number"),
                    postal_code = part("postal_code"),
                    latLng = point
                )
            )
            // The same point is also passed as two strings.
            bundle.putString("marker_latitude", point.latitude.toString())
            bundle.putString("marker_longitude", point.longitude.toString())
        }
        // With no saved country, an empty code is passed.
        val form = FragmentFactory.createFragment(SessionStore.getSavedCountry(activity)?.ui_code.orEmpty())
        form.arguments = bundle
        replaceFragment(form)
    }

    companion object {
        /** Google's reverse geocoding; the app's HTTP client sends this host to the lookup setting. */
        private const val GEOCODE_URL = "https://maps.googleapis.com/maps/api/geocode/json"
    }
}
