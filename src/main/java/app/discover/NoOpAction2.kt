/*
 * Zero-argument function object that does nothing when called, for use as an empty callback.
 */
package app.discover

object NoOpAction2 : () -> Unit {
    override operator fun invoke() {}
}
