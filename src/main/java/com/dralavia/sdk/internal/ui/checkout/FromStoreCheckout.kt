/*
 * Renders a checkout step with a delivery-option picker, then either a ship-from-store fulfillment
 * area or a contact section, then a payment summary and help links. When the store's delivery
 * provider is Ingrid, FromStoreCheckout builds a JavaScript-enabled WebView from the widget HTML
 * in state. It keeps that view in remembered state together with a loaded flag that the script
 * bridge toggles. FulfillmentContent passes both down to IngridWidgetContainer. User input is
 * reported upward as CheckoutViewAction values through onAction, and releaseWebView tears down
 * each WebView before it is replaced and when the screen leaves composition.
 */
package com.dralavia.sdk.internal.ui.checkout

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import app.checkout.CheckPostCode
import app.checkout.ValidateForm as ConfirmAddress
import app.checkout.FormFieldValueChangedAction as ContactFieldChanged
import app.checkout.FormFieldValueChanged as FieldChanged
import app.checkout.ExpandForm as Save
import app.checkout.SaveAddressChecked as SaveAddressChanged
import app.checkout.ExpandFormAction as SaveContact
import app.checkout.ValidateFormFieldsAction as ValidateContact
import app.checkout.ValidateFormFieldAction as ValidateContactField
import app.checkout.ValidateFormFieldEvent as ValidateField
import app.checkout.ValidateForm
import app.checkout.state.ViewState
import com.hm.monki.monkispace.R
import app.previews.ColoredSurface
import app.checkout2.CheckoutAddressActions
import app.checkout2.showCheckoutHelp as CheckoutHelpSection
import app.checkout2.DeliveryOptions
import app.checkout2.PaymentSummary
import app.config.ContentType
import app.config.Environment2 as Environment
import app.config.SlSessionState
import app.preview.DeliveryStatus
import app.cart.quantity.FieldSummary
import app.cart.quantity.FieldType
import app.cart.quantity.FormField
import app.cart.quantity.FormFieldsSection
import app.checkout.model.FulfillmentMethod
import app.checkout.model.FulfillmentType
import app.repository.FulfillmentSystem
import app.repository.formatAddress
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import app.checkout.web.DeliveryScriptBridge
import app.checkout.web.ScriptAssetLoader
import app.checkout.web.ScriptWebViewClient
import app.checkout.web.WebViewScreen

/**
 * Top-level screen: it owns the widget WebView lifecycle and picks which section to show from
 * state.deliveryState.checkoutType.
 */
