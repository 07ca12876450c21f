/*
 * Click handler that, when invoked, passes ResetAction to the wrapped onAction callback.
 */
package app.alneto

internal class ResetClick(private val onAction: (StoreAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ResetAction)
}
