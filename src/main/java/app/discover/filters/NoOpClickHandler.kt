package app.discover.filters

/**
 * Shared callback that does nothing; the small-size chip uses it as its onClick.
 */
internal object NoOpClickHandler : Function0<Unit> {
    override operator fun invoke() {
    }
}
