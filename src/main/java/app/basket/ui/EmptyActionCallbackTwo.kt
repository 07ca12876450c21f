/*
 * Another singleton no-op function, passed as the disabled delete button's click handler.
 */
package app.basket.ui

object EmptyActionCallbackTwo : () -> Unit {
    override fun invoke() {}
}
