/*
 * Obtains device location through the fused location provider and passes the fixes it accepts to
 * subclasses through onLocationUpdated. Tracking starts in onCreate when fine-location permission
 * is already held, or later when the permission result grants it. startLocationTracking builds the
 * callback and calls requestLastLocation, which fetches the last known fix and then runs a
 * settings check; if that check succeeds, periodic updates begin. Every fix is filtered by
 * onLocationChanged, and saveLocation stores the accepted ones and writes them to the LOCATION
 * preferences. The requestingLocationUpdates flag is kept in the saved state bundle, and onResume
 * uses it to re-register updates after onPause removed them.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import address.BaseFragment
import androidx.core.content.ContextCompat
import com.zenvatra.gastro.meals.activities.SplashActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

abstract class LocationFragment: BaseFragment() {
    private var locationRequest: LocationRequest? = null
    /**
     * Keeps only one settings check or resolution dialog pending at a time. It is cleared on a
     * successful check, on a RESULT_OK resolution, or when the resolution intent cannot be sent.
     */
    private var resolvingSettings: Boolean = false
    /**
     * When true, onLocationChanged saves every fix without filtering, and checkLocationSettings
     * builds the shorter-interval request.
     */
    private var highAccuracy = false
    private var requestingLocationUpdates = false
    private var fusedClient : FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback
    /**
     * Coordinates of the last saved fix, which onLocationChanged compares against to skip repeated
     * positions.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Newest non-null fix received, whether or not it was saved; getLatestLocation returns it.
     */
    private var lastLocation: Location? = null
    /**
     * Last saved fix. It stays null until the first save, and both requestLocationIfMissing and
     * the live/last_known label depend on that.
     */
    private var location: Location? = null
    private val permissionRequestCode = 741
    private val resolutionRequestCode = 657
    private val locationStateKey = "REQUESTING_LOCATION_UPDATES_KEY"
    fun startLocationTracking() {
        clearLocationCallback()
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location of each batch is forwarded, because the break ends the
                // loop after one pass.
                for (location in locationResult.locations) {
                    onLocationChanged(location)
                    break
                }
            }
        }
        requestLastLocation()
        startDelayedLocationRequest()
    }

    open fun clearLocationCallback() {

    }

    fun restartLocationUpdates() {
        // Runs once location settings are satisfied and also schedules the delayed fallback
        // lookup.
        startLocationUpdates()
        startDelayedLocationRequest()
    }

    // Retries the last-location lookup after two seconds if no location was saved meanwhile
    private fun startDelayedLocationRequest() {
        if (isAdded) {
            Handler().postDelayed({ requestLocationIfMissing() }, 2000)
        }
    }

    private fun requestLocationIfMissing() {
        // The isAdded check keeps a delayed call that fires after the fragment has been detached
        // from starting a lookup.
        if(isAdded && location == null) {
            requestLastLocation()
        }
    }
    private fun saveLocation(newLocation: Location?) {
        if(newLocation != null) {
            // The first fix saved (usually the last-known lookup) is recorded as last_known.
            val live = location != null
            location = newLocation
            latitude = newLocation.latitude
            longitude = newLocation.longitude
            onLocationUpdated(newLocation)
            // Coordinates are stored as strings, so a latitude of 48.1 is saved as "48.1" under
            // "lat".
            activity?.getSharedPreferences("LOCATION", 0)?.edit()
                ?.putString("lat", newLocation.latitude.toString())?.putString("long", newLocation.longitude.toString())
                ?.putString("provider", newLocation.provider)
                ?.putString("locationType", if (live) "live" else "last_known")?.apply()
        }
    }

    fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), permissionRequestCode)
    }
    abstract fun onLocationUpdated (location: Location)

    protected fun getLatestLocation(): Location? = lastLocation

    fun onLocationChanged(newLocation: Location?) {
        if(newLocation != null) {
            lastLocation = newLocation
        }
        // Outside high-accuracy mode, a fix is saved only if its coordinates differ from the saved
        // ones and it lies at least 2 m from the saved fix. For example, a fix 1.5 m away updates
        // lastLocation but is not saved. The first fix always passes because location is still
        // null.
        if(highAccuracy) {
            saveLocation(newLocation)
        } else if(newLocation != null && (latitude != newLocation.latitude || longitude != newLocation.longitude) &&
            (location == null || location!!.distanceTo(newLocation) >= 2)
        ) {
            saveLocation(newLocation)
        }
    }

    fun setResolvingSettings(value:Boolean) {
        resolvingSettings = value
    }
    private fun startLocationUpdates() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission()
                return
            }
            // Expects fusedClient and locationRequest to have been set by requestLastLocation and
            // checkLocationSettings.
            fusedClient?.requestLocationUpdates(locationRequest!!, locationCallback, null)
            requestingLocationUpdates = true
        }
    }
    private fun stopLocationUpdates() {
        fusedClient?.removeLocationUpdates(locationCallback)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Updates restart only when the settings resolution returns RESULT_OK for
        // resolutionRequestCode.
        if (resolutionRequestCode == requestCode && resultCode == Activity.RESULT_OK) { restartLocationUpdates()
            resolvingSettings = false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before the permission check so the flag is in place even when onCreate
        // returns early.
        restoreState(savedInstanceState)
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
            return
        }
        startLocationTracking()
    }
    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked because only one permission is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationTracking()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        if (requestingLocationUpdates) startLocationUpdates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(locationStateKey, requestingLocationUpdates)
        super.onSaveInstanceState(outState)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        // If the key is absent, the flag keeps its default of false.
        if (savedInstanceState.keySet().contains(locationStateKey)) requestingLocationUpdates = savedInstanceState.getBoolean(locationStateKey)
    }

    override fun onStop() {
        super.onStop()
    }

    fun checkLocationSettings() {
        // High-accuracy mode sets a 250 ms interval, and the other mode uses 60 s for both
        // intervals; both use high-accuracy priority. The request is rebuilt on every call, even
        // when the guard below returns early.
        locationRequest = LocationRequest.create()?.apply {
            if (highAccuracy) {
                setInterval(250)
                setFastestInterval(500)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            } else {
                setInterval(60000)
                setFastestInterval(60000)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }
        }
        if(locationRequest == null || activity == null || resolvingSettings) return
        resolvingSettings = true
        val task = LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!).build())
        task.addOnSuccessListener {
            // Once settings are satisfied, updates are registered and the guard is released.
            restartLocationUpdates()
            setResolvingSettings(false)
        }
        task.addOnFailureListener { e -> handleSettingsFailure(e) }
    }

    private fun handleSettingsFailure(e : Exception) {
        // Failures that the user cannot resolve through a dialog are ignored.
        if(e !is ResolvableApiException) return

        try {
            // No resolution dialog is launched while the host activity is SplashActivity.
            if(activity !is SplashActivity) {
                startIntentSenderForResult(e.resolution.intentSender, resolutionRequestCode, null, 0, 0, 0, null);
            }
        } catch (sendException : IntentSender.SendIntentException) {
            resolvingSettings = false;
        }
    }
    fun requestLastLocation() {
        val activity = activity ?: return

        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
            return
        }
        // The client is created here. Other methods reach it through safe calls, so they do
        // nothing until this has run.
        fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        // The last known location may be null, and onLocationChanged handles that case.
        fusedClient?.lastLocation?.addOnSuccessListener {
            onLocationChanged(it)
        }
        // Every lookup, including the delayed retry, triggers a settings check. resolvingSettings
        // stops the checks from overlapping.
        checkLocationSettings()
    }
    companion object
}
