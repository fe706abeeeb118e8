package address

internal class ResetFormAction(private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // The date-scoped update runs inside updateEditOrderAddress (editForDate branch).
        fragment.updateEditOrderAddress(null)
    }
}
