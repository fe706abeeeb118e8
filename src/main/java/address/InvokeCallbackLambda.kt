/*
 * Runs the wrapped callback each time it is invoked, returning its result.
 */
package address

internal class InvokeCallbackLambda(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
