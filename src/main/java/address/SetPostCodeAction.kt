package address

internal class SetPostCodeAction(private val fragment: AddressFragment, private val postcode: String) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // Passes the postcode given at construction straight to goToSummaryFragment.
        fragment.goToSummaryFragment(postcode)
    }
}
