/*
 * Singleton no-argument callback that ignores every invocation, usable wherever () -> Unit is
 * expected.
 */
package app.productdetails

internal object NoOpCallback: () -> Unit {
    override fun invoke() {}
}
