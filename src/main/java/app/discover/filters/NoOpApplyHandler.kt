package app.discover.filters

/**
 * Shared callback that does nothing; the removable blue chip uses it as its onClick.
 */
internal object NoOpApplyHandler : Function0<Unit> {
    override operator fun invoke() {
    }
}
