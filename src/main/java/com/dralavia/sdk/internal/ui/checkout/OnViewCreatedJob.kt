/*
 * Drives the view model through a fixed order of suspend steps. It builds the initial state from
 * the first combined repository values, refreshes for Ingrid stores and starts payment for
 * FromStore baskets, then loads the bags. After that it seeds the bag and shipping fee prices, the
 * selected bag and the payment preview. A failed bag load ends the run early, so none of the later
 * steps happen. Each step reads checkoutState afresh, so it sees the changes made by earlier
 * steps.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.basket2.Price
import app.checkout.ApplyAddressDetailsState
import app.checkout.UpdateStoreIdState
import model.AdditionalItemType as ChargeType
import app.checkout.model.FulfillmentMethod
import app.repository.FulfillmentSystem
import checkout.InitialCheckoutStateBuilder
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlin.math.min

/**
 * Runs when the checkout view is created: rebuilds the view state from the
 * repositories, loads the shopping bags and seeds the bag and shipping fee prices.
 * If the bags cannot be loaded, a retry dialog effect is sent instead.
 */
internal class OnViewCreatedJob(
    private val viewModel: CheckoutViewModel,
    private val item: SlAdditionalItem?,
    private val basket: ClaimedBasket?,
) {
    suspend fun run() {
        viewModel.viewState.value = run {
            val dependencies = viewModel.basketMapper.value
            // first() suspends until every filterNotNull source has emitted a non-null value and
            // selectionJob has emitted. It then takes the first result of
            // InitialCheckoutStateBuilder and stops collecting.
            combine(
                dependencies.basketRepository.activeBasketFlow.filterNotNull(),
                dependencies.userRepository.userState.filterNotNull(),
                dependencies.storeRepository.selectedStore.filterNotNull(),
                dependencies.storeRepository.selectionJob,
                InitialCheckoutStateBuilder()::invoke
            ).first()
        }
        val state = viewModel.checkoutState.value
        val ingrid = state?.store?.deliveryProvider
        // The null check plus the equality check means only an Ingrid delivery provider triggers
        // the refresh.
        if (ingrid != null && ingrid == FulfillmentSystem.Ingrid) {
            viewModel.refreshWithFulfilmentType(ingrid)
        }

        // For FromStore baskets, startPayment is called with three nulls before the bags are
        // loaded.
        if (viewModel.checkoutState.value?.basket?.shoppingMode == FulfillmentMethod.FromStore) {
            viewModel.startPayment(null, null, null)
        }

        val loaded = viewModel.loadShoppingBags()
        // On failure, the retry dialog gets a ClaimBasketAction that calls onBasketClaimed with
        // this job's basket, and the rest of run is skipped.
        if (!loaded) {
            viewModel.navigateTo(
                CheckoutEffect.RetryDialogWithCancel(
                    ClaimBasketAction(viewModel, basket),
                ),
            )
            return
        }

        val currency = viewModel.checkoutState.value?.basket?.currency
        if (currency != null) {
            // The shopping bag price is pushed only when the basket currency, the bag barcode and
            // its price amount are all non-null. The barcode goes in as storeId and the currency
            // as note.
            val barcode = viewModel.bagsByType[ChargeType.ShoppingBag]?.barcode
            if (barcode != null) {
                viewModel.bagsByType[ChargeType.ShoppingBag]?.price?.amount?.let { amount ->
                    viewModel.updateState(
                        viewState = viewModel.viewState,
                        action = UpdateStoreIdState(
                            storeId = barcode,
                            note = currency,
                            amount = amount,
                        ),
                    )
                }
            }
        }

        val firstItem = item
        // A passed-in item becomes the selected bag only when none is selected yet. Its quantity
        // is capped at 99, so 150 becomes 99 while 3 stays 3.
        if (firstItem != null && viewModel.selectedBag == null) {
            viewModel.selectedBag = firstItem
            viewModel.setBagQuantity(min(firstItem.quantity, 99))
        }

        // The shipping fee amount is paired with the basket's currency, so it is applied only when
        // both a fee amount and a basket exist.
        viewModel.bagsByType[ChargeType.ShippingFee]?.price?.amount?.let { amount ->
            viewModel.checkoutState.value?.basket?.let { currentBasket ->
                viewModel.updateState(
                    viewState = viewModel.viewState,
                    action = ApplyAddressDetailsState(address = Price(amount = amount, currency = currentBasket.currency)),
                )
            }
        }

        // The payment preview is updated only when the basket has at least one item. A null basket
        // or a null items list counts as empty.
        if (!viewModel.checkoutState.value?.basket?.items.isNullOrEmpty()) {
            viewModel.updatePaymentPreview()
        }
    }
}
