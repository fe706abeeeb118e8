/*
 * A no-argument function object whose invocation has no effect.
 */
package address

private object DoNothing : Function0<Unit> {
    override operator fun invoke() {
    }
}
