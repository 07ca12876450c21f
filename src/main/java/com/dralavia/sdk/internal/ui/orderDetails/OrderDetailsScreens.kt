/*
 * Renders the order details screen from an OrderDetailsState. OrderDetailsScreen collects the
 * StateFlow and passes each emitted state to renderOrderDetails. That function always shows the
 * top bar, then picks loading, loaded or error content. renderLoadedState builds the loaded
 * content from top to bottom: the header with fulfillment status, line items, filtered fee rows
 * and totals. After those come either the return section for purchase-history orders or the status
 * banners alone, and then a thank-you line. No state is kept here: every interaction is posted
 * upward as an OrderDetailsViewAction through postViewAction.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button.SlSizedButton
import com.hm.monki.monkispace.R
import app.theme.SlLocals
import app.cart.quantity.BackButton
import app.cart.quantity.errorRetry as ErrorView
import app.cart.quantity.renderHeader as LoadingView
import app.cart.quantity.TopBar as SlTopAppBar
import app.previews.renderOrderLineItem as OrderLineItemRow
import app.previews.ThinColoredSurface
import app.config.Country
import app.dralavia.DateFormats
import formatting.DateFormatter.formatShort as formatShortDate
import kotlinx.coroutines.flow.StateFlow
import app.checkout.model.ChargeType as MiscLineItemType
import app.checkout.model.OrderReceipt
import app.checkout.model.FulfillmentStatus as OrderType
import app.checkout.model.TransactionType as ReceiptType
import app.orderview.ChevronRow
import app.orderview.OrderActionButtons.deliveryButton as DeliveryStatusTracker
import app.orderview.miscLineItem as MiscLineItemRow
import app.orderview.paymentDetails as OrderTotals
import app.orderview.OrderViewStatus as PickupStatus
import app.orderview.OrderActionButtons.pickUpButton as PickupStatusTracker
import refund.RefundedBanner
import returns.ReturnInProgressBanner

/**
 * thankYouName defaults to a string resource resolved during composition. Pull-to-refresh is
 * attached only when state.isLoaded is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderLoadedState(
    state: OrderDetailsState.OrderDetails,
    postViewAction: (OrderDetailsViewAction) -> Unit,
    thankYouName: String = stringResource(R.string.sl_brand_display_name),
) {
    // The refresh state mirrors state.isRefreshing, and a pull only posts RefreshAction. The
    // spinner stops only when a new state arrives with isRefreshing set to false.
    val pullRefreshState = rememberPullRefreshState(
        state.isRefreshing,
        { postViewAction(OrderDetailsViewAction.RefreshAction) },
    )

    // When isLoaded is false the pull gesture is not attached, but the PullRefreshIndicator below
    // is still drawn from isRefreshing.
    Box(if (state.isLoaded) Modifier.pullRefresh(pullRefreshState) else Modifier) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(16.dp))

            Column(Modifier.padding(horizontal = 20.dp)) {
                // trackingUrl exists only when the state is a WithPurchaseHistoryOrder whose
                // shipment has a tracking link. In every other case it is null, and the
                // express-delivery tracker gets no click handler.
                renderOrderHeader(
                    orderNumber = state.errorMessage,
                    sellerName = state.storeName,
                    statusText = state.purchaseDate,
                    orderType = state.orderType,
                    trackingUrl = (state as? OrderDetailsState.WithPurchaseHistoryOrder)?.omsPurchaseHistoryItem?.shipment?.trackingLink,
                    postViewAction = postViewAction,
                )

                Spacer(Modifier.height(16.dp))

                state.items.forEach { lineItem ->
                    OrderLineItemRow(lineItem)
                    Spacer(Modifier.height(20.dp))
                }

                // Only the fee line items that apply to this fulfillment type are listed.
                val orderType = state.orderType
                // A missing country code is looked up as an empty string. Only a result of
                // Country.Usa suppresses the shopping-bag row.
                val country = Country.findByCountryCode(state.countryCode ?: "")
                // A ScanAndPay order outside the USA shows only ShoppingBag rows, and the same
                // order in the USA shows none. PickupInStore shows no fee rows, and
                // ExpressDelivery shows only ShippingFee. This when has no else branch, so a new
                // OrderType subtype needs its own branch here.
                val visibleTypes = when (orderType) {
                    is OrderType.ExpressDelivery -> listOf(MiscLineItemType.ShippingFee)
                    is OrderType.PickupInStore -> emptyList()
                    is OrderType.ScanAndPay -> if (country != Country.Usa) {
                        listOf(MiscLineItemType.ShoppingBag)
                    } else {
                        emptyList()
                    }
                }
                // Null entries are dropped before filtering. The remaining rows keep the order
                // they have in miscLineItems.
                state.miscLineItems.filterNotNull()
                    .filter { visibleTypes.contains(it.itemType) }
                    .forEach { MiscLineItemRow(it) }

                OrderTotals(state.orderViewSummary)

                Spacer(Modifier.height(18.dp))
            }

            // Purchase-history orders get the full return section, which draws the banners itself.
            // Other orders get only the banners.
            val purchaseHistoryOrder = state as? OrderDetailsState.WithPurchaseHistoryOrder
            if (purchaseHistoryOrder != null) {
                renderReturnSection(
                    state = purchaseHistoryOrder,
                    isRefunded = state.hasAnyPrimaryItem,
                    isReturnInProgress = state.hasAnyExpandedItem,
                    postViewAction = postViewAction,
                )
            } else {
                val isRefunded = state.hasAnyPrimaryItem
                val isReturnInProgress = state.hasAnyExpandedItem
                renderStatusIcons(
                    isRefunded = isRefunded,
                    isReturnInProgress = isReturnInProgress,
                )
                // The extra gap is added only when at least one banner was drawn, so an order with
                // neither has no blank space before the divider.
                if (isRefunded || isReturnInProgress) {
                    Spacer(Modifier.height(24.dp))
                }
            }

            ThinColoredSurface()

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.sl_orderDetails_thanksForShopping_label, thankYouName),
                modifier = Modifier.fillMaxWidth(),
                color = SlLocals.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = SlLocals.typography.pLarge,
            )

            Spacer(Modifier.height(40.dp))
        }

        // The indicator is drawn last inside the Box, so it overlays the scrolling content at the
        // top centre.
        PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun renderOrderDetails(
    postViewAction: (OrderDetailsViewAction) -> Unit,
    viewState: OrderDetailsState,
) {
    // The top bar stays visible in every state; only the content beneath it changes.
    Column(Modifier.fillMaxSize().navigationBarsPadding()) {
        renderTopBar(onBackClicked = { postViewAction(OrderDetailsViewAction.OrderDetailsViewActionNone) })

        // Any state other than these three renders nothing under the top bar.
        when (viewState) {
            is OrderDetailsState.LoadingState -> LoadingView()
            is OrderDetailsState.OrderDetails -> renderLoadedState(viewState, postViewAction)
            is OrderDetailsState.EmptyState -> ErrorView({ postViewAction(OrderDetailsViewAction.ReloadAction) })
            else -> {}
        }
    }
}

@Composable
fun OrderDetailsScreen(
    postViewAction: (OrderDetailsViewAction) -> Unit,
    viewState: StateFlow<OrderDetailsState>,
) {
    // collectAsState recomposes on each new emission, and only the latest value is rendered.
    renderOrderDetails(postViewAction, viewState.collectAsState().value)
}

@Composable
fun renderFulfillmentInfo(
    orderType: OrderType,
    trackingUrl: String?,
    postViewAction: (OrderDetailsViewAction) -> Unit,
) {
    // Finished orders show just a text label taken from the order type. Trackers and their click
    // actions appear only while the order is not finished.
    if (orderType.isFinished()) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = orderType.getLabel(LocalContext.current),
            color = SlLocals.colors.textSecondary,
            style = SlLocals.typography.pExtraSmall,
        )
    } else {
        Spacer(Modifier.height(8.dp))
        when (orderType) {
            is OrderType.ScanAndPay -> {}
            is OrderType.ExpressDelivery -> {
                // Without a tracking URL the tracker receives a null callback rather than an
                // action with no link to carry.
                val onTrackingClick: (() -> Unit)? = if (trackingUrl != null) {
                    { postViewAction(OrderDetailsViewAction.TrackingLinkClickedAction(trackingUrl)) }
                } else {
                    null
                }
                DeliveryStatusTracker(Modifier, orderType.expressDeliveryState, onTrackingClick)
            }
            is OrderType.PickupInStore -> {
                val status = orderType.pickupInStoreState
                // The QR-code action is offered only when the pickup status is ReadyForPickup;
                // every other status passes null.
                val onPickupClick: (() -> Unit)? = if (status == PickupStatus.ReadyForPickup) {
                    { postViewAction(OrderDetailsViewAction.PickupQrCodeClickedAction) }
                } else {
                    null
                }
                PickupStatusTracker(Modifier, status, onPickupClick)
            }
        }
    }
}

@Composable
fun renderReturnSection(
    state: OrderDetailsState.WithPurchaseHistoryOrder,
    isRefunded: Boolean,
    isReturnInProgress: Boolean,
    postViewAction: (OrderDetailsViewAction) -> Unit,
) {
    // The shipment's ISO date string is parsed and reformatted in short form. With no shipment or
    // no date, the line is omitted.
    val lastReturnDate = state.omsPurchaseHistoryItem.shipment?.lastReturnDate
        ?.let { DateFormats.isoParser().parse(it) }
        ?.let { formatShortDate(it) }
    // Whether receiptQrCodeBase64 is present decides if the return button is shown. Its contents
    // are not read here; the click only posts ReceiptQrCodeClickedAction.
    val returnUrl = state.omsPurchaseHistoryItem.receiptQrCodeBase64
    val receipts = state.omsPurchaseHistoryItem.receipts

    // The divider is drawn only if at least one of the parts below will render, so a separator is
    // never followed by nothing.
    val hasContent = lastReturnDate != null || returnUrl != null || receipts.isNotEmpty() ||
        isRefunded || isReturnInProgress
    if (hasContent) {
        ThinColoredSurface()
        Spacer(Modifier.height(12.dp))
    }

    if (isRefunded || isReturnInProgress) {
        renderStatusIcons(
            isRefunded = isRefunded,
            isReturnInProgress = isReturnInProgress,
        )
        Spacer(Modifier.height(12.dp))
    }

    if (lastReturnDate != null) {
        Text(
            text = stringResource(R.string.sl_orderDetails_lastReturnDate_label, lastReturnDate),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = SlLocals.typography.pExtraSmall,
        )
        Spacer(Modifier.height(12.dp))
    }

    if (returnUrl != null) {
        SlSizedButton(
            { postViewAction(OrderDetailsViewAction.ReceiptQrCodeClickedAction) },
            stringResource(R.string.sl_orderDetails_return_action),
            Modifier.padding(horizontal = 20.dp),
        )
        Spacer(Modifier.height(24.dp))
    }

    // This is called even when receipts is empty, in which case renderReceipts draws nothing.
    renderReceipts(
        receipts = receipts,
        postViewAction = postViewAction,
        modifier = Modifier.padding(horizontal = 20.dp),
    )
}

@Composable
fun renderReceipts(
    receipts: List<OrderReceipt>,
    postViewAction: (OrderDetailsViewAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rows follow ReceiptDateComparator's ascending date order, oldest first. Each row is labelled
    // as a return or an original receipt, with its formatted creation date.
    receipts.sortedWith(ReceiptDateComparator()).forEach { receipt ->
        val labelRes = if (receipt.receiptType == ReceiptType.Return) {
            R.string.sl_orderDetails_returnReceipt_action
        } else {
            R.string.sl_orderDetails_originalReceipt_action
        }
        val createdDate = DateFormats.isoParser().parse(receipt.createdDate)
        // If the created date yields no value, the label receives an empty string in place of the
        // date.
        val formattedDate = createdDate?.let { DateFormats.receiptFormat.format(it) } ?: ""

        // Each row's click posts that same receipt object inside OrderReceiptClickedAction.
        ChevronRow(
            modifier,
            stringResource(labelRes, formattedDate),
            { postViewAction(OrderDetailsViewAction.OrderReceiptClickedAction(receipt)) },
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Shows the refunded banner, the return-in-progress banner, both or neither. The leading 6 dp
 * spacer is drawn even when both flags are false.
 */
