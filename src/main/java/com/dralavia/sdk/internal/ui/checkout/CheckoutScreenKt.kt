/*
 * Builds the checkout screen in Compose. CheckoutScreen collects the two state flows and passes
 * their current values to CheckoutScreenContent, which lays out a scrollable column: store header,
 * basket thumbnails and, once a view state exists, the bag selector, fulfillment section and
 * payment logos. Every user action leaves as a CheckoutViewAction through postViewAction.
 * CheckoutFulfillmentSection picks the store form or the delivery form from the basket's shopping
 * mode.
 */
package com.dralavia.sdk.internal.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import app.checkout.state.DeliveryState2 as VerificationState
import app.checkout.state.ViewState
import app.checkout.ValidateFormFieldsAction
import app.checkout.model.FulfillmentType as FulfillmentMethod
import app.checkout.model.FulfillmentMethod as ShoppingMode
import app.checkout2.showAddToBag as AddToBagSection
import app.checkout2.renderBasketThumbnails as BasketThumbnails
import app.checkout2.LogoComponents
import app.checkout2.StoreAddressSection
import app.previews.ColoredSurface
import app.repository.FulfillmentSystem
import app.repository.formatAddress

@Composable
internal fun CheckoutScreen(
    viewState: StateFlow<ViewState?>,
    verificationState: StateFlow<VerificationState?>,
    postViewAction: (CheckoutViewAction) -> Unit
) {
    // collectAsState turns each StateFlow into Compose state, so each new emission recomposes the
    // content.
    val viewStateValue = viewState.collectAsState()
    val verificationStateValue = verificationState.collectAsState()
    CheckoutScreenContent(viewState = viewStateValue.value, verificationState = verificationStateValue.value, postViewAction)
}

@Composable
internal fun CheckoutScreenContent(
    viewState: ViewState?,
    verificationState: VerificationState?,
    postViewAction: (CheckoutViewAction) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // IME insets padding keeps the column above the soft keyboard, and the scroll state is
    // remembered across recompositions.
    Column(
        modifier = Modifier
        .windowInsetsPadding(WindowInsets.ime)
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
            // Runs on any tap in the column, with no indication shown, and drops keyboard and
            // focus before any validation is posted.
            keyboardController?.hide()
            focusManager.clearFocus(true)
            viewState?.deliveryAddressForm?.let {
                // Ingrid ship-from-store checkouts are not validated on tap
                if (
                    viewState.store.deliveryProvider != FulfillmentSystem.Ingrid
                    || viewState.deliveryState?.checkoutType != FulfillmentMethod.ShipFromStore
                ) {
                    // Reached only when an address form exists; a null deliveryState yields a null
                    // checkoutType, which is not ShipFromStore, so validation is posted.
                    postViewAction(ValidateFormFieldsAction)
                }
            }
        }
    ) {
        // The close callback is null when storeTagsDisabled is true; a missing store or flag still
        // supplies it, and missing state gives an empty address.
        StoreAddressSection(
                storeAddress = viewState?.store?.let { it.formatAddress() } ?: "",
                fulfillmentMethod = viewState?.basket?.shoppingMode,
                onClose = if (viewState?.store?.storeTagsDisabled == true) null else ({ postViewAction(CheckoutViewAction.CloseClicked) }),
        )

        // Gets a null total and no thumbnails until a basket summary exists.
        BasketThumbnails(
                grandTotal = viewState?.basketSummary?.price,
                basketItemThumbnails = viewState?.basketSummary?.thumbnailImages ?: emptyList()
        )

        ColoredSurface()

        // Before the first view state arrives, only the header, thumbnails and surface are drawn.
        viewState?.let {
            if (viewState.flags.showShoppingBagSelector) {
                val shoppingBags = viewState.shoppingBags
                // originalPrice comes from totalPrice(), and the loading flag comes from the
                // payment summary.
                AddToBagSection(quantity = shoppingBags.quantity, price = shoppingBags.pricePerBag, originalPrice = shoppingBags.totalPrice(), isLoading = viewState.paymentSummary.isLoading, onSecondAction = { postViewAction(CheckoutViewAction.RemoveShoppingBag) }, onAddToBag = { postViewAction(CheckoutViewAction.AddShoppingBag) })
            }

            CheckoutFulfillmentSection(viewState, verificationState, keyboardController, focusManager, postViewAction)

            // The logos and their leading spacer appear only once the logo list is loaded; the
            // closing 24 dp spacer is always added.
            if (viewState.dynamicPaymentLogos.isLoaded())  {
                Spacer(Modifier.height(24.dp))
                LogoComponents.LogoRow(imageUrl = viewState.dynamicPaymentLogos.items())
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
internal fun CheckoutFulfillmentSection(viewState: ViewState, verificationState: VerificationState?, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, postViewAction: (CheckoutViewAction) -> Unit) {
    // FromStore baskets get FromStoreCheckout without the verification state; every other mode
    // goes to CustomerDetailsSection, which receives it as deliveryState.
    if (viewState.basket.shoppingMode == ShoppingMode.FromStore) {
        FromStoreCheckout(
                viewState,
                keyboardController,
                focusManager,
                onAction = postViewAction
        )
    } else {
        CustomerDetailsSection(
                state = viewState,
                deliveryState = verificationState,
                keyboardController = keyboardController,
                focusManager = focusManager,
                onAction = postViewAction
        )
    }

}
