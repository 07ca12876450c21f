/*
 * Assembles a fixed sample checkout state from sample basket and user data. A store with fiscal
 * code, email opt-in and the GreyOrange provider is paired with a from-store copy of the sample
 * basket, whose items also feed the thumbnail summary. Both forms are prefilled from the sample
 * user, and the built state is then copied with a different delivery state.
 */
package app.checkout.state

import app.checkout.model.FulfillmentMethod
import app.checkout.model.FulfillmentType
import app.checkout.model.ShoppingBags
import app.config.Country
import app.config.SlSessionState
import app.repository.FulfillmentSystem
import app.repository.EMPTY_STORE
import app.repository.UserDetailsMapper
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper

/**
 * Holds only private companion values, so nothing here is created per instance.
 */
internal class PreviewData {
    companion object {
        /**
         * Copies of the sample basket that differ only in fulfillment method.
         */
        private val inStoreBasket = SlapiBasketMapper.sampleBasket.copy(fulfillmentMethod = FulfillmentMethod.InStore)
        private val fromStoreBasket = SlapiBasketMapper.sampleBasket.copy(fulfillmentMethod = FulfillmentMethod.FromStore)

        /**
         * The summary is derived from the same from-store basket: paused items are dropped before
         * mapping, and the price falls back to the original price when no discount price is set.
         * The sample email goes in as the plain email, not the verified one, so that field stays
         * editable. The outer copy swaps the loading ShipFromStore delivery state for a
         * PickupInStore one.
         */
        private val viewState = ViewState(
                store = EMPTY_STORE.copy(
                        fiscalCode = true,
                        emailOptInEnabled = true,
                        deliveryProvider = FulfillmentSystem.GreyOrange
                ),
                basket = fromStoreBasket,
                userDetails = UserDetailsMapper.sampleUser,
                basketSummary = fromStoreBasket
                        .let { basket ->
                            BasketSummary(
                                    thumbnailImages = basket.items
                                            .filter { !it.paused }
                                            .map {
                                                // Final-sale marking needs both the session feature
                                                // flag and the product's own final-sale status; the
                                                // finalSaleEnabled flag set below does not feed it.
                                                BasketItemThumbnail(
                                                        imageUrl = it.product.thumbnailImage()?.url,
                                                        isFinalSale = SlSessionState.sessionHelper.featureFlags.finalSale && it.product.isFinalSale()
                                                )
                                            },
                                    price = basket.discountPrice ?: basket.originalPrice
                            )
                        },
                shoppingBags = ShoppingBags(),
                paymentSummary = PaymentSummaryState(),
                deliveryState = DeliveryState(
                        checkoutType = FulfillmentType.ShipFromStore,
                        isLoading = true
                ),
                flags = ViewState.Flags(
                        finalSaleEnabled = true,
                        showShoppingBagSelector = false
                ),
                dynamicPaymentLogos = BasketItemsState.Empty,
                scrollToError = false,
                widget = null,
                personalDetailsForm = PersonalDetailsForm(
                        UserDetailsMapper.sampleUser.email,
                        name = UserDetailsMapper.sampleUser.name
                ),
                deliveryAddressForm = AddressFormState(
                        details = UserDetailsMapper.sampleUser,
                        countryConfig = Country.Usa
                )
        ).copy(
                deliveryState = DeliveryState(
                        checkoutType = FulfillmentType.PickupInStore
                )
        )
    }
}
