/*
 * Callback that runs AddressFragment.updateEditOrderAddress, through run, every time it is
 * invoked.
 */
package address

internal class UpdateOrderAddressAction(private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // The argument is fixed at "1"; this action takes no input.
        fragment.updateEditOrderAddress("1")
    }
}
