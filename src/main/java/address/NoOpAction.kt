package address

/**
 * Action that does nothing.
 */
internal object NoOpAction : () -> Unit {
    /**
     * A single shared instance; invoking it has no effect.
     */
    override fun invoke() {
        run()
    }

    fun run() {}
}
