package address

// Callback that intentionally does nothing
internal object NoOpAction : () -> Unit {
    override operator fun invoke() {
        noOp()
    }

    /**
     * Left empty on purpose, so invoking it has no effect.
     */
    fun noOp() {
    }
}
