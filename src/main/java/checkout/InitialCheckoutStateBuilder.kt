package checkout

import app.alneto.DeliveryOption
import app.checkout.model.FulfillmentMethod
import app.checkout.model.FulfillmentType
import app.checkout.model.ShoppingBags
import app.checkout.state.AddressFormState
import app.checkout.state.BasketItemThumbnail
import app.checkout.state.BasketItemsState
import app.checkout.state.BasketSummary
import app.checkout.state.DeliveryState
import app.checkout.state.PaymentSummaryState
import app.checkout.state.PersonalDetailsForm
import app.checkout.state.ViewState
import app.repository.ReachLevel
import repository.StoreRecord
import config.AppContainer
import app.config.Country
import repository.CheckoutViewAction
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket

class InitialCheckoutStateBuilder {
    operator fun invoke(
        basket: Basket,
        userDetails: UserDetails,
        storeState: StoreRecord,
        deliveryOption: DeliveryOption?,
    ): ViewState {

        // The name is prefilled only for GreyOrange checkout in FromStore mode, using an empty
        // string when the user has no name. Otherwise it is null, so no name is prefilled.
        val nameFromUser = if (storeState.checkoutViewAction == CheckoutViewAction.GreyOrange &&
            basket.shoppingMode == FulfillmentMethod.FromStore
        ) {
            userDetails.name ?: ""
        } else null

        val emailFromLoyalty = basket.loyaltyOffers?.email
        // Paused items are left out, so the summary thumbnails cover only active items.
        val nonPausedItems = basket.items.filter { !it.paused }
        // Thumbnails are flagged as final sale only when in-app checkout is enabled.
        val thumbnails = nonPausedItems.map {
            BasketItemThumbnail(
                it.product.thumbnailImage()?.url,
                AppContainer.config.features.inAppCheckout && it.product.isFinalSale()
            )
        }
        // The discount price, when present, overrides the original price.
        val finalPrice = basket.discountPrice ?: basket.originalPrice

        val summary = BasketSummary(thumbnails, finalPrice)
        val shoppingBags = ShoppingBags()
        val payment = PaymentSummaryState()
        // In FromStore mode, a Delivery option means ShipFromStore, and any other option (or null)
        // means PickupInStore. Any other shopping mode is ScanAndPay, whatever the option.
        val fulfillmentType = if (basket.shoppingMode == FulfillmentMethod.FromStore) {
            if (deliveryOption is DeliveryOption.Delivery) {
                FulfillmentType.ShipFromStore
            } else {
                FulfillmentType.PickupInStore
            }
        } else FulfillmentType.ScanAndPay

        val latestVerifiedPostCode = deliveryOption?.latestVerifiedPostCode

        // The post code counts as validated if the last verified one had delivery available, or if
        // the store has FullReach regardless of post code.
        val delivery = DeliveryState(
            fulfillmentType,
            initialPostCodeIsValidated = latestVerifiedPostCode?.deliveryAvailable == true ||
                storeState.reachLevel == ReachLevel.FullReach,
        )

        val basketItemsState = BasketItemsState.EMPTY
        // Ordering is blocked until later state changes enable it.
        val flags = ViewState.Flags(
            isInAppCheckoutFlow = AppContainer.config.features.inAppCheckout,
            canProceedWithOrder = false,
        )
        val personalDetailsForm = PersonalDetailsForm(
            email = userDetails.email,
            loyaltyEmail = emailFromLoyalty,
            initialFullName = nameFromUser,
        )
        val addressForm = AddressFormState(
            userDetails = userDetails,
            loyaltyEmail = emailFromLoyalty,
            initialPostCode = latestVerifiedPostCode?.postCode,
            initialState = latestVerifiedPostCode?.state,
            initialCity = latestVerifiedPostCode?.cityArea,
            storeRecord = storeState.storeCode,
            initialCountry = if (storeState.checkoutViewAction == CheckoutViewAction.GreyOrange) {
                Country.Usa
            } else null,
        )
        return ViewState(
            storeState, basket, userDetails, summary, shoppingBags, payment,
            delivery, basketItemsState, false, flags, null, personalDetailsForm, addressForm
        )
    }
}
