/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package address

/**
 * Runs the given callback.
 */
internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        runCallback()
    }

    fun runCallback() {
        callback.invoke()
    }
}
