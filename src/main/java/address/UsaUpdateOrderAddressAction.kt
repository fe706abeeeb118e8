/*
 * Callback that, when invoked, asks AddressFragmentUSA to update the edited order's address.
 */
package address

internal class UsaUpdateOrderAddressAction(private val fragment: AddressFragmentUSA) : () -> Unit {
    override fun invoke() {
        // Fixed option "1"; this object never passes any other value.
        fragment.updateEditOrderAddress("1")
    }
}
