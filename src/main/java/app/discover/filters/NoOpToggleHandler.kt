package app.discover.filters

/**
 * Shared callback that does nothing; the checked blue chip uses it as its onClick.
 */
internal object NoOpToggleHandler : Function0<Unit> {
    override operator fun invoke() {
    }
}
