package address

internal class SetAddressTextLambda(
    private val fragment: AddressFragmentUSA,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        // The stored text is passed on as the address id.
        fragment.goToSummaryFragment(text)
    }
}
