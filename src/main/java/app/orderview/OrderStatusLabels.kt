package app.orderview

import android.content.Context
import com.hm.monki.monkispace.R

/**
 * The when has no else branch, so a new OrderStatus value will not compile until it gets a label
 * here.
 */
fun statusText(status: OrderStatus, context: Context): String {
    return when (status) {
        OrderStatus.Cancelled -> context.resources.getString(R.string.sl_orderHistory_orderStatusCanceled_label)
        OrderStatus.Delivered -> context.resources.getString(R.string.sl_orderHistory_orderStatusShipFromStore_label)
        OrderStatus.Created -> context.resources.getString(R.string.sl_orderHistory_orderStatusCreated_label)
        OrderStatus.Shipped -> context.resources.getString(R.string.sl_orderHistory_orderStatusShipped_label)
        // Unknown returns a hard-coded string that is not translated, not a resource.
        OrderStatus.Unknown -> "Unknown"
    }
}

/**
 * Created and Cancelled reuse the same string resources as statusText.
 */
fun pickupStatusText(status: OrderStatus2, context: Context): String {
    return when (status) {
        OrderStatus2.ReadyForPickup -> context.resources.getString(R.string.sl_orderHistory_orderStatusReadyForPickup_label)
        OrderStatus2.Created -> context.resources.getString(R.string.sl_orderHistory_orderStatusCreated_label)
        OrderStatus2.Cancelled -> context.resources.getString(R.string.sl_orderHistory_orderStatusCanceled_label)
        OrderStatus2.PickedUp -> context.resources.getString(R.string.sl_orderHistory_orderStatusPickUpInStore_label)
        OrderStatus2.Unknown -> "Unknown"
    }
}
