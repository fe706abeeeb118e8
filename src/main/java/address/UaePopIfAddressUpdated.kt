/*
 * Success-gated back-stack pop for AddressFragmentUAE; params may be null, leaving that case to
 * isSuccess, and the class is visible only inside this file.
 */
package address

import app.store.ViewUtils
import com.google.gson.JsonObject

private class UaePopIfAddressUpdated internal constructor(
    val params: JsonObject?,
    val fragment: AddressFragmentUAE,
) : Function0<Unit> {
    override operator fun invoke() {
        this.run()
    }

    private fun run() {
        // Pops the back stack only when isSuccess holds for params.
        if (ViewUtils.isSuccess(params)) fragment.parentFragmentManager.popBackStack()
    }
}
