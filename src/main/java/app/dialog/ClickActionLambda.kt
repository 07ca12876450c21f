/*
 * Wraps a no-argument callback as a function object that forwards invoke.
 */
package app.dialog

internal class ClickActionLambda(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
