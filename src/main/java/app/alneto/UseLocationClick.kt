/*
 * Click handler that, when invoked, passes UseLocationAction to the wrapped onAction callback.
 */
package app.alneto

internal class UseLocationClick(private val onAction: (StoreAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(UseLocationAction)
}
