/*
 * Singleton ClearBasketEffect that prints as "Clear" instead of its type name.
 */
package app.clearbasket.ui

internal data object ClearAction : ClearBasketEffect() {
  override fun toString(): String = "Clear"
}
