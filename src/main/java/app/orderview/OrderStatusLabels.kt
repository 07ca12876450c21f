/*
 * Maps order and pickup statuses to display text read from the given Context's string resources.
 * Both mappings are exhaustive when expressions, so a new enum constant needs a new branch here.
 */
package app.orderview

import android.content.Context
import com.hm.monki.monkispace.R

fun statusText(status: OrderStatus, context: Context): String {
    return when (status) {
        OrderStatus.Cancelled -> context.resources.getString(R.string.sl_orderHistory_orderStatusCanceled_label)
        OrderStatus.Delivered -> context.resources.getString(R.string.sl_orderHistory_orderStatusDelivered_label)
        OrderStatus.Created -> context.resources.getString(R.string.sl_orderHistory_orderStatusCreated_label)
        OrderStatus.Shipped -> context.resources.getString(R.string.sl_orderHistory_orderStatusShipped_label)
        // Unknown returns a fixed English word rather than a string resource.
        OrderStatus.Unknown -> "Unknown"
    }
}

fun pickupStatusText(status: OrderViewStatus, context: Context): String {
    return when (status) {
        OrderViewStatus.ReadyForPickup -> context.resources.getString(R.string.sl_orderHistory_orderStatusReadyForPickup_label)
        OrderViewStatus.Created -> context.resources.getString(R.string.sl_orderHistory_orderStatusCreated_label)
        OrderViewStatus.Cancelled -> context.resources.getString(R.string.sl_orderHistory_orderStatusCanceled_label)
        // PickedUp uses the pick-up-in-store label. Created and Cancelled reuse the same resources
        // as in statusText.
        OrderViewStatus.PickedUp -> context.resources.getString(R.string.sl_orderHistory_orderStatusPickUpInStore_label)
        OrderViewStatus.Unknown -> "Unknown"
    }
}
