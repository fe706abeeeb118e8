/*
 * Shared function object whose invocation does nothing and returns Unit.
 */
package address

internal object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
