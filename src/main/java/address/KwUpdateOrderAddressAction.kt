/*
 * Callback function value that forwards to the fragment's updateEditOrderAddress, whether it is
 * invoked or run directly.
 */
package address

internal class KwUpdateOrderAddressAction(private val fragment: AddressFragment2) : () -> Unit {
    override operator fun invoke() {
        updateOrderAddress()
    }

    fun updateOrderAddress() {
        // Always passes the fixed value "1".
        fragment.updateEditOrderAddress("1")
    }
}
