/*
 * Models how an order is fulfilled and how far it has got, as a sealed set of express delivery,
 * store pickup and scan-and-pay cases. Each case turns its state into a localized label through
 * the Context passed in, and reports whether it is finished or cancelled. The imports alias
 * app.orderview types, so ExpressDeliveryState is not this package's OrderStatus.
 */
package app.checkout.model

import android.content.Context
import app.orderview.OrderStatus as ExpressDeliveryState
import app.orderview.OrderViewStatus as PickupInStoreState
import app.orderview.pickupStatusText
import app.orderview.statusText
import com.hm.monki.monkispace.R

sealed interface FulfillmentStatus {
    fun getLabel(context: Context): String

    /**
     * Cancelled counts as finished in both state-based cases, so isCancelled being true implies
     * isFinished is true.
     */
    fun isFinished(): Boolean

    fun isCancelled(): Boolean

    data class ExpressDelivery(val expressDeliveryState: ExpressDeliveryState) : FulfillmentStatus {
        override fun getLabel(context: Context) = statusText(expressDeliveryState, context)

        override fun isFinished(): Boolean {
            return expressDeliveryState == ExpressDeliveryState.Cancelled || expressDeliveryState == ExpressDeliveryState.Delivered
        }

        override fun isCancelled(): Boolean {
            return expressDeliveryState == ExpressDeliveryState.Cancelled
        }
    }

    data class PickupInStore(val pickupInStoreState: PickupInStoreState) : FulfillmentStatus {
        override fun getLabel(context: Context) = pickupStatusText(pickupInStoreState, context)

        override fun isFinished(): Boolean {
            return pickupInStoreState == PickupInStoreState.PickedUp || pickupInStoreState == PickupInStoreState.Cancelled
        }

        override fun isCancelled(): Boolean {
            return pickupInStoreState == PickupInStoreState.Cancelled
        }
    }

    /**
     * Scan and pay carries no state: it is always finished and never cancelled.
     */
    object ScanAndPay : FulfillmentStatus {
        override fun getLabel(context: Context): String {
            return context.resources.getString(R.string.sl_orderHistory_orderStatusScanAndPay_label)
        }

        override fun isFinished(): Boolean {
            return true
        }

        override fun isCancelled(): Boolean {
            return false
        }
    }
}
