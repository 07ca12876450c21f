/*
 * Zero-argument function object that does nothing; despite the name, its invoke does not suspend.
 */
package app.discover

object NoOpSuspendAction : () -> Unit {
    override operator fun invoke() {}
}
