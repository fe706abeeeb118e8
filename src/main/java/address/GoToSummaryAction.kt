/*
 * Wraps navigation to the summary screen for one fixed address id as a no-argument function value.
 */
package address

internal class GoToSummaryAction(private val fragment: AddressFragment, private val addressId: String) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // Passes the address id given at construction straight to goToSummaryFragment.
        fragment.goToSummaryFragment(addressId)
    }
}
