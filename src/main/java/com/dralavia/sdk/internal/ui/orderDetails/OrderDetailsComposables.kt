/*
 * Holds composable lambdas that draw the order details UI from fixed sample data instead of a live
 * view model. Apart from the title label, each one builds a state from
 * PurchaseHistoryMapper.sampleOrder or from checkout nav args and renders it, either directly or
 * by wrapping another lambda in a Surface. Each direct renderer gets its own action handler that
 * ignores every action, so taps in these samples do nothing.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.basket2.PriceConstants
import app.checkout.model.FulfillmentStatus
import app.checkout.model.FulfillmentType
import app.checkout.model.SAMPLE
import app.checkout.model.PurchaseHistoryMapper
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import app.orderview.OrderStatus
import app.common.applyTextCase
import app.theme.SlLocals

object OrderDetailsComposables {

    /**
     * Centred full-width title; the string goes through applyTextCase with labelLarge, the same
     * style then given to Text.
     */
    val titleLabelComposable = @Composable {
        Text(
            text = stringResource(R.string.sl_orderDetails_title_label).applyTextCase(
                SlLocals.LocalTypography.current.labelLarge,
            ),
            modifier = Modifier.fillMaxWidth(),
            color = SlLocals.LocalSlColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = SlLocals.LocalTypography.current.labelLarge,
        )
    }

    /**
     * Renders the unmodified sample order as a WithPurchaseHistoryOrder state with refreshing
     * turned off.
     */
    val emptyStateComposable = @Composable {
        renderOrderDetails(
            NoOpViewActionHandlerB,
            viewState = OrderDetailsState.WithPurchaseHistoryOrder(
                omsPurchaseHistoryItem = PurchaseHistoryMapper.sampleOrder,
                isRefreshing = false,
            ),
        )
    }

    /**
     * Places the empty-state content inside a Material Surface, which supplies the theme's
     * background and content colour.
     */
    private val loadingIndicatorComposable = @Composable {
        Surface(content = emptyStateComposable)
    }

    /**
     * Sample order with three refunded line items; the first is titled with today's date in ISO
     * form from LocalDate.toString(), so its text changes from day to day.
     */
    val loadingComposable = @Composable {
        val order = PurchaseHistoryMapper.sampleOrder
            .copy(
                lineItems = listOf(
                    SAMPLE.copy(
                        isRefunded = true,
                        title = LocalDate.now().toString(),
                    ),
                    SAMPLE.copy(
                        isRefunded = true,
                    ),
                    SAMPLE.copy(
                        isRefunded = true,
                    ),
                ),
            )

        // Typed as the base OrderDetailsState, so renderOrderDetails receives the sealed type, not
        // the subtype.
        val loadingState: OrderDetailsState = OrderDetailsState.WithPurchaseHistoryOrder(
            omsPurchaseHistoryItem = order,
            isRefreshing = false,
        )

        renderOrderDetails(
            NoOpViewActionHandlerC,
            viewState = loadingState,
        )
    }

    /**
     * Places the refunded-items sample inside a Surface.
     */
    private val placeholderComposable = @Composable {
        Surface(content = loadingComposable)
    }

    val errorComposable = @Composable {
        // Sample order set to ExpressDelivery with status Shipped and three non-refunded line
        // items, each titled with today's date.
        val order = PurchaseHistoryMapper.sampleOrder
            .copy(
                orderTypeData = FulfillmentStatus.ExpressDelivery(OrderStatus.Shipped),
                lineItems = listOf(
                    SAMPLE.copy(
                        title = LocalDate.now().toString(),
                    ),
                    SAMPLE.copy(
                        title = LocalDate.now().toString(),
                    ),
                    SAMPLE.copy(
                        title = LocalDate.now().toString(),
                    ),
                ),
            )
        // Widened to OrderDetailsState in the same way as the refunded-items sample.
        val loadingState: OrderDetailsState = OrderDetailsState.WithPurchaseHistoryOrder(
            omsPurchaseHistoryItem = order,
            isRefreshing = false,
        )

        renderOrderDetails(
            NoOpViewActionHandlerD,
            viewState = loadingState,
        )
    }

    /**
     * Places the shipped express-delivery sample inside a Surface.
     */
    private val errorStateComposable = @Composable {
        Surface(content = errorComposable)
    }

    private val checkoutOrderDetailsPreviewComposable = @Composable {
        // Checkout state built from positional arguments: four amounts taken from the default
        // price, the default price itself, a null, the strings "SEK" and "US" around a false flag,
        // one sample basket item, pickup in store and a final null.
        val state = OrderDetailsState.WithCheckoutOrder(
            checkoutOrderDetailsNavArgs = CheckoutOrderDetailsNavArgs(
                PriceConstants.defaultPrice.amount,
                PriceConstants.defaultPrice.amount,
                PriceConstants.defaultPrice.amount,
                PriceConstants.defaultPrice.amount,
                PriceConstants.defaultPrice,
                null,
                "SEK",
                false,
                listOf(SlapiBasketMapper.sampleItem),
                FulfillmentType.PickupInStore,
                "US",
                null,
            ),
            storeName = "Store name",
        )

        renderOrderDetails(
            NoOpViewActionHandlerE,
            viewState = state,
        )
    }

    private val orderDetailsPreviewScaffoldComposable = @Composable {
        // Shipment, receipts and receipt QR code are cleared, so neither QR code handler would
        // post an effect for this state.
        val viewState = OrderDetailsState.WithPurchaseHistoryOrder(
            omsPurchaseHistoryItem = PurchaseHistoryMapper.sampleOrder.copy(
                shipment = null,
                receipts = emptyList(),
                receiptQrCodeBase64 = null,
            ),
            isRefreshing = false,
        )
        // OrderDetailsScreen reads its state from a flow, so the fixed state is wrapped in a
        // MutableStateFlow that nothing here updates.
        val viewStateFlow = MutableStateFlow(viewState)
        OrderDetailsScreen(
            NoOpViewActionHandlerF,
            viewState = viewStateFlow,
        )
    }
}
