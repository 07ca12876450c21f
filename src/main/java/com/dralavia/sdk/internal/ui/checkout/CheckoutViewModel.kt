package com.dralavia.sdk.internal.ui.checkout

import app.analytics.AnalyticsReporter
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import checkoutui.AddressFieldValueChanged
import app.checkout.CheckPostCode
import checkoutui.ContactFieldValueChanged
import checkoutui.DeliveryAddressSelected
import checkoutui.DismissDeliveryOptions
import checkoutui.RefreshDeliveryOptions
import checkoutui.RequestLocationPermission
import app.checkout.SaveAddressChecked
import app.checkout.SelfCheckoutNotAvailableDialog
import checkoutui.ToggleAddressForm
import checkoutui.ToggleContactForm
import app.checkout.TransferToStoreInAnotherCountryDialog
import app.checkout.LocationScannerResultJob
import app.checkout.StartCurrentStoreJob
import checkoutui.ValidateContactField
import checkoutui.ValidateContactForm
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import events.AnalyticsEvent
import app.ui.extensions.collectFlow
import app.cart.quantity.FieldType
import format.DateFormatter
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
import mapper.BasketMapper
import model.AdditionalItem
import model.AdditionalItemType
import app.checkout.model.FulfillmentType
import app.checkout.state.PaymentSummaryState
import model.ShoppingBagSelection
import model.ShoppingMode
import app.repository.FulfillmentSystem
import app.repository.ReachLevel
import app.repository.Result
import app.repository.Store
import repository.formatAddress
import app.config.SlSessionState
import app.checkout.state.DeliveryState
import app.checkout.state.ViewState
import app.store.SelectStoreUseCase
import basket.ValidateStockQuantityUseCase

