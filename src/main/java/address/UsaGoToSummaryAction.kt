/*
 * Captures an address id when built and later opens the summary for it.
 */
package address

internal class UsaGoToSummaryAction(
    private val fragment: AddressFragmentUSA,
    private val addressId: String
) : () -> Unit {
    override fun invoke() {
        // The stored address id is passed on.
        fragment.goToSummaryFragment(addressId)
    }
}
