/*
 * Text handler that wraps each string it receives in a PostCodeAction, unchanged, and passes it to
 * onAction.
 */
package app.alneto

internal class PostCodeChange(private val onAction: (StoreAction) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = onAction(PostCodeAction(it))
}
