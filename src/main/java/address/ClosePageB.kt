package address

import app.store.ViewUtils
import j8.RequestParams

private class ClosePageB internal constructor(
    val params: RequestParams?,
    val fragment: AddressFragmentUAE,
) : Function0<Unit> {
    override operator fun invoke() {
        this.run()
    }

    private fun run() {
        // Calls Y0 only when isSuccess holds for params.
        if (ViewUtils.isSuccess(params)) fragment.parentFragmentManager.Y0()
    }
}
