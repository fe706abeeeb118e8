package address

import app.store.ViewUtils
import com.google.gson.JsonObject

internal class PopBackStackLambdaD(
    private val params: JsonObject,
    private val fragment: AddressFragmentUSA
) : () -> Unit {
    override fun invoke() {
        // Skipped entirely when ViewUtils rejects the params as invalid.
        if (ViewUtils.isSuccess(params)) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
