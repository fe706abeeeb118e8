/*
 * Function value that pops the fragment's back stack, leaving the address screen, only when
 * ViewUtils.isSuccess accepts the given server reply.
 */
package address

import app.store.ViewUtils
import com.google.gson.JsonObject

internal class KwPopIfAddressUpdated(
    private val params: JsonObject,
    private val fragment: AddressFragment2
) : () -> Unit {
    override operator fun invoke() {
        popIfUpdated()
    }

    fun popIfUpdated() {
        // Acts on the parent fragment manager only when params are valid.
        if (ViewUtils.isSuccess(params)) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
