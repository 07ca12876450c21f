/*
 * Singleton ClearBasketEvent that prints as "ClearClicked" instead of its type name.
 */
package app.clearbasket.ui

internal data object ClearClickedAction : ClearBasketEvent() {
  override fun toString(): String = "ClearClicked"
}
