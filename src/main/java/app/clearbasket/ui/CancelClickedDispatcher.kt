/*
 * Callable with no arguments that passes CancelClickedAction to the wrapped event callback.
 */
package app.clearbasket.ui

private class CancelClickedDispatcher(
  private val onEvent: (ClearBasketEvent) -> Unit
) : () -> Unit {
  override fun invoke() {
    onEvent(CancelClickedAction)
  }
}
