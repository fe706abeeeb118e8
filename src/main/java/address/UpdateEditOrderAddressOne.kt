/*
 * Calls the fragment's updateEditOrderAddress with "1" each time it is invoked.
 */
package address

private class UpdateEditOrderAddressOne internal constructor(
    val fragment: AddressFragmentUAE,
) : Function0<Unit> {
    override operator fun invoke() {
        this.run()
    }

    private fun run() {
        fragment.updateEditOrderAddress("1")
    }
}
