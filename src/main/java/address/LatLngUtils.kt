/*
 * Both extension functions log a debug tag and return a new LatLng with the same latitude and
 * longitude.
 */
package address

import app.store.KeyboardUtils
import com.google.android.gms.maps.model.LatLng

fun LatLng.copyLatLng(): LatLng {
    KeyboardUtils.logDebug("TESTING_CRASH")
    return LatLng(latitude, longitude)
}

fun LatLng.copyLatLngAlt(): LatLng {
    KeyboardUtils.logDebug("TESTING_CRASH")
    return LatLng(latitude, longitude)
}
