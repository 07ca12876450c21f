/*
 * Runs the checkout screen. A nullable ViewState flow holds the screen, and a separate flow holds
 * the store-location verification status. Each view action goes through one handler that edits the
 * state, starts repository calls or emits navigation effects. Payment-preview requests share one
 * job slot, so a newer request cancels an older one. A combined flow of state and location status
 * sets the action button. State edits do nothing until some caller sets a non-null state, and init
 * starts all collectors.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.analytics.AnalyticsReporter
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import app.checkout.FormFieldValueChanged as AddressFieldValueChanged
import app.checkout.CheckPostCode
import app.checkout.FormFieldValueChangedAction as ContactFieldValueChanged
import checkoutui.DeliveryAddressSelected
import checkoutui.DismissDeliveryOptions
import app.checkout.ValidateForm as RefreshDeliveryOptions
import app.checkout.ConfirmLocation as RequestLocationPermission
import app.checkout.SaveAddressChecked
import app.checkout.ScrollToError
import app.checkout.SelfCheckoutNotAvailableDialog
import app.checkout.ExpandForm as ToggleAddressForm
import app.checkout.ExpandFormAction as ToggleContactForm
import app.checkout.TransferToStoreInAnotherCountryDialog
import app.checkout.LocationScannerResultJob
import app.checkout.StartCurrentStoreJob
import app.checkout.ValidateFormFieldAction as ValidateContactField
import app.checkout.ValidateFormFieldsAction as ValidateContactForm
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import app.navigation.ShopAction as AnalyticsEvent
import app.ui.extensions.collectFlow
import app.cart.quantity.FieldType
import formatting.DateFormatter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import checkout.CheckoutDependencies as BasketMapper
import model.AdditionalItem
import model.AdditionalItemType
import app.checkout.model.FulfillmentType
import app.checkout.state.PaymentSummaryState
import app.checkout.model.ShoppingBags as ShoppingBagSelection
import app.checkout.model.FulfillmentMethod as ShoppingMode
import app.repository.FulfillmentSystem
import app.repository.ReachLevel
import app.repository.Result
import app.repository.Store
import app.repository.formatAddress
import app.config.SlSessionState
import app.checkout.state.DeliveryState2 as DeliveryState
import app.checkout.state.ViewState
import app.store.SelectStoreUseCase
import app.store.StoreLookupOutcome
import app.checkout.ApplyFieldValues
import app.checkout.ApplyAddressState
import app.checkout.EnableDeliverySection
import app.checkout.DisableDeliverySection
import app.cart.quantity.FormState
import app.repository.PostCodeAvailabilityCoroutine
import app.repository.wrapApiCall
import app.checkout.model.PaymentPreview
import app.basket2.Price
import app.repository.PaymentPreviewContinuation
import ui.button.LoadingState
import basket.ValidateStockQuantityUseCase

/**
 * The view model shares its state flows, repositories and helpers with the continuation and job
 * classes it passes itself to.
 */
