/*
 * Wraps another no-argument function and forwards each invocation to it.
 */
package address

private class InvokeCallback(
    val callback: Function0<Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        callback()
    }
}
