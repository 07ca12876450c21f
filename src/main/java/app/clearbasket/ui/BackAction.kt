/*
 * Singleton ClearBasketEffect that prints as "Back" instead of its type name.
 */
package app.clearbasket.ui

internal data object BackAction : ClearBasketEffect() {
  override fun toString(): String = "Back"
}
