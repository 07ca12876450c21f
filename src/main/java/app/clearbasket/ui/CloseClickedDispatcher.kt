/*
 * Callable with no arguments that passes CloseClickedAction to the wrapped event callback.
 */
package app.clearbasket.ui

private class CloseClickedDispatcher(
  private val onEvent: (ClearBasketEvent) -> Unit
) : () -> Unit {
  override fun invoke() {
    onEvent(CloseClickedAction)
  }
}
