/*
 * Renders the post-payment confirmation screen with Jetpack Compose. CheckoutSuccessScreen
 * collects a StateFlow of PaymentSuccessState and passes each current value to
 * CheckoutSuccessContent, which lays out a vertically scrolling, centered column whose optional
 * sections depend on nullable state fields. The view-items button, the Done button and system back
 * report to the caller through postViewAction. The newsletter and survey buttons open their URLs
 * directly from the composition's context without posting an event. Apart from scroll position,
 * the content function keeps no state of its own, so every change must arrive through a new
 * PaymentSuccessState.
 */
package app.checkout.nav

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import app.repository.AlarmDeactivationStyle
import app.checkout.model.FulfillmentType
import app.common.applyTextCase
import app.nav.StoreDetailsContent
import app.repository.formatAddress
import app.ui.BrushStyle
import app.compose.ComposeUtils
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import ui.button.SlSizedButton
import app.ui.extensions.openUrl
import app.ui.focus.withFocusTarget
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Checkout success screen content.
 */
@Composable
fun CheckoutSuccessContent(viewState: PaymentSuccessState, postViewAction: (PaymentSuccessEvent) -> Unit) {
    // Scroll state is remembered across recompositions, so the scroll position survives each new
    // state emission.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val colors = SlLocals.LocalSlColors.current
    val textPrimary = colors.textPrimary
    val textSecondary = colors.textSecondary

    Box(modifier = Modifier.fillMaxSize().background(SlLocals.LocalSlColors.current.brandSecondary).withFocusTarget()) {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 40.dp).padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(64.dp))
            // Each optional block renders only when its field is non-null, and otherwise takes no
            // space. The store block also skips its leading spacer when the store is null.
            viewState.successImage?.let { image ->
                Image(painter = painterResource(image), contentDescription = null, modifier = Modifier.size(96.dp))
            }
            viewState.logotypeImage?.let { logo ->
                Image(painter = painterResource(logo), contentDescription = null, modifier = Modifier.padding(top = 12.dp))
            }
            viewState.store?.let { store ->
                Spacer(Modifier.height(4.dp))
                // The store is shown for display only: it is disabled, has no icon and is not
                // marked as location-verified.
                StoreDetailsContent(
                    storeName = store.name,
                    locationVerified = false,
                    storeAddress = store.formatAddress(),
                    enabled = false,
                    showIcon = false,
                    isLight = false
                )
            }
            viewState.dateOfPurchase?.let { date ->
                Text(
                    text = date,
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = SlLocals.LocalTypography.current.pExtraSmall
                )
            }
            // The summary heading appears only when at least one item was bought. It joins the
            // pluralized count and the formatted price with a space. When basketPrice is null, the
            // price becomes an empty string and the label ends with that trailing space.
            if (viewState.purchasedItems.isNotEmpty()) {
                Spacer(Modifier.height(40.dp))
                val itemCount = ComposeUtils.pluralItems(context.resources, viewState.purchasedItems.size, false)
                val totalPrice = viewState.basketPrice?.formatAmount(includeCurrencySymbol = true) ?: ""
                // Casing comes from the h1 typography, so the label matches the title's casing
                // rule.
                val label = "$itemCount $totalPrice".applyTextCase(SlLocals.LocalTypography.current.h1)
                Text(
                    text = label,
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = SlLocals.LocalTypography.current.h1
                )
            }
            // The view-items button is always shown, even when purchasedItems is empty, and it
            // reports ViewItemsClicked to the caller.
            TextButton(
                onClick = { postViewAction(ViewItemsClicked) },
                colors = ButtonDefaults.textButtonColors(contentColor = textPrimary),
                content = PaymentSuccessContent.viewItemsButtonContent
            )
            Spacer(Modifier.height(32.dp))
            val title = stringResource(R.string.sl_checkoutSuccess_title_label)
            Text(
                text = title.applyTextCase(SlLocals.LocalTypography.current.h1),
                color = textPrimary,
                textAlign = TextAlign.Center,
                style = SlLocals.LocalTypography.current.h1
            )
            Spacer(Modifier.height(8.dp))
            // If there is no store, deactivationStyle is null, which later falls through to the
            // default body text.
            val deactivationStyle = viewState.store?.alarmDeactivationStyle
            val checkoutType = viewState.checkoutType
            // Fulfillment type takes priority: PickupInStore and ShipFromStore get fixed texts
            // whatever the store's alarm style. For example, ShipFromStore with a SelfService
            // store still shows the ship-from-store text. Only other checkout types look at the
            // alarm deactivation style, and an unmatched or null style gives the default text.
            val body = when (checkoutType) {
                FulfillmentType.PickupInStore -> stringResource(R.string.sl_checkoutSuccess_bodyPickUpInStore_text)
                FulfillmentType.ShipFromStore -> stringResource(R.string.sl_checkoutSuccess_bodyShipFromStore_text)
                else -> when (deactivationStyle) {
                    AlarmDeactivationStyle.SelfService -> stringResource(R.string.sl_checkoutSuccess_bodySelfService_text)
                    AlarmDeactivationStyle.Automatic -> stringResource(R.string.sl_checkoutSuccess_bodyAutomatic_text)
                    AlarmDeactivationStyle.StaffAssisted -> stringResource(R.string.sl_checkoutSuccess_bodyStaffAssisted_text)
                    else -> stringResource(R.string.sl_checkoutSuccess_bodyDefault_text)
                }
            }
            Text(
                text = body,
                color = textPrimary,
                textAlign = TextAlign.Center,
                style = SlLocals.LocalTypography.current.pSmall
            )
            Spacer(Modifier.height(24.dp))
            // Only ScanAndPay uses the receipt label. Every other checkout type uses the
            // confirmation label.
            val template = if (checkoutType == FulfillmentType.ScanAndPay) {
                stringResource(R.string.sl_checkoutSuccess_receiptSent_label)
            } else {
                stringResource(R.string.sl_checkoutSuccess_confirmationSent_label)
            }
            // The %s placeholder is removed rather than filled, so the label's remaining text
            // stands alone and the email follows as its own line below.
            Text(
                text = template.replace("%s", ""),
                color = textPrimary,
                textAlign = TextAlign.Center,
                style = SlLocals.LocalTypography.current.pExtraSmall
            )
            // Without a userEmail, only the label is shown.
            viewState.userEmail?.let { email ->
                Text(
                    text = email,
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = SlLocals.LocalTypography.current.pExtraSmall
                )
            }
            val pointsText = stringResource(R.string.sl_checkoutSuccess_membershipPoints_text)
            // The points line and its spacer render only when the resource resolves to non-empty
            // text.
            if (pointsText.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = pointsText,
                    color = textSecondary,
                    textAlign = TextAlign.Center,
                    style = SlLocals.LocalTypography.current.pExtraSmall
                )
            }
            // The newsletter and survey buttons each appear only when their URL is present. They
            // open the link through the context instead of posting an event, so the caller is not
            // told about these taps.
            viewState.newsletterUrl?.let { url ->
                Spacer(Modifier.height(32.dp))
                SlSizedButton(
                    text = stringResource(R.string.sl_checkoutSuccess_newsletter_action),
                    onClick = { context.openUrl(url) },
                    state = LoadingState.Enabled,
                    size = ButtonSize.External
                )
            }
            viewState.surveyUrl?.let { url ->
                Spacer(Modifier.height(32.dp))
                SlSizedButton(
                    text = stringResource(R.string.sl_checkoutSuccess_survey_action),
                    onClick = { context.openUrl(url) },
                    state = LoadingState.Enabled,
                    size = ButtonSize.External
                )
            }
            Spacer(Modifier.height(32.dp))
            // Done posts BackClicked, the same event the system back handler sends, so both exits
            // take one path in the caller.
            PrimaryButton(
                text = stringResource(R.string.sl_general_done_action),
                onClick = { postViewAction(BackClicked) },
                state = LoadingState.Enabled
            )
        }
    }
}

/**
 * Checkout success screen.
 */
@Composable
fun CheckoutSuccessScreen(viewState: StateFlow<PaymentSuccessState>, postViewAction: (PaymentSuccessEvent) -> Unit) {
    // Subscribes to the flow for as long as the screen is composed. Each emission triggers a
    // recomposition with the latest PaymentSuccessState.
    val state = viewState.collectAsState()
    // Intercepts system back while this screen is composed, so the back press goes to the caller
    // as BackClicked instead of the default back behavior.
    BackHandler { postViewAction(BackClicked) }
    // Passes a plain snapshot value down, which keeps CheckoutSuccessContent independent of flows
    // and usable with a fixed state.
    CheckoutSuccessContent(state.value, postViewAction)
}
