/*
 * Zero-argument function object whose invocation does nothing, usable as an empty callback.
 */
package app.discover

object NoOpAction : () -> Unit {
    override operator fun invoke() {}
}