@Composable
internal fun FromStoreCheckout(
    state: ViewState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onAction: (CheckoutViewAction) -> Unit = {},
) {
    val context = LocalContext.current
    // Holds the current widget view, replaced only inside the LaunchedEffect below; while it is
    // null, IngridWidgetContainer shows a progress indicator.
    var webView by remember { mutableStateOf<WebView?>(null) }
    // Set only by the bridge's onToggleFullscreen callback and passed through to WebViewScreen.
    var loaded by remember { mutableStateOf(false) }

    // Keyed on the widget URL, so a new value cancels the running block and reruns it; the value
    // read as url is loaded as HTML data, and for providers other than Ingrid nothing happens and
    // webView keeps whatever it holds.
    LaunchedEffect(state.widget?.url) {
        if (state.store.deliveryProvider == FulfillmentSystem.Ingrid) {
            val html = state.widget?.url
            // The old view is detached and destroyed before being replaced, so a rebuild never
            // leaves two widget WebViews alive; if html is null, webView becomes null and the
            // spinner shows.
            releaseWebView(webView)
            webView = if (html != null) {
                // The script is only read when the client first asks for it.
                val assetLoader = lazy(ScriptAssetLoader(context))
                WebView(context).apply {
                    // Page script reaches the bridge under the name "Android": price changes
                    // become IngridDeliveryOptionChanged, address changes are forwarded with their
                    // value, and the fullscreen toggle writes straight into loaded.
                    addJavascriptInterface(
                        DeliveryScriptBridge(
                            onPriceChange = { onAction(CheckoutViewAction.IngridDeliveryOptionChanged) },
                            onToggleFullscreen = { loaded = it },
                            onDeliveryAddressChange = {
                                onAction(CheckoutViewAction.IngridDeliveryAddressChanged(it))
                            }
                        ),
                        "Android",
                    )
                    // Full width with content-driven height, so the widget grows with the page it
                    // renders.
                    this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The client receives the view it belongs to along with the lazily created
                    // loader.
                    webViewClient = ScriptWebViewClient(
                        webView = this,
                        scriptSource = assetLoader,
                        context = context
                    )
                    // JavaScript has to be on for both the widget and the bridge above; the base
                    // URL passed below lets relative references in the HTML resolve against the
                    // chosen CDN host.
                    settings.javaScriptEnabled = true
                    // DOM storage is left off for this view.
                    settings.domStorageEnabled = false
                    // The widget script is served from the stage CDN in development builds
                    loadDataWithBaseURL(
                        if (SlSessionState.sessionHelper.environment == Environment.DEVELOPMENT)
                            "https://cdn-stage.ingrid.com"
                        else
                            "https://cdn.ingrid.com",
                        html,
                        null,
                        null,
                        null
                    )
                }
            } else {
                // No widget HTML means no view to host.
                null
            }
        }
    }

    // Runs once per composition lifetime; the dispose lambda reads the webView state when it
    // fires, so it releases whichever view is current at that moment, not the one present at first
    // composition.
    DisposableEffect(Unit) {
        onDispose { releaseWebView(webView) }
    }

    Column {
        val delivery = state.deliveryState
        val fulfillmentType = delivery?.checkoutType
        // With no deliveryState or no checkoutType, only the spacing, surface and help section
        // after this Column are drawn.
        if (fulfillmentType != null) {
            Spacer(Modifier.height(18.dp))
            val store = state.store
            // The express delivery price is passed only for the Ingrid provider; every other
            // provider gets null.
            DeliveryOptions(
                fulfillmentType,
                store.buyOnlinePickupInStoreEnabled,
                store.shipFromStoreAvailable,
                if (store.deliveryProvider == FulfillmentSystem.Ingrid) delivery?.expressDeliveryCurrentPrice else null,
                store.name,
                store.cutOffForToday,
                { type -> onAction(CheckoutViewAction.DeliveryOptionChanged(type)) },
            )
            // Animates the height change when the content swaps between the fulfillment area and
            // the contact section.
            Column(Modifier.animateContentSize()) {
                if (fulfillmentType == FulfillmentType.ShipFromStore) {
                    FulfillmentContent(state, webView, loaded, keyboardController, focusManager, onAction)
                } else {
                    ContactSection(state, keyboardController, focusManager, onAction)
                }
            }
            // The payment summary appears only once state reports the checkout as submittable.
            if (state.isSubmittable) {
                Spacer(Modifier.height(24.dp))
                val summary = state.paymentSummary
                val totalText = summary.totalCharge?.formatAmount(true)
                // Carries the total taxes only when vatIncludedInPrice is exactly false; true or
                // null both yield null.
                val deliveryText = if (summary.vatIncludedInPrice == false) {
                    summary.totalTaxes?.formatAmount(true)
                } else {
                    null
                }
                // Null when showOrderDetails is false, otherwise a callback dispatching
                // ShowOrderDetails.
                val onEdit = if (summary.showOrderDetails) {
                    { onAction(CheckoutViewAction.ShowOrderDetails) }
                } else {
                    null
                }
                PaymentSummary(
                    totalText,
                    deliveryText,
                    summary.isLoading,
                    summary.actionButtonState,
                    { onAction(CheckoutViewAction.ContinueToPayment) },
                    { link -> onAction(CheckoutViewAction.LinkClicked(link)) },
                    false,
                    state.flags.finalSaleEnabled,
                    onViewDetailsClicked = onEdit,
                )
            }
        }
    }
    // These are emitted after the Column, so they show even when no fulfillment type is set.
    Spacer(Modifier.height(24.dp))
    ColoredSurface()
    Spacer(Modifier.height(20.dp))
    CheckoutHelpSection({ link -> onAction(CheckoutViewAction.LinkClicked(link)) })
}

/**
 * Detaches the view from its parent before destroying it; a null view makes both steps no-ops.
 */
private fun releaseWebView(view: WebView?) {
    (view?.parent as? ViewGroup)?.removeView(view)
    view?.destroy()
}

/**
 * Full delivery address form used on the GreyOrange path, plus save and confirm actions when the
 * form is editable.
 */