internal class CheckoutViewModel(
    val app: Application,
) : SlViewModel<CheckoutViewAction, CheckoutEffect>(app) {

    /**
     * Holds the latest payment-preview request. fetchPaymentPreview cancels it before starting a
     * new one, so only the newest totals are written.
     */
    private var fetchJob: Deferred<Result<PaymentPreview>>? = null
    var selectedBag: SlAdditionalItem? = null

    val checkoutRepo by lazy { repository.checkoutRepository }
    val basketRepo by lazy { repository.basketRepository }
    private val userRepo by lazy { repository.userRepository }
    val storeRepo by lazy { repository.storeRepository }
    val orderRepo = lazy { repository.paymentRepository }
    private val inventoryRepo by lazy { repository.settingsRepository }
    val basketMapper = lazy { BasketMapper(storeRepo, basketRepo, userRepo) }
    val inventoryUseCase by lazy { ValidateStockQuantityUseCase(inventoryRepo) }
    private val selectStoreUseCase by lazy { SelectStoreUseCase(storeRepo, basketRepo) }
    private val dateFormatter = DateFormatter

    /**
     * Read once at construction, so this value does not follow later changes to the user state.
     */
    private val userVerified: Boolean = userRepo.userState.value?.isVerified ?: false

    /**
     * Filled by loadShoppingBags with one entry per item type. If a type appears twice,
     * associateBy keeps the last one. setBagQuantity does nothing without a ShoppingBag entry.
     */
    var bagsByType: Map<AdditionalItemType, AdditionalItem> = emptyMap()

    /**
     * Fixed at construction: the feature flag must be on and the selected store must not be a
     * special store. Every location-verification path checks this value.
     */
    val locationEnabled: Boolean = SlSessionState.sessionHelper.featureFlags.locationVerification &&
        storeRepo.storeStateFlow.value.store()?.isSpecialStore != true

    /**
     * checkoutState, mutableCheckoutState and state all expose this same flow, so a write through
     * any of them is seen by all.
     */
    val viewState = MutableStateFlow<ViewState?>(null)
    val checkoutState get() = viewState
    val mutableCheckoutState get() = viewState
    val state: StateFlow<ViewState?> = viewState
    /**
     * Holds the location verification status. It stays null when locationEnabled is false, because
     * only the location paths write to it.
     */
    private val actionStatus = MutableStateFlow<DeliveryState?>(null)
    val locationStatus: StateFlow<DeliveryState?> = actionStatus
    val actionStatusFlow get() = locationStatus
    private val totalsState = MutableStateFlow<PaymentPreview?>(null)

    /**
     * Subscribed in init. Actions are handled one at a time in the order they are posted through
     * onEvent.
     */
    val viewActionHandler = viewActions.onEach { action ->
        when (action) {
            CheckoutViewAction.CloseClicked -> navigateTo(CheckoutEffect.Back)
            CheckoutViewAction.CancelClicked -> navigateTo(CheckoutEffect.Cancel)
            CheckoutViewAction.ContinueToPayment -> {
                // validateForms writes the checked forms back to the state first, so field errors
                // show even when the check fails and the screen scrolls to them.
                if (viewState.validateForms()) {
                    startPayment(
                        onError = { navigateTo(CheckoutEffect.GenericErrorDialog) },
                        onInventoryError = { updatePaymentPreview() },
                        onStart = {
                            updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(isLoading = true)) }
                        }
                    )
                } else onEvent(ScrollToError)
            }

            // ScrollToError is handled here only as a state update; SetLoadingStateUpdate decides
            // what changes.
            ScrollToError -> updateState(viewState, SetLoadingStateUpdate)

            CheckoutViewAction.AddShoppingBag -> {
                val count = state.value?.shoppingBags?.quantity ?: 0
                // The count is clamped to 0 to 99. For example, adding at 99 stays at 99, and
                // removing at 0 stays at 0.
                setBagQuantity(minOf(count + 1, 99))
            }

            CheckoutViewAction.RemoveShoppingBag -> {
                val count = state.value?.shoppingBags?.quantity ?: 0
                setBagQuantity(maxOf(count - 1, 0))
            }

            CheckoutViewAction.ConfirmStoreLocation -> navigateTo(RequestLocationPermission)
            CheckoutViewAction.ContinueLocation -> navigateTo(RequestLocationPermission)
            is CheckoutViewAction.TermsAndPrivacyCheckBox -> {
                val checked = action.checked
                updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(termsAndConditionsCheckBox = checked)) }
            }

            is CheckoutViewAction.LinkClicked -> navigateTo(CheckoutEffect.OpenLink(action.linkType))
            CheckoutViewAction.ShowOrderDetails -> {
                // Copies the active basket's items, or passes an empty list if there is no basket.
                // Totals come from the latest preview.
                val items = basketRepo.activeBasket.value?.items?.toList() ?: emptyList()
                navigateTo(CheckoutEffect.OrderDetails(createOrderDetailsNavArgs(items)))
            }

            is CheckoutViewAction.DeliveryOptionChanged -> {
                val type = action.option
                // The new type is written first, so the reach checks below and any later preview
                // request see it.
                updateState(viewState) { it.copy(deliveryState = it.deliveryState?.copy(checkoutType = type)) }
                if (type == FulfillmentType.PickupInStore) {
                    // Pickup drops any stored post-code address before refreshing the preview.
                    storeRepo.clearPostCodeAddress()
                    updatePaymentPreview()
                } else if (type == FulfillmentType.ShipFromStore) {
                    when (state.value?.store?.reachType) {
                        ReachLevel.LimitedReach -> {
                            // Limited reach stores the post-code address again before the preview.
                            // The preview is refreshed only when every address field is valid.
                            storeRepo.postCodeAddress()?.let { storeRepo.setPostCodeAddress(it) }
                            if (state.value?.deliveryAddressForm?.isAllValid() == true) {
                                updatePaymentPreview()
                            }
                        }

                        ReachLevel.FullReach -> {
                            // Full reach refreshes only for the Ingrid provider and only after the
                            // widget reports a validated address.
                            if (state.value?.store?.deliveryProvider == FulfillmentSystem.Ingrid &&
                                state.value?.widget?.addressValidated == true
                            ) {
                                updatePaymentPreview()
                            }
                        }

                        null -> Logger.debug("Delivery reach not set for store: ${state.value?.store?.id}")
                        else -> {}
                    }
                }
            }

            CheckoutViewAction.IngridDeliveryOptionChanged -> updatePaymentPreview()
            is CheckoutViewAction.IngridDeliveryAddressChanged -> {
                // The widget's validated flag is stored before the refresh, so the action-button
                // and delivery checks read the new value.
                updateState(viewState) { it.copy(widget = it.widget?.copy(addressValidated = action.validated)) }
                updatePaymentPreview()
            }

            is ContactFieldValueChanged -> {
                updateState(viewState, UpdateFieldValueStateUpdate(action, this@CheckoutViewModel))
            }

            is ValidateContactField -> {
                // The form is taken from the current snapshot, and the named field is reset
                // through withFieldReset. Without a state, the form stays as it is.
                val form = state.value?.personalDetailsForm?.withFieldReset(action.field)
                updateState(viewState) { it.copy(personalDetailsForm = form ?: it.personalDetailsForm) }
            }

            // Flips only the editable flag and keeps the field values.
            ToggleContactForm -> updateState(viewState) { it.copy(personalDetailsForm = FormState(it.personalDetailsForm.fieldMap, !it.personalDetailsForm.editable)) }
            ValidateContactForm -> {
                val form = state.value?.personalDetailsForm?.withAllFieldsReset()
                updateState(viewState) { it.copy(personalDetailsForm = form ?: it.personalDetailsForm) }
            }

            is AddressFieldValueChanged -> {
                // ApplyPostCodeStateUpdate gets this view model as well as the action, so it can
                // call back into it.
                updateState(viewState, ApplyPostCodeStateUpdate(action, this@CheckoutViewModel))
            }

            ToggleAddressForm -> updateState(viewState) { it.copy(deliveryAddressForm = it.deliveryAddressForm?.let { f -> FormState(f.fieldMap, !f.editable) }) }
            is DeliveryAddressSelected -> {
                updateState(viewState) { it.copy(deliveryAddressForm = action.address) }
            }

            is SaveAddressChecked -> {
                updateState(viewState) { it.copy(deliveryState = it.deliveryState?.copy(isSaveAddressChecked = action.isChecked)) }
            }

            CheckPostCode -> {
                // Clears the post-code error flag before the lookup starts, so an earlier error
                // does not stay on screen.
                updateState(viewState) { it.copy(deliveryState = it.deliveryState?.copy(postCodeError = false)) }
                viewModelScope.launch {
                    // The preview is refreshed only when the lookup returns true. That happens
                    // when the post code is deliverable, or when there is no state or address form
                    // to check.
                    if (lookupPostCodeAddress()) {
                        updatePaymentPreview()
                    }
                }
            }

            RefreshDeliveryOptions -> viewModelScope.launch { confirmOrder() }
            // Setting the widget to null hides the delivery options.
            DismissDeliveryOptions -> updateState(viewState) { it.copy(widget = null) }
        }
    }

    /**
     * Recomputes on every state change and every location-status change. distinctUntilChanged
     * stops the write below from looping, because that write changes the state and triggers this
     * flow again with the same result.
     */
    val updateActionButtonFlow = combine(state.filterNotNull(), locationStatus) { current, _ ->
        var enabled = false
        val paymentState = current.paymentSummary
        // In store mode the Ingrid provider always enables the button. Other providers need the
        // fulfilment type's conditions: no loading, the store flag for that type, and, when
        // shipping, a fully valid address form.
        if (current.basket.shoppingMode == ShoppingMode.FromStore) {
            val store = current.store
            if (store.deliveryProvider != FulfillmentSystem.Ingrid) {
                when (current.deliveryState?.checkoutType) {
                    FulfillmentType.PickupInStore -> {
                        if (!paymentState.isLoading && store.buyOnlinePickupInStoreEnabled) {
                            enabled = true
                        }
                    }

                    FulfillmentType.ShipFromStore -> {
                        if (!paymentState.isLoading && current.deliveryAddressForm?.isAllValid() == true && store.buyOnlineShipFromStoreEnabled) {
                            enabled = true
                        }
                    }

                    else -> {}
                }
            } else {
                enabled = true
            }
        } else if (!paymentState.isLoading) {
            // Outside store mode the button needs no loading, a verified user or a checked terms
            // box, and, with location on, a Verified status.
            if ((userVerified || paymentState.termsAndConditionsCheckBox) &&
                (if (locationEnabled) locationStatus.value is DeliveryState.Verified else true)
            ) {
                enabled = true
            }
        }
        enabled
    }.distinctUntilChanged().onEach { enabled ->
        updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(actionButtonState = if (enabled) LoadingState.Enabled else LoadingState.Disabled)) }
    }

    init {
        // Sets the starting status: Verified with the store's formatted address if the session
        // already holds a verified current store, otherwise Pending.
        if (locationEnabled) {
            val verifier = SlSessionState.analytics
            if (verifier.verifiedStoreStatus.value != null && verifier.isCurrentStoreVerified()) {
                actionStatus.update {
                    DeliveryState.Verified(
                        SlSessionState.analytics.verifiedStoreStatus.value?.store?.let { it.formatAddress() } ?: ""
                    )
                }
            } else {
                actionStatus.update { DeliveryState.Pending }
            }
        }
        if (locationEnabled) {
            // Each new non-null verified store status refreshes the preview.
            collectFlow(SlSessionState.analytics.verifiedStoreStatus) { status ->
                if (status != null) updatePaymentPreview()
            }
        }
        // Keeps the basket in the state current. The update does nothing until the state exists.
        collectFlow(basketRepo.activeBasketFlow.filterNotNull()) { basket ->
            updateState(viewState) { it.copy(basket = basket) }
        }
        // Both collectors start here, so actions posted before init finishes wait for the handler.
        updateActionButtonFlow.launchIn(viewModelScope)
        viewActionHandler.launchIn(viewModelScope)
    }

    /**
     * Returns true on success. It shows the bag selector only if one of the returned items is a
     * shopping bag. On failure the flags and bagsByType stay unchanged.
     */
    suspend fun loadShoppingBags(): Boolean {
        return when (val result = checkoutRepo.getMiscItems()) {
            is Result.Success -> {
                val hasShoppingBag = result.value.any { it.type == AdditionalItemType.ShoppingBag }
                updateState(viewState) { it.copy(flags = it.flags.copy(showShoppingBagSelector = hasShoppingBag)) }
                bagsByType = result.value.associateBy { it.type }
                true
            }

            is Result.Failure -> false
        }
    }

    suspend fun confirmOrder() {
        // Returns without doing anything if there is no selected store or that store has no
        // delivery provider.
        val fulfilmentSystem = storeRepo.selectedStore.first()?.deliveryProvider ?: return
        val delivery = state.value?.deliveryState
        updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(isLoading = true)) }
        // The values are read from the state at call time. An empty string stands in for a missing
        // basket id.
        val result = checkoutRepo.updateDeliveryOptions(
            state.value?.basket?.id ?: "",
            delivery?.deliverySessionId,
            state.value?.personalDetailsForm?.getField(FieldType.Email)?.value,
            state.value?.deliveryAddressForm?.findField(FieldType.Phone)?.value,
            state.value?.deliveryAddressForm?.toAddress(),
            state.value?.deliveryState?.isSaveAddressChecked ?: false,
            fulfilmentSystem
        )
        when (result) {
            is Result.Failure -> {
                updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(isLoading = false)) }
                navigateTo(CheckoutEffect.GenericErrorDialog)
            }

            is Result.Success -> {
                // The preview request is launched, not awaited. The loading flag is cleared at
                // once, and the preview clears it again when it succeeds.
                updatePaymentPreview()
                updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(isLoading = false)) }
            }
        }
    }

    fun onStoreChanged(previousStore: Store?, newStore: Store) {
        // A null previous store has a null country code, so it counts as another country and opens
        // the transfer dialog.
        if (previousStore?.countryCode != newStore.countryCode) {
            navigateTo(TransferToStoreInAnotherCountryDialog(newStore))
        } else if (!newStore.hasAdyenCheckout()) {
            navigateTo(SelfCheckoutNotAvailableDialog(newStore))
        } else {
            viewModelScope.launch {
                // Runs the store selection. onFailure is empty, so a failed selection only marks
                // the status Unverified.
                selectStoreAndSetVerified(newStore, onSuccess = { updatePaymentPreview() }, onFailure = {})
            }
        }
    }

    /**
     * Sends no email, phone or address, only the basket, session, save flag and the given
     * provider. On success ApplyAddressState applies the result to the state.
     */
    suspend fun refreshWithFulfilmentType(fulfilmentSystem: FulfillmentSystem) {
        val current = state.value ?: return
        val delivery = current.deliveryState
        val result = checkoutRepo.updateDeliveryOptions(
            current.basket.id,
            delivery?.deliverySessionId,
            null,
            null,
            null,
            delivery?.isSaveAddressChecked == true,
            fulfilmentSystem
        )
        when (result) {
            is Result.Success -> updateState(viewState, ApplyAddressState(result))
            is Result.Failure -> navigateTo(CheckoutEffect.GenericErrorDialog)
        }
    }

    private suspend fun fetchPaymentPreview(
        basketId: String,
        currency: String
    ): Result<PaymentPreview>? {
        // If an earlier caller is still awaiting the cancelled job, its await throws a
        // cancellation, so its own follow-up steps, such as a rollback, are skipped.
        fetchJob?.cancel()
        viewModelScope.async {
            // additionalItems() runs inside the job, so it reads the bag selection as it is when
            // the job runs.
            wrapApiCall { checkoutRepo.PaymentPreviewContinuation(currency, basketId, additionalItems(), null, null) }.also { result ->
                if (result is Result.Success) totalsState.value = result.value
                // The summary shows the preview's totals.
                if (result is Result.Success) updateState(viewState) { it.copy(paymentSummary = it.paymentSummary.copy(totalCharge = Price(result.value.totalCharge, currency), subTotal = Price(result.value.subTotal, currency), totalTaxes = Price(result.value.totalTaxes, currency), vatIncludedInPrice = result.value.vatIncludedInPrice, showOrderDetails = SlSessionState.sessionHelper.featureFlags.checkoutOrderDetails, isLoading = false)) }
            }
        }.also { fetchJob = it }.start()
        // Waits for the job it just stored and returns that job's result to the caller.
        return fetchJob?.await()
    }

    suspend fun lookupPostCodeAddress(): Boolean {
        // With no state or no address form there is nothing to check, so the method returns true.
        val current = state.value ?: return true
        val addressForm = current.deliveryAddressForm ?: return true
        val validatedForm = addressForm.withFieldReset(addressForm.getField(FieldType.PostCode))
        updateState(viewState) { it.copy(deliveryAddressForm = validatedForm) }
        val postCodeField = validatedForm.getField(FieldType.PostCode)
        // Both an error and an unknown error state stop the lookup.
        if (postCodeField.hasError != false) {
            return false
        }
        updateState(viewState, EnableDeliverySection)
        // Whitespace is removed before the lookup, so "12 345" is sent as "12345".
        val postCode = addressForm.getField(FieldType.PostCode).value.filterNot { it.isWhitespace() }
        return when (val result = wrapApiCall { PostCodeAvailabilityCoroutine(storeRepo, postCode)() }) {
            is Result.Failure -> {
                updateState(viewState, DisableDeliverySection)
                navigateTo(CheckoutEffect.GenericErrorDialog)
                false
            }

            is Result.Success -> {
                // City and state are filled from the lookup, with empty strings when the service
                // gives no value.
                val values = mapOf(
                    FieldType.City to (result.value.cityArea ?: ""),
                    FieldType.State to (result.value.state ?: "")
                )
                updateState(viewState, ApplyFieldValues(values, result))
                val address = result.value
                // Only deliverable addresses are stored. The return value tells the caller whether
                // to refresh the preview.
                if (address.deliveryAvailable) {
                    storeRepo.setPostCodeAddress(address)
                }
                address.deliveryAvailable
            }
        }
    }

    fun startPayment(
        onError: (() -> Unit)?,
        onInventoryError: (() -> Unit)?,
        onStart: (() -> Unit)?
    ) {
        // onStart runs before the basket check, so the loading flag is set even when there is no
        // basket.
        onStart?.invoke()
        val basket = state.value?.basket ?: return
        viewModelScope.launch {
            // Out of stock shows the out-of-stock sheet, a failed check the error dialog. Only
            // sufficient stock proceeds to payment.
            CheckInventoryContinuation(this@CheckoutViewModel, basket, { proceedToPayment() })()
        }
    }

    /**
     * Preview totals are null until a preview has succeeded. The currency is passed as totalText.
     */
    fun createOrderDetailsNavArgs(items: List<BasketItem>): CheckoutOrderDetailsNavArgs {
        // The totals of the latest payment preview.
        val total = totalsState.value?.totalCharge
        val deliveryFee = totalsState.value?.shippingFee
        val subtotal = totalsState.value?.subTotal
        val discount = totalsState.value?.carryoutBagCharge
        val totalText = viewState.value?.basket?.currency
        val taxIncluded = totalsState.value?.vatIncludedInPrice
        // Falls back to ScanAndPay when there is no delivery state, and to an empty country code
        // when there is no store.
        val fulfillmentType = viewState.value?.deliveryState?.checkoutType ?: FulfillmentType.ScanAndPay
        val bagPrice = viewState.value?.shoppingBags?.totalPrice()
        val countryCode = viewState.value?.store?.countryCode ?: ""
        return CheckoutOrderDetailsNavArgs(
            total,
            subtotal,
            totalsState.value?.totalTaxes,
            discount,
            bagPrice,
            deliveryFee,
            totalText,
            taxIncluded,
            items,
            fulfillmentType,
            countryCode
        )
    }

    fun isCheckoutAvailable(): Boolean = true

    fun onLocationPermissionGranted() {
        // Does nothing when location verification is off. Otherwise the status moves to Pending
        // while the closest store is looked up.
        if (!locationEnabled) return
        viewModelScope.launch {
            actionStatus.update { DeliveryState.Pending }
            val closestStore = SlSessionState.analytics.findClosestStore.value()
            val selectedStore = storeRepo.selectedStore.first()
            if (closestStore == null) {
                actionStatus.update { DeliveryState.Unverified }
            } else if (closestStore == selectedStore) {
                markStoreVerified(closestStore)
            } else {
                onStoreChanged(selectedStore, closestStore)
            }
        }
    }

    fun proceedToPayment() {
        // The analytics event is logged before the basket-id check.
        state.value?.basket?.let { basket ->
            AnalyticsReporter.logEvent(AnalyticsEvent.InAppCheckout(false, basket), null)
        }
        val basketId = state.value?.basket?.id ?: return
        viewModelScope.launch { ContinueToPaymentContinuation(this@CheckoutViewModel, basketId, additionalItems())() }
    }

    fun onBasketClaimed(basket: ClaimedBasket?) {
        // A claimed basket in a special store also posts BasketClaimed, but the setup job below
        // still runs.
        if (basket != null && storeRepo.storeStateFlow.value.store()?.isSpecialStore == true) {
            navigateTo(CheckoutEffect.BasketClaimed)
        }
        // Only the first claimed shopping bag is passed on. A null basket passes a null bag.
        val shoppingBag = basket?.shoppingBags?.firstOrNull()
        viewModelScope.launch {
            // Builds the view state, loads the shopping bags and applies the delivery options.
            OnViewCreatedJob(this@CheckoutViewModel, shoppingBag, basket).run()
        }
    }

    suspend fun selectStoreAndSetVerified(
        store: Store,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Returns without calling either callback when location verification is off.
        if (!locationEnabled) return
        actionStatus.update { DeliveryState.Pending }
        when (selectStoreUseCase.selectStore(store, false)) {
            is StoreLookupOutcome.Success -> {
                markStoreVerified(store)
                onSuccess()
            }

            is StoreLookupOutcome.Failure -> {
                actionStatus.update { DeliveryState.Unverified }
                onFailure()
            }
        }
    }

    fun setBagQuantity(quantity: Int) {
        viewModelScope.launch {
            // The state snapshot is read inside the coroutine. A missing basket or a missing
            // ShoppingBag item ends the call with nothing changed.
            val basket = state.value?.basket ?: return@launch
            val bag = bagsByType[AdditionalItemType.ShoppingBag] ?: return@launch
            val previousBag = state.value?.shoppingBags
            // The new selection is shown before the preview, and the previous selection is
            // restored if the preview fails.
            updateState(viewState) { it.copy(shoppingBags = ShoppingBagSelection(bag.barcode, quantity, bag.price)) }
            val result = fetchPaymentPreview(basket.id, basket.currency)
            if (result !is Result.Success) {
                updateState(viewState) { it.copy(shoppingBags = previousBag ?: it.shoppingBags) }
            }
        }
    }

    /**
     * Launches and does not wait. The shared job slot means a rapid second call replaces this one.
     */
    fun updatePaymentPreview() {
        viewModelScope.launch {
            val current = state.value ?: return@launch
            fetchPaymentPreview(current.basket.id, current.basket.currency)
        }
    }

    /**
     * Records the store in the session, where init and the verified-status collector read it, and
     * shows its formatted address.
     */
    private fun markStoreVerified(store: Store) {
        SlSessionState.analytics.recordVerifiedStore(store)
        actionStatus.update { DeliveryState.Verified(store.formatAddress()) }
    }

    /**
     * Events posted here reach viewActionHandler.
     */
    fun onEvent(event: CheckoutEvent) = postViewAction(event)

    // The chosen shopping bags as the additional items of the preview and the payment.
    private fun additionalItems() = listOfNotNull(state.value?.shoppingBags?.let { b -> b.id?.let { SlAdditionalItem(it, b.quantity) } })
    val sessionRepo get() = basketRepo
    /**
     * Sets Pending even when location verification is off.
     */
    fun resetDeliveryState() = actionStatus.update { DeliveryState.Pending }

    val deliveryState get() = locationStatus
    val mutableDeliveryState get() = actionStatus
    val shouldCheckActionStatus get() = locationEnabled

    // Saving the card is offered to verified users only.
    val showStorePaymentField get() = userVerified

    suspend fun getCurrentStore() = StartCurrentStoreJob(this).run()

    fun onStoreIdSelected(storeId: String) {
        // The scan result is handled only when location verification is on.
        if (locationEnabled) viewModelScope.launch { LocationScannerResultJob(this@CheckoutViewModel, storeId).run() }
    }

    fun onDialogDismissed(effect: CheckoutEffect) {
        viewModelScope.launch {
            // Only the two store dialogs have dismiss handling. Other effects are ignored.
            when (effect) {
                is TransferToStoreInAnotherCountryDialog -> TransferDialogDismissedAction(this@CheckoutViewModel, effect.store).run()
                is SelfCheckoutNotAvailableDialog -> SelfCheckoutDismissContinuation(this@CheckoutViewModel, effect.store)()
            }
        }
    }

    fun onPaymentResultSuccess() {
        // Does nothing when the state or its basket items are missing.
        val items = checkoutState.value?.basket?.items ?: return
        viewModelScope.launch { PaymentSuccessContinuation(this@CheckoutViewModel, items)() }
    }

    fun onPaymentResultFailed() = navigateTo(CheckoutEffect.PaymentFailed)

    fun onPaymentResultUnknown() {
        viewModelScope.launch { PaymentReturnContinuation(this@CheckoutViewModel)() }
    }

    /**
     * Both this method and updateViewState call the companion version, so callers get the same
     * null check.
     */
    fun updateState(viewState: MutableStateFlow<ViewState?>, action: (ViewState) -> ViewState) = Companion.updateState(viewState, action)

    fun updateViewState(viewState: MutableStateFlow<ViewState?>, action: (ViewState) -> ViewState) = Companion.updateState(viewState, action)

    companion object {
        // Does nothing while the state is not loaded yet.
        fun updateState(stateFlow: MutableStateFlow<ViewState?>, transform: (ViewState) -> ViewState) {
            // The transform runs on this snapshot, not on the value inside update.
            val current = stateFlow.value ?: return
            stateFlow.update { transform(current) }
        }
    }
}

