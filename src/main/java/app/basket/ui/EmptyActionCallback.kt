/*
 * Singleton function object whose invoke does nothing, used as a click handler.
 */
package app.basket.ui

object EmptyActionCallback : () -> Unit {
    override fun invoke() {}
}
