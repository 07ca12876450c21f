/*
 * Singleton ClearBasketEvent that prints as "CloseClicked" instead of its type name.
 */
package app.clearbasket.ui

internal data object CloseClickedAction : ClearBasketEvent() {
  override fun toString(): String = "CloseClicked"
}
