/*
 * invoke and updateAddressForDate are interchangeable entry points, and both end in
 * AddressFragmentUSA.updateAddressForDate with no arguments.
 */
package address

/**
 * Wraps the fragment's address update for one delivery date as a no-argument callback.
 */
internal class UsaUpdateAddressForDateAction(private val fragment: AddressFragmentUSA) : () -> Unit {
    override operator fun invoke() {
        updateAddressForDate()
    }

    fun updateAddressForDate() {
        fragment.updateAddressForDate()
    }
}
