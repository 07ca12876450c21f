/*
 * Builds the first checkout ViewState from a basket, the user's details, the store record and an
 * optional delivery option. The store's delivery provider and the basket's shopping mode decide
 * the prefilled name, the fulfillment type and the address country config. The last verified post
 * code from the delivery option prefills the address form and feeds the post code validation flag.
 * The loyalty email fills both the verified email in the personal details form and the address
 * form email.
 */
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
import app.repository.StoreRecord
import app.config.SlSessionState
import app.config.Country
import app.repository.FulfillmentSystem as CheckoutViewAction
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.sdk.internal.repository.data.Basket

internal class InitialCheckoutStateBuilder {
    operator fun invoke(
        basket: Basket,
        userDetails: UserDetails,
        storeState: StoreRecord,
        deliveryOption: DeliveryOption?,
    ): ViewState {

        // A name is prefilled only for a GreyOrange provider in FromStore mode, where a missing
        // user name becomes an empty string; every other case leaves it null.
        val nameFromUser = if (storeState.deliveryProvider == CheckoutViewAction.GreyOrange &&
            basket.shoppingMode == FulfillmentMethod.FromStore
        ) {
            userDetails.name ?: ""
        } else null

        val emailFromLoyalty = basket.loyaltyOffers?.email
        // Paused items get no thumbnail, so they are also left out of the summary.
        val nonPausedItems = basket.items.filter { !it.paused }
        // Thumbnails are flagged as final sale only when final sale is enabled.
        val thumbnails = nonPausedItems.map {
            BasketItemThumbnail(
                it.product.thumbnailImage()?.url,
                SlSessionState.sessionHelper.featureFlags.finalSale && it.product.isFinalSale()
            )
        }
        // The discount price wins whenever it is present; otherwise the original price is shown.
        val finalPrice = basket.discountPrice ?: basket.originalPrice

        val summary = BasketSummary(thumbnails, finalPrice)
        val shoppingBags = ShoppingBags()
        val payment = PaymentSummaryState()
        // A FromStore basket with a Delivery option ships from the store, and one with any other
        // or a null option is picked up in store; every other shopping mode is ScanAndPay.
        val fulfillmentType = if (basket.shoppingMode == FulfillmentMethod.FromStore) {
            if (deliveryOption is DeliveryOption.Delivery) {
                FulfillmentType.ShipFromStore
            } else {
                FulfillmentType.PickupInStore
            }
        } else FulfillmentType.ScanAndPay

        val latestVerifiedPostCode = deliveryOption?.latestVerifiedPostCode

        // The post code counts as validated if the last verified one had delivery available or the
        // store has full reach; a null delivery option leaves only the reach check.
        val delivery = DeliveryState(
            fulfillmentType,
            initialPostCodeIsValidated = latestVerifiedPostCode?.deliveryAvailable == true ||
                storeState.reachType == ReachLevel.FullReach,
        )

        val basketItemsState = BasketItemsState.Empty
        // The bag selector shows once the misc items include a shopping bag.
        val flags = ViewState.Flags(
            finalSaleEnabled = SlSessionState.sessionHelper.featureFlags.finalSale,
            showShoppingBagSelector = false,
        )
        val personalDetailsForm = PersonalDetailsForm(
            email = userDetails.email,
            verifiedEmail = emailFromLoyalty,
            name = nameFromUser,
        )
        val addressForm = AddressFormState(
            details = userDetails,
            email = emailFromLoyalty,
            postCode = latestVerifiedPostCode?.postCode,
            state = latestVerifiedPostCode?.state,
            city = latestVerifiedPostCode?.cityArea,
            country = storeState.countryCode,
            countryConfig = if (storeState.deliveryProvider == CheckoutViewAction.GreyOrange) {
                // Only a GreyOrange provider gets a fixed country config; other stores get null.
                Country.Usa
            } else null,
        )
        // The arguments are positional, so their order must match the ViewState constructor; the
        // unnamed false and null go in its ninth and eleventh slots.
        return ViewState(
            storeState, basket, userDetails, summary, shoppingBags, payment,
            delivery, basketItemsState, false, flags, null, personalDetailsForm, addressForm
        )
    }
}
