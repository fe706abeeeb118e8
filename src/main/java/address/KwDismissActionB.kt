package address

import app.store.ViewUtils
import j8.m_2

internal class KwDismissActionB(
    private val params: m_2,
    private val fragment: AddressFragment2
) : () -> Unit {
    override operator fun invoke() {
        dismissIfLoaded()
    }

    fun dismissIfLoaded() {
        // Acts on the parent fragment manager only when params are valid.
        if (ViewUtils.isValid(params)) {
            fragment.parentFragmentManager.Y0()
        }
    }
}