internal class CheckoutViewModel(
    val app: Application,
) : SlViewModel<CheckoutViewAction, CheckoutEffect>(app) {

    private var fetchJob: Deferred<Result<PaymentSummaryState>>? = null
    private var selectedBag: SlAdditionalItem? = null

    val checkoutRepo by lazy { locator.checkoutRepository() }
    val basketRepo by lazy { repository.basketRepository }
    private val userRepo by lazy { repository.userRepository }
    val storeRepo by lazy { repository.storeRepository }
    val orderRepo = lazy { repository.paymentRepository }
    private val inventoryRepo by lazy { repository.settingsRepository }
    private val basketMapper: BasketMapper by lazy { BasketMapper(storeRepo, basketRepo, userRepo) }
    private val stockValidator by lazy { ValidateStockQuantityUseCase(inventoryRepo) }
    private val selectStoreUseCase by lazy { SelectStoreUseCase(storeRepo, basketRepo) }
    private val dateFormatter = DateFormatter()

    /**
     * Read once at construction, so later verification of the user does not re-enable the action
     * button. It also forces userRepo to resolve here rather than lazily.
     */
    private val userVerified: Boolean = userRepo.userDetails.value?.isVerified ?: false

    private var bagsByType: Map<AdditionalItemType, AdditionalItem> = emptyMap()

    /**
     * Fixed for the lifetime of the view model. It also resolves storeRepo during construction.
     */
    val locationEnabled: Boolean = SlSessionState.sessionHelper.featureFlags.isVelnoRoEnabled &&
        storeRepo.storeState.value.currentStore()?.isSpecialStore != true

    val viewState = MutableStateFlow<ViewState?>(null)
    val checkoutState get() = viewState
    val mutableCheckoutState get() = viewState
    val state: StateFlow<ViewState?> = viewState
    private val actionStatus = MutableStateFlow<DeliveryState?>(null)
    val locationStatus: StateFlow<DeliveryState?> = actionStatus
    val actionStatusFlow get() = locationStatus
    private val totalsState = MutableStateFlow<PaymentSummaryState?>(null)

    val viewActionHandler = viewActions.onEach { action ->
        when (action) {
            CheckoutViewAction.ClickBack -> navigateTo(CheckoutEffect.Back)
            CheckoutViewAction.CancelClicked -> navigateTo(CheckoutEffect.Cancel)
            CheckoutViewAction.ClickContinue -> {
                if (viewState.validateForms()) {
                    startPayment(
                        onError = { navigateTo(CheckoutEffect.GenericError) },
                        onInventoryError = { updatePaymentPreview() },
                        onStart = {
                            updateState(viewState) { it.copy(paymentState = it.paymentState.copy(isLoading = true)) }
                        }
                    )
                }
            }

            CheckoutViewAction.AddShoppingBag -> {
                // A missing bag selection counts as zero.
                val count = state.value?.shoppingBag?.quantity ?: 0
                // Keeps the quantity at most 99. Removal below keeps it at least 0.
                setBagQuantity(minOf(count + 1, 99))
            }

            CheckoutViewAction.RemoveShoppingBag -> {
                val count = state.value?.shoppingBag?.quantity ?: 0
                setBagQuantity(maxOf(count - 1, 0))
            }

            CheckoutViewAction.ConfirmStoreLocation -> navigateTo(RequestLocationPermission)
            CheckoutViewAction.ContinueLocation -> navigateTo(RequestLocationPermission)
            is CheckoutViewAction.TermsAndPrivacyCheckBox -> {
                val checked = action.checked
                updateState(viewState) { it.copy(paymentState = it.paymentState.copy(termsAccepted = checked)) }
            }

            is CheckoutViewAction.LinkClicked -> navigateTo(CheckoutEffect.OpenLink(action.linkType))
            CheckoutViewAction.ShowOrderDetails -> {
                val items = basketRepo.basket.value?.items?.toList() ?: emptyList()
                navigateTo(CheckoutEffect.OpenOrderDetails(createOrderDetailsNavArgs(items)))
            }

            is CheckoutViewAction.FulfillmentTypeSelected -> {
                val type = action.type
                updateState(viewState) { it.copy(delivery = it.delivery?.copy(type = type)) }
                // Pickup drops any postcode address so the preview is priced without delivery.
                if (type == FulfillmentType.PickupInStore) {
                    storeRepo.clearPostCodeAddress()
                    updatePaymentPreview()
                } else if (type == FulfillmentType.ShipFromStore) {
                    when (state.value?.store?.deliveryReach) {
                        ReachLevel.LimitedReach -> {
                            // Re-applies the stored postcode address. The preview is refreshed
                            // only once the address form is valid.
                            storeRepo.postCodeAddress()?.let { storeRepo.setPostCodeAddress(it) }
                            if (state.value?.addressForm?.isValid() == true) {
                                updatePaymentPreview()
                            }
                        }

                        ReachLevel.FullReach -> {
                            // Full-reach stores refresh only for Ingrid, and only after Ingrid
                            // reports ready.
                            if (state.value?.store?.fulfilmentSystem == FulfillmentSystem.Ingrid &&
                                state.value?.ingrid?.isReady == true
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
            is CheckoutViewAction.DeliveryOptionChanged -> {
                updateState(viewState) { it.copy(delivery = it.delivery?.copy(optionId = action.optionId)) }
                updatePaymentPreview()
            }

            is ContactFieldValueChanged -> {
                updateState(viewState) { it.copy(contactForm = it.contactForm?.withField(action.field)) }
            }

            is ValidateContactField -> {
                // Validates the single changed field against the current form before storing it.
                val form = state.value?.contactForm?.withField(action.field)
                updateState(viewState) { it.copy(contactForm = form) }
            }

            ToggleContactForm -> updateState(viewState) { it.copy(isContactExpanded = !it.isContactExpanded) }
            ValidateContactForm -> {
                val form = state.value?.contactForm?.validate()
                updateState(viewState) { it.copy(contactForm = form) }
            }

            is AddressFieldValueChanged -> {
                updateState(viewState) { it.copy(addressForm = it.addressForm?.withField(action.field)) }
            }

            is ToggleAddressForm -> updateState(viewState) { it.copy(isAddressExpanded = !it.isAddressExpanded) }
            is DeliveryAddressSelected -> {
                updateState(viewState) { it.copy(addressForm = it.addressForm?.withAddress(action.address)) }
            }

            is SaveAddressChecked -> {
                updateState(viewState) { it.copy(delivery = it.delivery?.copy(saveAddress = action.checked)) }
            }

            CheckPostCode -> {
                // Clears the previous lookup result first, so a stale address is not shown while
                // the new lookup runs.
                updateState(viewState) { it.copy(postCodeAddress = null) }
                viewModelScope.launch {
                    if (lookupPostCode()) {
                        updatePaymentPreview()
                    }
                }
            }

            RefreshDeliveryOptions -> viewModelScope.launch { updateDeliveryOptions() }
            DismissDeliveryOptions -> updateState(viewState) { it.copy(deliveryOptions = null) }
        }
    }

    /**
     * locationStatus is combined so the button is re-evaluated when location verification changes,
     * even if the view state does not.
     */
    val updateActionButtonFlow = combine(state.filterNotNull(), locationStatus) { current, _ ->
        var enabled = false
        val paymentState = current.paymentState
        // From-store baskets outside Ingrid need a chosen fulfilment type whose store flag is
        // enabled. Ingrid stores are always enabled. Other modes need no pending payment, terms
        // accepted or a verified user, and a verified location when location checks are on.
        if (current.basket.shoppingMode == ShoppingMode.FromStore) {
            val store = current.store
            if (store.fulfilmentSystem != FulfillmentSystem.Ingrid) {
                when (current.delivery?.type) {
                    FulfillmentType.PickupInStore -> {
                        if (!paymentState.isLoading && store.isPickupInStoreEnabled) {
                            enabled = true
                        }
                    }

                    FulfillmentType.ShipFromStore -> {
                        if (!paymentState.isLoading && current.addressForm?.isValid() == true && store.isShipFromStoreEnabled) {
                            enabled = true
                        }
                    }

                    else -> {}
                }
            } else {
                enabled = true
            }
        } else if (!paymentState.isLoading) {
            if ((userVerified || paymentState.termsAccepted) &&
                (if (locationEnabled) locationStatus.value is DeliveryState.Verified else true)
            ) {
                enabled = true
            }
        }
        enabled
    }.distinctUntilChanged().onEach { enabled ->
        updateState(viewState) { it.copy(isActionButtonEnabled = enabled) }
    }

    init {
        if (locationEnabled) {
            val verifier = SlSessionState.analytics
            // Verified only when a store is verified and it is the current one. Otherwise the user
            // must confirm the location.
            if (verifier.verifiedStore.value != null && verifier.isCurrentStoreVerified()) {
                actionStatus.update {
                    DeliveryState.Verified(
                        SlSessionState.analytics.verifiedStore.value?.store?.let { formatAddress(it) } ?: ""
                    )
                }
            } else {
                actionStatus.update { DeliveryState.Pending }
            }
        }
        if (locationEnabled) {
            // Any newly verified store reprices the checkout.
            collectFlow(SlSessionState.analytics.verifiedStore) { status ->
                if (status != null) updatePaymentPreview()
            }
        }
        collectFlow(basketRepo.basket.filterNotNull()) { basket ->
            updateState(viewState) { it.copy(basket = basket) }
        }
        // Both collectors live in viewModelScope, so they stop when the view model is cleared.
        updateActionButtonFlow.launchIn(viewModelScope)
        viewActionHandler.launchIn(viewModelScope)
    }

    private suspend fun loadAdditionalItems(): Boolean {
        return when (val result = checkoutRepo.getAdditionalItems()) {
            is Result.Success -> {
                // Bag controls are shown only when the items include a shopping bag.
                val hasShoppingBag = result.value.any { it.type == AdditionalItemType.ShoppingBag }
                updateState(viewState) { it.copy(showShoppingBags = hasShoppingBag) }
                // With duplicate types, the last item of each type wins.
                bagsByType = result.value.associateBy { it.type }
                true
            }

            is Result.Failure -> false
        }
    }

    private suspend fun updateDeliveryOptions() {
        // Returns before the loading flag is set when no store is selected.
        val fulfilmentSystem = storeRepo.selectedStore.first()?.fulfilmentSystem ?: return
        val delivery = state.value?.delivery
        updateState(viewState) { it.copy(paymentState = it.paymentState.copy(isLoading = true)) }
        // Falls back to an empty basket id when no state is loaded.
        val result = checkoutRepo.updateDeliveryOptions(
            state.value?.basket?.id ?: "",
            delivery?.optionId,
            state.value?.contactForm?.field(FieldType.Email)?.value,
            state.value?.addressForm?.fieldOrNull(FieldType.Phone)?.value,
            state.value?.addressForm?.toAddress(),
            state.value?.delivery?.saveAddress ?: false,
            fulfilmentSystem
        )
        when (result) {
            is Result.Failure -> {
                // The loading flag must be cleared here too, or the action button stays disabled
                // after a failure.
                updateState(viewState) { it.copy(paymentState = it.paymentState.copy(isLoading = false)) }
                navigateTo(CheckoutEffect.GenericError)
            }

            is Result.Success -> {
                // updatePaymentPreview only launches the fetch, so the loading flag clears before
                // the new totals arrive.
                updatePaymentPreview()
                updateState(viewState) { it.copy(paymentState = it.paymentState.copy(isLoading = false)) }
            }
        }
    }

    fun onStoreChanged(previousStore: Store?, newStore: Store) {
        // A null previous store always counts as a different country, so the transfer dialog is
        // shown.
        if (previousStore?.countryCode != newStore.countryCode) {
            navigateTo(TransferToStoreInAnotherCountryDialog(newStore))
        } else if (!newStore.isSelfCheckoutAvailable()) {
            navigateTo(SelfCheckoutNotAvailableDialog(newStore))
        } else {
            viewModelScope.launch {
                selectStoreAndSetVerified(newStore, onSuccess = { updatePaymentPreview() }, onFailure = {})
            }
        }
    }

    /**
     * Sends only the option id and save flag, with no contact or address. The options are stored
     * for display until DismissDeliveryOptions clears them.
     */
    private suspend fun applyDeliveryOptions(fulfilmentSystem: FulfillmentSystem) {
        val current = state.value ?: return
        val delivery = current.delivery
        val result = checkoutRepo.updateDeliveryOptions(
            current.basket.id,
            delivery?.optionId,
            null,
            null,
            null,
            delivery?.saveAddress == true,
            fulfilmentSystem
        )
        when (result) {
            is Result.Success -> updateState(viewState) { it.copy(deliveryOptions = result.value) }
            is Result.Failure -> navigateTo(CheckoutEffect.GenericError)
        }
    }

    private suspend fun fetchPaymentPreview(
        basketId: String,
        currency: String
    ): Result<PaymentSummaryState>? {
        // Cancels any earlier preview request so only the latest result reaches totalsState. A
        // caller still awaiting the cancelled job gets a CancellationException instead of a
        // result.
        fetchJob?.cancel()
        viewModelScope.async {
            checkoutRepo.getPaymentPreview(basketId, currency).also { result ->
                if (result is Result.Success) totalsState.value = result.value
            }
        }.also { fetchJob = it }.start()
        // This awaits the job started just above, since nothing suspends between assigning
        // fetchJob and this call.
        return fetchJob?.await()
    }

    private suspend fun lookupPostCode(): Boolean {
        val current = state.value ?: return true
        val addressForm = current.addressForm ?: return true
        val validatedForm = addressForm.withField(addressForm.field(FieldType.PostCode))
        updateState(viewState) { it.copy(addressForm = validatedForm) }
        val postCodeField = validatedForm.field(FieldType.PostCode)
        // The post code field is revalidated and written back before the network lookup.
        if (postCodeField.hasError != false) {
            return false
        }
        updateState(viewState) { it.copy(isPostCodeLoading = true) }
        // Whitespace is stripped before the lookup, e.g. "12 345" is sent as "12345".
        val postCode = addressForm.field(FieldType.PostCode).value.filterNot { it.isWhitespace() }
        return when (val result = storeRepo.lookupPostCode(postCode)) {
            is Result.Failure -> {
                updateState(viewState) { it.copy(isPostCodeLoading = false) }
                navigateTo(CheckoutEffect.GenericError)
                false
            }

            is Result.Success -> {
                val values = mapOf(
                    FieldType.City to (result.value.city ?: ""),
                    FieldType.State to (result.value.state ?: "")
                )
                updateState(viewState) {
                    it.copy(
                        addressForm = it.addressForm?.withValues(values),
                        postCodeAddress = result.value,
                        isPostCodeLoading = false
                    )
                }
                val address = result.value
                // Only addresses that allow delivery are stored. The same flag decides whether
                // CheckPostCode refreshes the preview.
                if (address.deliveryAvailable) {
                    storeRepo.setPostCodeAddress(address)
                }
                address.deliveryAvailable
            }
        }
    }

    fun startPayment(
        onError: () -> Unit,
        onInventoryError: () -> Unit,
        onStart: (() -> Unit)?
    ) {
        onStart?.invoke()
        val basket = state.value?.basket ?: return
        viewModelScope.launch {
            // A successful check that reports insufficient stock calls onInventoryError. A failed
            // check calls onError. Only sufficient stock proceeds to payment.
            when (val result = stockValidator.validate(basket)) {
                is Result.Success -> if (result.value) proceedToPayment() else onInventoryError()
                is Result.Failure -> onError()
            }
        }
    }

    fun createOrderDetailsNavArgs(items: List<BasketItem>): CheckoutOrderDetailsNavArgs {
        // When a discount exists, total is shown net of it, e.g. total 50 and discount 5 give 45.
        // Without a discount the raw total is used. The delivery fee below follows the same rule
        // with deliveryDiscount.
        val total = totalsState.value?.discount?.let { discount ->
            totalsState.value?.total?.let { it - discount }
        } ?: totalsState.value?.total
        val deliveryDiscount = totalsState.value?.deliveryDiscount
        val deliveryFee = deliveryDiscount?.let { discount ->
            totalsState.value?.deliveryFee?.let { it - discount }
        } ?: totalsState.value?.deliveryFee
        val subtotal = totalsState.value?.subtotal
        val discount = totalsState.value?.discount
        val totalText = viewState.value?.paymentState?.total?.formatted
        val taxIncluded = totalsState.value?.isTaxIncluded
        // Defaults to ScanAndPay when no delivery has been chosen.
        val fulfillmentType = viewState.value?.delivery?.type ?: FulfillmentType.ScanAndPay
        val bagPrice = viewState.value?.shoppingBag?.totalPrice()
        val countryCode = viewState.value?.store?.countryCode ?: ""
        return CheckoutOrderDetailsNavArgs(
            subtotal,
            deliveryFee,
            total,
            discount,
            bagPrice,
            deliveryDiscount,
            totalText,
            taxIncluded,
            items,
            fulfillmentType,
            countryCode
        )
    }

    fun isCheckoutAvailable(): Boolean = true

    fun onLocationPermissionGranted() {
        if (!locationEnabled) return
        viewModelScope.launch {
            actionStatus.update { DeliveryState.Checking }
            val closestStore = SlSessionState.analytics.findClosestStore.find()
            val selectedStore = storeRepo.selectedStore.first()
            // No closest store fails verification. The selected store itself is verified directly.
            // Any other store goes through the store-change rules.
            if (closestStore == null) {
                actionStatus.update { DeliveryState.Failed }
            } else if (closestStore == selectedStore) {
                markStoreVerified(closestStore)
            } else {
                onStoreChanged(selectedStore, closestStore)
            }
        }
    }

    fun proceedToPayment() {
        state.value?.basket?.let { basket ->
            AnalyticsReporter.logEvent(AnalyticsEvent.CheckoutStarted(false, basket), null)
        }
        navigateTo(CheckoutEffect.OpenPayment)
    }

    fun onBasketClaimed(basket: ClaimedBasket?) {
        // The special-store effect needs a claimed basket. The bag selection below is reset to
        // null even when the basket is null.
        if (basket != null && storeRepo.storeState.value.currentStore()?.isSpecialStore == true) {
            navigateTo(CheckoutEffect.BasketClaimedInSpecialStore)
        }
        val shoppingBag = basket?.shoppingBags?.firstOrNull()
        viewModelScope.launch {
            selectedBag = shoppingBag
            // Delivery options are applied only after additional items load, and only when the
            // store has a fulfilment system.
            if (basket != null && loadAdditionalItems()) {
                state.value?.store?.fulfilmentSystem?.let { applyDeliveryOptions(it) }
            }
        }
    }

    suspend fun selectStoreAndSetVerified(
        store: Store,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (!locationEnabled) return
        actionStatus.update { DeliveryState.Checking }
        when (selectStoreUseCase.select(store, false)) {
            is StoreLookupOutcome.Success -> {
                markStoreVerified(store)
                onSuccess()
            }

            is StoreLookupOutcome.Failure -> {
                actionStatus.update { DeliveryState.Failed }
                onFailure()
            }
        }
    }

    fun setBagQuantity(quantity: Int) {
        viewModelScope.launch {
            val basket = state.value?.basket ?: return@launch
            // Nothing happens when the additional items did not include a shopping bag.
            val bag = bagsByType[AdditionalItemType.ShoppingBag] ?: return@launch
            val previousBag = state.value?.shoppingBag
            // The new quantity shows at once and is rolled back only when the preview returns a
            // non-success result. A request replaced by a newer one ends in cancellation, so it
            // never rolls back.
            updateState(viewState) { it.copy(shoppingBag = ShoppingBagSelection(bag, quantity)) }
            val result = fetchPaymentPreview(basket.id, basket.currency)
            if (result !is Result.Success) {
                updateState(viewState) { it.copy(shoppingBag = previousBag) }
            }
        }
    }

    fun updatePaymentPreview() {
        viewModelScope.launch {
            val current = state.value ?: return@launch
            fetchPaymentPreview(current.basket.id, current.basket.currency)
        }
    }

    private fun markStoreVerified(store: Store) {
        SlSessionState.analytics.setVerifiedStore(store)
        actionStatus.update { DeliveryState.Verified(formatAddress(store)) }
    }

    fun onEvent(event: CheckoutEvent) = postViewAction(event)

    val deliveryState get() = locationStatus
    val mutableDeliveryState get() = actionStatus
    val shouldCheckActionStatus get() = locationEnabled

    // Saving the card is offered to verified users only.
    val showStorePaymentField get() = userVerified

    suspend fun getCurrentStore() = StartCurrentStoreJob(this).run()

    fun onStoreIdSelected(storeId: String) {
        if (locationEnabled) viewModelScope.launch { LocationScannerResultJob(this@CheckoutViewModel, storeId).run() }
    }

    fun onDialogDismissed(effect: CheckoutEffect) {
        viewModelScope.launch {
            when (effect) {
                is TransferToStoreInAnotherCountryDialog -> TransferDialogDismissedAction(this@CheckoutViewModel, effect.store).run()
                is SelfCheckoutNotAvailableDialog -> SelfCheckoutDismissContinuation(this@CheckoutViewModel, effect.store)()
            }
        }
    }

    fun onPaymentResultSuccess() {
        val items = checkoutState.value?.basket?.items ?: return
        viewModelScope.launch { PaymentSuccessContinuation(this@CheckoutViewModel, items)() }
    }

    fun onPaymentResultFailed() = navigateTo(CheckoutEffect.PaymentFailed)

    fun onPaymentResultUnknown() {
        viewModelScope.launch { PaymentReturnContinuation(this@CheckoutViewModel)() }
    }

    fun updateState(viewState: MutableStateFlow<ViewState?>, action: (ViewState) -> ViewState) = Companion.updateState(viewState, action)

    fun updateViewState(viewState: MutableStateFlow<ViewState?>, action: (ViewState) -> ViewState) = Companion.updateState(viewState, action)

    companion object {
        // Does nothing while the state is not loaded yet.
        fun updateState(stateFlow: MutableStateFlow<ViewState?>, transform: (ViewState) -> ViewState) {
            val current = stateFlow.value ?: return
            stateFlow.update { transform(current) }
        }
    }
}

// Validates the contact form, and the address form when shipping from store; Ingrid shipments skip the check.
private fun MutableStateFlow<ViewState?>.validateForms(): Boolean {
    val current = value
    val skipForms = current != null &&
        current.store.fulfilmentSystem == FulfillmentSystem.Ingrid &&
        current.delivery?.type == FulfillmentType.ShipFromStore
    if (skipForms) return true
    val contactForm = value?.contactForm?.validate()
    val addressForm = if (value?.delivery?.type == FulfillmentType.ShipFromStore) {
        value?.addressForm?.validate()
    } else {
        value?.addressForm
    }
    // A missing validated contact form keeps the existing one.
    update { it?.copy(contactForm = contactForm ?: it.contactForm, addressForm = addressForm) }
    // Address validity counts only when shipping from store.
    val addressValid = if (value?.delivery?.type == FulfillmentType.ShipFromStore) {
        value?.store?.fulfilmentSystem == FulfillmentSystem.Ingrid || addressForm?.isValid() == true
    } else {
        true
    }
    return contactForm?.isValid() == true && addressValid
}
