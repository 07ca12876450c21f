/*
 * Click handler that, when invoked, passes ConfirmAction to the wrapped onAction callback.
 */
package app.alneto

internal class ConfirmClick(private val onAction: (StoreAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ConfirmAction)
}
