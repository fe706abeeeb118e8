/*
 * Callback built with a server reply for AddressFragmentUSA; each invocation rechecks that reply
 * and, on success, removes the top back-stack entry.
 */
package address

import app.store.ViewUtils
import com.google.gson.JsonObject

internal class UsaPopIfAddressUpdated(
    private val params: JsonObject,
    private val fragment: AddressFragmentUSA
) : () -> Unit {
    override fun invoke() {
        // Nothing happens unless the params pass the ViewUtils validity check.
        if (ViewUtils.isSuccess(params)) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
