/*
 * A shared order-details handler that ignores every event; OrderDetailsWithEvents uses it by
 * default.
 */
package app.orders

object NoOpConsumer : (OrderDetailsEvent) -> Unit {
    override fun invoke(event: OrderDetailsEvent) {


    }
}
