/*
 * Immutable snapshot of the scanner screen state; by default the store picker is shown, no store
 * is chosen or verified, and no error dialog is shown.
 */
package app.scanner

import app.repository.StoreRecord
import com.dralavia.sdk.internal.common.ProcessedBarcode

data class ScannerState(
    val scannerText: String? = null,

    val showStorePicker: Boolean = true,

    val store: StoreRecord? = null,

    val isStoreVerified: Boolean = false,

    val isVelnoRo: Boolean = false,

    val showErrorDialog: Boolean = false,

    val error: ScannerViewModel.ErrorReason? = null,

    val availableFakeDeveloperProducts: List<ProcessedBarcode>? = null
)
