package address

/**
 * Wraps a no-argument callback as a function object, and each invocation runs the callback once.
 */
internal class KwCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        callback()
    }
}
