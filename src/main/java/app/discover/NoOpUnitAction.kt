/*
 * Zero-argument function object with an empty body, usable wherever a no-op callback is needed.
 */
package app.discover

object NoOpUnitAction : () -> Unit {
    override operator fun invoke() {}
}