@Composable
private fun AddressFormSection(
    state: ViewState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onAction: (CheckoutViewAction) -> Unit,
) {
    Column {
        val title = stringResource(R.string.sl_checkoutAddressForm_title_label)
        // Each field's change and validation callbacks capture that field object; a missing form
        // yields an empty list.
        val fields = state.deliveryAddressForm?.allFields?.map {
            FormField(
                it.value,
                it.type,
                it.required,
                it.hasError,
                { v -> onAction(FieldChanged(it, v)) },
                { onAction(ValidateField(it)) },
                it.isEditable
            )
        } ?: emptyList()
        val form = state.deliveryAddressForm
        // Scroll-to-error is requested only when state asks for it and the form has an invalid
        // field; with no form the comparison is false, so no scroll.
        FormFieldsSection(
            title,
            fields,
            form?.editable ?: false,
            { onAction(Save) },
            {},
            keyboardController,
            focusManager,
            state.scrollToError && form?.isAllValid() == false,
            { onAction(ValidateForm) },
            state.basket.shoppingMode
        )
        // The save checkbox and confirm button show only for an editable form.
        if (form?.editable == true) {
            val delivery = state.deliveryState
            // The button shows loading while deliveryState.isLoading is true; null or false keeps
            // it enabled.
            val buttonState = if (delivery?.isLoading == true) LoadingState.Loading else LoadingState.Enabled
            CheckoutAddressActions(
                buttonState,
                state.userDetails.isVerified,
                delivery?.isSaveAddressChecked == true,
                { checked -> onAction(SaveAddressChanged(checked)) },
                {
                    // Focus is cleared with force before ConfirmAddress is dispatched, so no field
                    // keeps focus when the address is confirmed.
                    focusManager.clearFocus(true)
                    onAction(ConfirmAddress)
                },
            )
        }
    }
}

/**
 * Chooses among three outputs: a fixed 400dp bordered placeholder in inspection mode, the hosted
 * WebView when one exists, or a progress indicator.
 */
