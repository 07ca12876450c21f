package app.discover.filters

/**
 * Shared callback that does nothing; the clear-all chip uses it as its onClick.
 */
internal object NoOpClearHandler : Function0<Unit> {
    override operator fun invoke() {
    }
}
