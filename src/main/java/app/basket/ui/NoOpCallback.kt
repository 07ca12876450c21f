/*
 * Singleton no-op function, used as the profile button's click handler.
 */
package app.basket.ui

object NoOpCallback : () -> Unit {
  override fun invoke() {

  }
}