@Composable
fun renderStatusIcons(isRefunded: Boolean, isReturnInProgress: Boolean) {
    Spacer(Modifier.height(6.dp))

    if (isRefunded) {
        RefundedBanner(Modifier.padding(horizontal = 20.dp))
    }

    if (isReturnInProgress) {
        ReturnInProgressBanner(Modifier.padding(horizontal = 20.dp))
    }
}

/**
 * The order-number and seller lines are skipped when null, while statusText always renders.
 * Fulfillment info appears only for a non-null orderType, and lines are spaced 4 dp apart.
 */
@Composable
fun renderOrderHeader(
    orderNumber: String?,
    sellerName: String?,
    statusText: String,
    orderType: OrderType?,
    trackingUrl: String?,
    postViewAction: (OrderDetailsViewAction) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (orderNumber != null) {
            Text(
                text = stringResource(R.string.sl_orderDetails_orderNumber_label, orderNumber),
                style = SlLocals.typography.p,
            )
        }

        if (sellerName != null) {
            Text(
                text = sellerName,
                style = SlLocals.typography.pExtraSmall,
            )
        }

        Text(
            text = statusText,
            style = SlLocals.typography.pExtraSmall,
        )

        if (orderType != null) {
            renderFulfillmentInfo(orderType, trackingUrl, postViewAction)
        }
    }
}

/**
 * The back button only forwards to onBackClicked, and the bar is padded below the status bar.
 */
@Composable
fun renderTopBar(onBackClicked: () -> Unit) {
    SlTopAppBar(
        Modifier.statusBarsPadding(),
        { Text(stringResource(R.string.sl_orderDetails_title)) },
        { BackButton({ onBackClicked() }) },
    )
}
