/*
 * Callback built with a reply and its AddressFragment; calling it as a function or through run
 * checks that reply and may pop the fragment.
 */
package address

import app.store.ViewUtils
import com.google.gson.JsonObject

/**
 * Pops the parent back stack when the response reports success.
 */
internal class PopIfAddressUpdated(private val params: JsonObject, private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        // Nothing happens unless the response counts as a success.
        if (ViewUtils.isSuccess(params)) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
