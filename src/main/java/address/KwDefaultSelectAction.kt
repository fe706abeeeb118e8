package address

internal class KwDefaultSelectAction(private val fragment: AddressFragment2) : () -> Unit {
    override operator fun invoke() {
        applyDefaultSelection()
    }

    fun applyDefaultSelection() {
        // Always passes the fixed value "1".
        fragment.selectDefaultAddress("1")
    }
}
