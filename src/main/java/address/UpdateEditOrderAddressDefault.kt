package address

/**
 * Runs updateEditOrderAddress on the fragment each time it is invoked.
 */
private class UpdateEditOrderAddressDefault internal constructor(
    val fragment: AddressFragmentUAE,
) : Function0<Unit> {
    override operator fun invoke() {
        this.run()
    }

    private fun run() {
        fragment.updateEditOrderAddress()
    }
}
