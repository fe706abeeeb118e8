package address

internal class ResetFormAction(private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // Delegates to resetForm; run can also be called directly.
        fragment.resetForm()
    }
}
