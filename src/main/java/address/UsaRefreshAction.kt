package address

/**
 * Wraps the fragment's address refresh as a no-argument callback.
 */
internal class UsaRefreshAction(private val fragment: AddressFragmentUSA) : () -> Unit {
    override operator fun invoke() {
        refresh()
    }

    fun refresh() {
        fragment.refreshAddresses()
    }
}
