/*
 * The set of order-details events; Tap, sent when back is pressed, is its only event.
 */
package app.orders

import app.dralavia.ViewAction

sealed class OrderDetailsEvent : ViewAction {
    object Tap: OrderDetailsEvent()
}
