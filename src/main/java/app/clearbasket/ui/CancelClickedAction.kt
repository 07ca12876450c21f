/*
 * Singleton ClearBasketEvent that prints as "CancelClicked" instead of its type name.
 */
package app.clearbasket.ui

internal data object CancelClickedAction : ClearBasketEvent() {
  override fun toString(): String = "CancelClicked"
}
