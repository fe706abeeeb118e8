/*
 * No-argument function value that forwards to the fragment's updateAddressForDate, so the call can
 * be passed on as a callback.
 */
package address

internal class KwUpdateAddressForDateAction(private val fragment: AddressFragment2) : () -> Unit {
    override operator fun invoke() {
        updateAddressForDate()
    }

    /**
     * Invoking this runs the fragment's updateAddressForDate.
     */
    fun updateAddressForDate() {
        fragment.updateAddressForDate()
    }
}
