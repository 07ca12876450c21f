/*
 * Drives a camera QR scan that picks a store location. Camera permission switches the scanner view
 * and detection on or off together. Each detected batch pauses detection, is re-published on
 * barcodeFlow, and is resolved to a store id; a failure sets NotFound and resumes detection, while
 * a success clears the error, logs analytics and navigates with LocationFound. All UI state lives
 * in the state flow, read and replaced through the delegated _state.
 */
package com.dralavia.sdk.internal.ui.checkout.location

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import barcode2.CameraBarcodeScanner.Barcode
import app.basket2.ClearBasketEffectBase
import extensions.getValue
import extensions.setValue
import app.config.SlSessionState
import app.navigation.ShopAction
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CheckoutLocationScannerViewModel(app: Application) :
    DralaViaNavViewModel<CheckoutLocationScannerViewModel.ScannerEvent>(app) {
    val repository by lazy { tracker.storeRepository }

    val state = MutableStateFlow(State())
    private var _state by state

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends; if the collector lags, only
     * the newest batch is kept.
     */
    private val detectedBarcodes = MutableSharedFlow<List<Barcode>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val barcodeFlow = detectedBarcodes

    data class State(
        val showScanner: Boolean = false,
        val detectBarcodes: Boolean = false,
        val error: ScanError? = null
    )

    sealed class ScannerEvent : ClearBasketEffectBase
    class LocationFound(val code: String) : ScannerEvent()
    object ScannerDismissed : ScannerEvent()

    sealed class ScanError {
        object NotFound : ScanError()
    }

    // The scanner shows, and detects, once camera access is granted.
    fun onPermissionGranted(granted: Boolean) {
        _state = _state.copy(showScanner = granted, detectBarcodes = granted)
    }

    fun onDetectedBarcodes(barcodes: List<Barcode>) {
        viewModelScope.launch {
            // Detection stays off while this batch is resolved and is switched back on only on
            // failure, so a successful scan leaves it off.
            _state = _state.copy(detectBarcodes = false)
            detectedBarcodes.emit(barcodes)

            // Take the first QR code whose link resolves to an id
            val physicalStoreId = barcodes
                .filter { it.type == Barcode.BarcodeType.QrCode }
                .firstNotNullOfOrNull { SlSessionState.eventHelper.linkRouter.resolveLink(Uri.parse(it.rawValue)) }

            if (physicalStoreId == null || !repository.isValidStoreId(physicalStoreId)) {
                // Detection is resumed so the user can try another code while the error shows.
                _state = _state.copy(error = ScanError.NotFound, detectBarcodes = true)
                return@launch
            }

            _state = _state.copy(error = null)
            // The analytics event is logged only when the store lookup returns a store; navigation
            // happens either way.
            repository.getStoreById(physicalStoreId)?.let { AnalyticsReporter.logEvent(ShopAction.ScannedStoreQr(it), null) }
            navigateTo(LocationFound(physicalStoreId))
        }
    }
}
