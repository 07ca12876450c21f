/*
 * Turns camera barcode detections into navigation actions for the scanner screen and keeps a
 * screen state up to date with store and session flags. Detections arrive through scannedBarcodes,
 * and the init block collects them only while scanEnabled is true. handleDetectedBarcodes switches
 * scanning off and then takes one of two paths. A QR code that resolves to a store or basket-claim
 * code is handed to HandleStoreQrCodeCoroutine. Otherwise the parsers run in a fixed order and the
 * first hit goes to resolveScannedItem for a product lookup. Scanning comes back on only when
 * nothing parses or when claimOrClear runs, which onErrorDialogDismissed also calls.
 */
package app.scanner

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.analytics.AnalyticsReporter
import app.basket2.ClearBasketEffectBase
import app.checkout.model.FulfillmentMethod
import app.config.Environment2 as Environment
import app.navigation.ShopAction
import app.repository.Result
import app.repository.wrapApiCall
import app.repository.Store
import app.store.SelectStoreUseCase
import app.store.StoreLookupOutcome
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import barcode.BarcodeParser
import barcode.BarcodeParser.ensureGroupSeparator
import barcode.EntryComparator
import barcode2.CameraBarcodeScanner.Barcode
import barcode2.CameraBarcodeScanner.Barcode.BarcodeType
import basket.ClaimBasketUseCase
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class ScannerViewModel(
    app: Application
) : DralaViaNavViewModel<ScannerViewModel.ScannerAction>(app) {
    /**
     * Destinations passed to navigateTo. Product actions carry both the resolved product and the
     * barcode that found it, and ClearBasket carries the data for the clear-basket prompt.
     */
    sealed class ScannerAction : ClearBasketEffectBase {
        data object Back : ScannerAction()
        data object Main : ScannerAction()
        data class ClearBasket(val scannedBasketShoppingMode: ClearBasketData) :
            ScannerAction()

        data class ProductToaster(val product: Product, val processedBarcode: ProcessedBarcode) :
            ScannerAction()

        data class ProductDetails(val product: Product, val processedBarcode: ProcessedBarcode) :
            ScannerAction()

        data object Basket : ScannerAction()
        data class SelectStoreRetryDialog(val store: Store) : ScannerAction()
        data object BackWithScanFeedback : ScannerAction()
        data class ErrorDialog(val error: ErrorReason) : ScannerAction()
        data object OpenSettings : ScannerAction()
        data object StorePicker : ScannerAction()
    }

    private val configProvider by lazy { tracker.orderRepository }
    /**
     * Held as Lazy values behind getters, so tracker is first read when a repository is first
     * used. storeValidator and productLookup are built on these same two instances.
     */
    private val storeLookup = lazy { tracker.deviceRepository }
    val storeRepository get() = storeLookup.value
    private val basketStore = lazy { tracker.basketRepository }
    val basketRepository get() = basketStore.value
    internal val storeValidator by lazy { SelectStoreUseCase(storeRepository, basketRepository) }
    private val productLookup by lazy { ClaimBasketUseCase(storeRepository, basketRepository) }
    /**
     * FailedToParseQrCode covers both an unknown store and a failed basket claim.
     */
    sealed class ErrorReason {
        data object FailedToParseQrCode : ErrorReason()
        data object FailedToParseBarcode : ErrorReason()
        data object BasketClaimFailed : ErrorReason()
    }

    private val uiState = MutableStateFlow(ScannerState())
    /**
     * This is the same MutableStateFlow as uiState, not a read-only copy, so updates through
     * either name change one shared state.
     */
    val uiStateView = uiState

    val scannedBarcodes = MutableStateFlow<List<Barcode>>(value = emptyList())
    /**
     * A plain var read by the collector's filter when each value arrives. Values emitted while it
     * is false are dropped, not queued.
     */
    var scanEnabled = true

    internal val debugEnabled by lazy { SlSessionState.sessionHelper.debugEnabled }

    init {
        // scannedBarcodes is a StateFlow, so a list equal to the current one is not emitted again.
        // Empty lists are skipped, and onEach handles one list at a time in viewModelScope.
        scannedBarcodes
            .filterNot { it.isEmpty() }
            .filter { scanEnabled }
            .onEach { barcodes -> handleDetectedBarcodes(barcodes) }
            .launchIn(viewModelScope)

        // The store-picker and VelnoRo flags are read once here and are not refreshed later.
        val updateStorePicker = SlSessionState.sessionHelper.featureFlags.storePicker
        uiStateView.update { it.copy(showStorePicker = updateStorePicker) }
        uiState.update { it.copy(isVelnoRo = SlSessionState.isVelnoRoEnabled()) }

        collectFlow(storeRepository.selectedStore) { store ->
            uiState.update {
                it.copy(
                    store = store,
                    isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified()
                )
            }
        }

        // The emitted value is ignored. Each emission re-queries isCurrentStoreVerified, the same
        // way the store collector above does.
        collectFlow(SlSessionState.analytics.verifiedStoreStatus) { _ ->
            uiState.update {
                it.copy(
                    isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified()
                )
            }
        }

        // Only DEVELOPMENT builds expose the session's fake product barcodes in the state.
        if (SlSessionState.sessionHelper.environment == Environment.DEVELOPMENT) {
            val availableDevFakeProducts = SlSessionState.sessionHelper.barcodes
            val availableFakeProducts =
                availableDevFakeProducts
            uiState.update { it.copy(availableFakeDeveloperProducts = availableFakeProducts) }
        }
    }

    private suspend fun handleDetectedBarcodes(barcodes: List<Barcode>) {
        // Turned off first so that detections arriving while this list is handled are ignored.
        scanEnabled = false

        // Only the first QR code in the list is used. Both codes are resolved from the same URI,
        // and either one being non-null takes the QR path.
        val storeQrUri = barcodes
            .find { it.type == BarcodeType.QrCode }
            ?.let { Uri.parse(it.rawValue) }
        val storeCode = storeQrUri
            ?.let { SlSessionState.eventHelper.linkRouter.resolveLink(it) }
        val basketClaimCode = storeQrUri
            ?.let { SlSessionState.eventHelper.linkRouter.resolveFallbackLink(it) }

        if (storeCode != null || basketClaimCode != null) {
            // The QR work runs in its own coroutine and the function returns with scanning still
            // off.
            viewModelScope.launch {
                HandleStoreQrCodeCoroutine(this@ScannerViewModel, storeCode, basketClaimCode)()
            }
            return
        }

        // Order decides which type wins when several are seen together: an ITF pair, then
        // DataMatrix, EAN-13, Code128 and UPC-A. Each parser takes the first barcode of its type.
        val barcode = parseItf(barcodes)?.let { ProcessedBarcode.Itf(it) }
            ?: parseDataMatrix(barcodes)
            ?: parseEan13(barcodes)
            ?: parseCode128(barcodes)
            ?: parseUpcA(barcodes)

        if (barcode != null) {
            AnalyticsReporter.logEvent(ShopAction.ScanBegin(barcode = barcode))
            resolveScannedItem(barcode)
        } else {
            // Nothing usable was found, so scanning is re-enabled for the next detection.
            scanEnabled = true
        }
    }

    // Combines a price ITF barcode and an info ITF barcode into one code with a computed check digit.
    private fun parseItf(barcodes: List<Barcode>): String? {
        val itfBarcodes = barcodes
            .filter { it.type == BarcodeType.Itf }
            .filter {
                try {
                    // The bare return exits parseItf itself, because filter is inline. A single
                    // ITF longer than 12 characters therefore makes extractCode's result the whole
                    // function result. If it throws, that barcode is logged and dropped.
                    if (it.rawValue.length > 12) {
                        return BarcodeParser.extractCode(it.rawValue)
                    } else {
                        return@filter true
                    }
                } catch (e: Exception) {
                    Logger.error(e.localizedMessage, e)
                    return@filter false
                }
            }

        // Exactly two ITF barcodes must survive the filter: after sorting, price and info.
        if (itfBarcodes.size != 2) {
            return null
        }

        itfBarcodes
            .takeIf { it.size > 1 }
            ?.sortedWith(EntryComparator())
            ?.toMutableList()
            ?.also {
                // After sorting, a first code shorter than 12 characters swaps the pair so that
                // the price code comes first.
                if (it.first().rawValue.length < 12) {
                    it.reverse()
                }
            }
            ?.let {
                val (priceBarcode, infoBarcode) = it
                val p = priceBarcode.rawValue
                val i = infoBarcode.rawValue
                // Price must be 12 digits starting with "30" and pass the check-digit test. Info
                // must be 12 digits starting with "4", with "000" at indices 8 to 10, and also
                // pass the check-digit test.
                if (p.length != 12 || !p.startsWith(prefix = "30") || !BarcodeParser.isValidCheckDigit(
                        code = p
                    )
                ) {
                    return null
                }
                if (i.length != 12 || !i.startsWith(prefix = "4")) {
                    return null
                }
                val infoPrefix = i.substring(startIndex = 8, endIndex = 11)
                if (infoPrefix != "000" || !BarcodeParser.isValidCheckDigit(code = i)) {
                    return null
                }
                // The result is "0" + p[2..6] + i[7] + i[1..4] + i[5..6], which is 13 digits.
                // Example: price digits 12345, term 2, info 6789 and pair 01 give 0123452678901.
                val priceValue = p.substring(2, 7)
                val infoValue = i.substring(1, 5)
                val checkDigit = i.substring(5, 7)
                val termNumber = i.substring(7, 8)
                var barcode = "0$priceValue$termNumber$infoValue$checkDigit"
                // With 13 digits, even indices weigh 3 and odd indices weigh 1. In the example,
                // 3×25 + 23 = 98.
                val multiplier = barcode.length % 2 == 0
                val evenMultiplier = if (multiplier) 1 else 3
                val oddMultiplier = if (multiplier) 3 else 1
                val values = barcode.mapIndexed { index, digit ->
                    digit.toString().toInt() * if (index % 2 == 0) evenMultiplier else oddMultiplier
                }
                val sum = values.sum().toDouble()
                // The check digit is the distance up to the next multiple of 10, so it is always 0
                // to 9. A sum of 98 gives 100 − 98 = 2, so the code is 01234526789012, and a sum
                // of 90 gives 0.
                val checksum = ((Math.ceil(sum / 10) * 10) - sum).toInt()
                barcode += "$checksum"
                return barcode
            }

        return null
    }

    private fun parseDataMatrix(barcodes: List<Barcode>): ProcessedBarcode? =
        barcodes
            .find { it.type == BarcodeType.DataMatrix }
            ?.let {
                val raw = it.rawBytes
                // Tag 01 is required, and a missing tag makes parseDataMatrix return null. Tag 21
                // (serial) is optional and may be null.
                val upc = BarcodeParser.extractTagField(raw = raw.ensureGroupSeparator(),
                    tag = "01",
                    length = BarcodeParser.Length.Fixed()
                ) ?: return null

                val serial = BarcodeParser.extractTagField(
                    raw = raw.ensureGroupSeparator(),
                    tag = "21",
                    length = BarcodeParser.Length.Variable
                )

                ProcessedBarcode.DataMatrix(upc, it.rawValue, serial)
            }

    private fun parseEan13(barcodes: List<Barcode>): ProcessedBarcode? =
        barcodes
            .find { it.type == BarcodeType.Ean13 }
            ?.let { ProcessedBarcode.Ean13("0${it.rawValue}") }

    private fun parseCode128(barcodes: List<Barcode>): ProcessedBarcode? =
        barcodes.find { it.type == BarcodeType.Code128 }?.let { ProcessedBarcode.Code128(it.rawValue) }

    private fun parseUpcA(barcodes: List<Barcode>): ProcessedBarcode? =
        barcodes.find { it.type == BarcodeType.UpcA }?.let { ProcessedBarcode.UpcA(it.rawValue) }

    /**
     * Scanning stays off after both outcomes. It resumes when the error dialog is dismissed or
     * claimOrClear is called.
     */
    suspend fun resolveScannedItem(barcode: ProcessedBarcode) {
        val product = configProvider.resolveBarcode(barcode)
        when (product) {
            is Result.Success -> {
                // Read fresh from the session rather than from the isVelnoRo value cached in the
                // state.
                val hasPersonalShoppers=  SlSessionState.isVelnoRoEnabled()
                when (hasPersonalShoppers) {
                    true -> navigateTo(ScannerAction.ProductToaster(product.value, barcode))
                    false -> navigateTo(ScannerAction.ProductDetails(product.value, barcode))
                }
                AnalyticsReporter.logEvent(
                    ShopAction.ScanComplete(
                        barcode = barcode,
                        product = product.value
                    )
                )
            }

            is Result.Failure -> {
                navigateTo(ScannerAction.ErrorDialog(ErrorReason.FailedToParseBarcode))
                AnalyticsReporter.logEvent(
                    ShopAction.ScanError(
                        barcode = barcode,
                        message = product.error.exception.localizedMessage
                            ?: "",
                    ),
                )
            }
        }
    }

    /**
     * Handles a scanned QR code: a session code claims a basket, otherwise a store code
     * selects the matching store.
     *
     * @param storeCode The store identifier extracted from the QR code, if any.
     * @param sessionCode The session code extracted from the QR code, if any.
     */
    private suspend fun handleStoreQrCode(storeCode: String?, sessionCode: String?) {

        val action = if (sessionCode != null) {
            resolveBasketClaim(basketId = sessionCode)
        } else {
            // A missing store code or an unknown store ID both end in the QR error dialog.
            when (val store = storeCode?.let { storeRepository.getStoreById(it) }
            ) {
                null -> ScannerAction.ErrorDialog(ErrorReason.FailedToParseQrCode)
                else -> selectStoreAndGetNavAction(store)
            }
        }

        navigateTo(action)
    }

    suspend fun tryClaimBasket(basketId: String): ClaimedBasket? =
        when (val result = productLookup.claimBasket(basketId = basketId)) {
            is Result.Success -> {
                // The claimed basket is stored in the session before the success event is logged.
                // That event is sent only if an active basket is present.
                SlSessionState.userDetails = result.value

                basketRepository.activeBasketFlow.value?.let {
                    AnalyticsReporter.logEvent(ShopAction.BasketClaimSuccess(basket = it))
                }
                result.value
            }

            is Result.Failure -> {
                AnalyticsReporter.logEvent(ShopAction.BasketClaimFailed(error = result.error.exception.localizedMessage ?: ""))
                null
            }
        }

    suspend fun getClaimBasketNavAction(basket: ClaimedBasket): ScannerAction =
        when (storeRepository.getStoreById(storeId = basket.basket.storeId)?.storeTagsDisabled) {
            true -> ScannerAction.Main
            else -> ScannerAction.Basket
        }

    private suspend fun resolveBasketClaim(basketId: String): ScannerAction =
        when (val scannedBasketShoppingMode = basketRepository.activeBasketFlow.value?.shoppingMode) {
            // When the active basket is FromStore, nothing is claimed yet. The ClearBasket prompt
            // instead carries a ClaimBasketClickAction holding the basket ID. With no active
            // basket, the else branch claims right away.
            FulfillmentMethod.FromStore -> ScannerAction.ClearBasket(
                scannedBasketShoppingMode = ClearBasketData(
                    value = ClearBasketDataValue.ShoppingModes(
                        current = scannedBasketShoppingMode,
                        target = FulfillmentMethod.InStore
                    ),
                    onToasterClose = ClaimBasketClickAction(viewModel = this, basketId = basketId)
                ),
            )

            else -> tryClaimBasket(basketId = basketId)?.let { getClaimBasketNavAction(it) } ?: ScannerAction.ErrorDialog(
                error = ErrorReason.FailedToParseQrCode
            )
        }

    /**
     * Returns null instead of the error-dialog action, so callers can tell a failure apart from a
     * destination.
     */
    internal suspend fun claimBasketAndGetNavAction(basketId: String) = resolveBasketClaim(basketId).takeIf { it !is ScannerAction.ErrorDialog }

    fun selectStore(store: Store) {
        viewModelScope.launch { SelectStoreRetryCoroutine(this@ScannerViewModel, store)() }
    }

    // Back on the scanner (or after an error dialog): scanning is enabled again with no barcodes held.
    fun claimOrClear() {
        scanEnabled = true
        scannedBarcodes.value = emptyList()
    }

    fun onErrorDialogDismissed() = claimOrClear()

    fun onOpenSettingsClicked() = navigateTo(ScannerAction.OpenSettings)

    /**
     * On success, the store is recorded as verified only in debug sessions. On failure, a retry
     * dialog is shown for the same store.
     */
    internal suspend fun selectStoreAndGetNavAction(store: Store): ScannerAction =
        when (val result = storeValidator.selectStore(store, false)) {
            is StoreLookupOutcome.Success -> {
                if (debugEnabled) {
                    SlSessionState.analytics.recordVerifiedStore(store)
                }

                ScannerAction.BackWithScanFeedback
            }

            is StoreLookupOutcome.Failure -> ScannerAction.SelectStoreRetryDialog(store)
        }
}
