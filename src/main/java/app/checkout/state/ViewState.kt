/*
 * Holds the complete checkout screen state and derives whether the order can be submitted from the
 * store's provider, the delivery type, the address form and the widget.
 */
package app.checkout.state

import app.cart.quantity.FormState
import app.checkout.model.FulfillmentType
import app.checkout.model.ShoppingBags
import app.repository.FulfillmentSystem
import app.repository.Store
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Represents the state of the checkout
 */
internal data class ViewState(
        val store: Store,
        val basket: Basket,
        val userDetails: UserDetails,
        val basketSummary: BasketSummary,
        val shoppingBags: ShoppingBags,
        val paymentSummary: PaymentSummaryState,
        val deliveryState: DeliveryState?,
        val dynamicPaymentLogos: BasketItemsState,
        val scrollToError: Boolean,
        val flags: Flags,
        val widget: Widget?,
        val personalDetailsForm: FormState,
        val deliveryAddressForm: FormState?,
) {

    /**
     * Computed once at construction: true when the basket's loyalty offers carry an email or the
     * user is verified.
     */
    val emailKnown = basket.loyaltyOffers?.email != null || userDetails.isVerified

    val isSubmittable: Boolean
        get() = run {
            // GreyOrange ship-from-store blocks submission while the address form is still
            // editable; a null form counts as not editable.
            val doorstepDeliveryUnvalidatedAddress =
                    store.deliveryProvider == FulfillmentSystem.GreyOrange && deliveryState?.checkoutType == FulfillmentType.ShipFromStore && deliveryAddressForm?.editable ?: false
            // Ingrid ship-from-store needs both the initial post code validated and the widget
            // reporting a validated address; a missing widget blocks submission.
            val ingridAddressUnvalidated = store.deliveryProvider == FulfillmentSystem.Ingrid && deliveryState?.checkoutType == FulfillmentType.ShipFromStore && (
                    !deliveryState.initialPostCodeIsValidated || widget?.addressValidated != true)
            !doorstepDeliveryUnvalidatedAddress && !ingridAddressUnvalidated
        }

    data class Flags(
            val finalSaleEnabled: Boolean,
            val showShoppingBagSelector: Boolean,
    )
}

internal typealias CheckoutState = ViewState
