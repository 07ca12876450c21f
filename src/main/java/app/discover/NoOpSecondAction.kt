/*
 * Zero-argument function object whose invoke body is empty, so calling it does nothing.
 */
package app.discover

object NoOpSecondAction : () -> Unit {
    override operator fun invoke() {}
}