// Validates the contact form, and the address form when shipping from store; Ingrid shipments skip the check.
private fun MutableStateFlow<ViewState?>.validateForms(): Boolean {
    val current = value
    val skipForms = current != null &&
        current.store.deliveryProvider == FulfillmentSystem.Ingrid &&
        current.deliveryState?.checkoutType == FulfillmentType.ShipFromStore
    if (skipForms) return true
    // Fields are reset through withAllFieldsReset. The address form is reset only when shipping
    // and is otherwise kept as it is.
    val contactForm = value?.personalDetailsForm?.withAllFieldsReset()
    val addressForm = if (value?.deliveryState?.checkoutType == FulfillmentType.ShipFromStore) {
        value?.deliveryAddressForm?.withAllFieldsReset()
    } else {
        value?.deliveryAddressForm
    }
    // The checked forms are written back before the result is computed, so their field errors
    // reach the screen.
    update { it?.copy(personalDetailsForm = contactForm ?: it.personalDetailsForm, deliveryAddressForm = addressForm) }
    // The address form counts only when shipping from store. Pickup and other types pass this part
    // of the check.
    val addressValid = if (value?.deliveryState?.checkoutType == FulfillmentType.ShipFromStore) {
        value?.store?.deliveryProvider == FulfillmentSystem.Ingrid || addressForm?.isAllValid() == true
    } else {
        true
    }
    return contactForm?.isAllValid() == true && addressValid
}
