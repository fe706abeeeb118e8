/*
 * No-argument callback that calls AddressFragment.updateEditOrderAddress with null on every
 * invocation.
 */
package address

internal class UpdateAddressForDateAction(private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // The date-scoped update runs inside updateEditOrderAddress (editForDate branch).
        fragment.updateEditOrderAddress(null)
    }
}
