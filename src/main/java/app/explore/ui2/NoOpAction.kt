/*
 * A zero-argument callback whose invoke only returns Unit.
 */
package app.explore.ui2

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
