package app.discover.filters

/**
 * Shared callback that does nothing; the unchecked blue chip uses it as its onClick.
 */
internal object NoOpDismissHandler : Function0<Unit> {
    override operator fun invoke() {
    }
}
