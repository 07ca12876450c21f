/*
 * Singleton no-op function, used as the checkout bar's close-button click handler.
 */
package app.basket.ui

object NoOpNavigationCallback : () -> Unit {
  override fun invoke() {

  }
}
