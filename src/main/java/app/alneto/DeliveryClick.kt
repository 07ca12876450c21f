/*
 * Click handler that, when invoked, passes ApplyClick to the wrapped onAction callback.
 */
package app.alneto

internal class DeliveryClick(private val onAction: (StoreAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ApplyClick)
}