@Composable
private fun IngridWidgetContainer(
    webView: WebView?,
    loaded: Boolean,
) {
    // A WebView can't be hosted in inspection mode, so a placeholder is drawn instead
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp)
                .padding(20.dp)
                .border(1.dp, LocalSlColors.current.textPrimary, RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text("Ingrid Widget placeholder")
        }
    } else if (webView != null) {
        // Keyed on the view, so a new WebView replaces the released one on screen.
        key(webView) { WebViewScreen(webView, loaded) }
    } else {
        // Shown until the LaunchedEffect assigns a view, and indefinitely when there is no widget
        // HTML.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Post code entry step: a one-field form, an animated delivery status line and a small check
 * button.
 */
@Composable
private fun PostCodeSection(
    state: ViewState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onAction: (CheckoutViewAction) -> Unit
) {
    val field = state.deliveryAddressForm?.getField(FieldType.PostCode)
    // Ingrid stores get the delivery-details title; every other provider reuses the address form
    // title.
    val postCodeTitle = if (state.store.deliveryProvider == FulfillmentSystem.Ingrid) {
        stringResource(R.string.sl_checkoutDelivery_details_to_title)
    } else {
        stringResource(R.string.sl_checkoutAddressForm_title_label)
    }
    // If the form has no PostCode field, the list is empty but the section, status and check
    // button still render.
    val fields = field?.let {
        val helpText = stringResource(R.string.sl_checkoutAddressForm_postcode_help_text)
        listOf(
            FormField(
                it.value,
                it.type,
                it.required,
                it.hasError,
                { v -> onAction(FieldChanged(it, v)) },
                { onAction(ValidateField(it)) },
                it.isEditable,
                helpText
            )
        )
    } ?: emptyList()
    val form = state.deliveryAddressForm
    // Its second callback validates only the post code field, and only when that field exists.
    FormFieldsSection(
        postCodeTitle,
        fields,
        form?.editable ?: false,
        { onAction(Save) },
        { field?.let { onAction(ValidateField(it)) } },
        keyboardController,
        focusManager,
        state.scrollToError && form?.isAllValid() == false,
        { onAction(ValidateForm) },
        state.basket.shoppingMode
    )
    val delivery = state.deliveryState
    // FulfillmentContent calls this section only while initialPostCodeIsValidated is not true, so
    // in that path visibility hinges on postCodeError being true.
    AnimatedVisibility(
        visible = delivery?.initialPostCodeIsValidated == true || delivery?.postCodeError == true,
        enter = fadeIn() + expandVertically() + slideInVertically(),
        exit = fadeOut() + shrinkVertically() + slideOutVertically(),
    ) {
        Spacer(Modifier.height(20.dp))
        val currentForm = state.deliveryAddressForm
        // The first argument is true only when postCodeError is exactly false; a missing post code
        // value falls back to an empty string.
        DeliveryStatus(
            state.deliveryState?.postCodeError == false,
            currentForm?.getField(FieldType.PostCode)?.value ?: "",
            currentForm?.getField(FieldType.City)?.value,
            Modifier.padding(horizontal = 20.dp)
        )
    }
    Spacer(Modifier.height(20.dp))
    val buttonModifier = Modifier.padding(horizontal = 20.dp)
    // Same loading rule as the address form: loading only while deliveryState.isLoading is true.
    val buttonState = if (delivery?.isLoading == true) LoadingState.Loading else LoadingState.Enabled
    val checkLabel = stringResource(R.string.sl_checkoutPostalCodeForm_check_action)
    PrimaryButton(
        { onAction(CheckPostCode) },
        checkLabel,
        buttonModifier,
        buttonState,
        ButtonSize.Small
    )
    Spacer(Modifier.height(8.dp))
}

/**
 * Shows an editable personal-details form while the email is unknown, otherwise a read-only
 * summary of the same fields.
 */
@Composable
internal fun ContactSection(
    state: ViewState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    postViewAction: (CheckoutViewAction) -> Unit
) {
    val basket = state.basket
    // FromStore shopping mode uses the contact-information title, and every other mode uses the
    // customer-details label.
    val title = if (basket.shoppingMode == FulfillmentMethod.FromStore)
        stringResource(R.string.sl_checkoutContactInformation_title)
    else
        stringResource(R.string.sl_checkout_customerDetails_label)
    val form = state.personalDetailsForm

    if (!state.emailKnown) {
        val formTitle = if (basket.shoppingMode == FulfillmentMethod.FromStore)
            stringResource(R.string.sl_checkoutContactInformation_title)
        else
            stringResource(R.string.sl_checkout_customerDetails_label)
        val fields = form.allFields.map { f ->
            FormField(
                f.value,
                f.type,
                f.required,
                f.hasError,
                { v -> postViewAction(ContactFieldChanged(f, v)) },
                { postViewAction(ValidateContactField(f)) },
                f.isEditable
            )
        }
        // Unlike the address forms, scrollToError is passed as is, without checking whether any
        // field is invalid.
        FormFieldsSection(
            formTitle,
            fields,
            form.editable,
            { postViewAction(SaveContact) },
            { postViewAction(ValidateContact) },
            keyboardController,
            focusManager,
            state.scrollToError,
            { postViewAction(ValidateForm) },
            basket.shoppingMode
        )
    } else {
        Spacer(Modifier.height(16.dp))
        // The header goes through applyTextCase with the label style and is drawn with that same
        // style.
        val headerText = title.applyTextCase(LocalTypography.current.label)
        Text(
            headerText,
            Modifier.padding(horizontal = 20.dp),
            style = LocalTypography.current.label
        )
        Spacer(Modifier.height(16.dp))
        val summaryModifier = Modifier.padding(horizontal = 20.dp)
        // The summary is built from each field's value and type only, with no callbacks.
        FieldSummary(
            form.allFields.map { FormField(it.value, it.type) },
            modifier = summaryModifier
        )
    }
}

/**
 * Picks the ship-from-store content: the post code step until the initial post code is validated,
 * then the provider-specific area.
 */
@Composable
private fun FulfillmentContent(
    state: ViewState,
    webView: WebView?,
    loaded: Boolean,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onAction: (CheckoutViewAction) -> Unit
) {
    // A null deliveryState also counts as not validated, so the post code step shows.
    if (state.deliveryState?.initialPostCodeIsValidated != true)
        PostCodeSection(state, keyboardController, focusManager, onAction)
    else
        when (state.store.deliveryProvider) {
            FulfillmentSystem.Ingrid -> IngridWidgetContainer(
                webView,
                loaded
            )

            // GreyOrange gets the address form; every other provider renders nothing here.
            FulfillmentSystem.GreyOrange -> AddressFormSection(state, keyboardController, focusManager, onAction)
            else -> {}
        }
}
