/*
 * Singleton no-op function, passed as the shopping-bag preview's title callback.
 */
package app.basket.ui

object NoOpTitleCallback : () -> Unit {
  override fun invoke() {

  }
}
