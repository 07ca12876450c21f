/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.explore.ui2

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
