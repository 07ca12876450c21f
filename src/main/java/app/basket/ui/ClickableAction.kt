/*
 * Wraps a callback as a function object; invoking it simply forwards to onClick.
 */
package app.basket.ui

class ClickableAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
