package address

internal class KwReloadAction(private val fragment: AddressFragment2) : () -> Unit {
    override operator fun invoke() {
        reloadAddresses()
    }

    /**
     * Invoking this runs the fragment's bookNow.
     */
    fun reloadAddresses() {
        fragment.bookNow()
    }
}
