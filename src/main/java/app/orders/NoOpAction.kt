/*
 * A shared callback that does nothing; it is OrderDetailsContent's default back handler.
 */
package app.orders

object NoOpAction : () -> Unit {
    override fun invoke() {


    }
}
