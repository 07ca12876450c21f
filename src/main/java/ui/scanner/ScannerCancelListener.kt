package ui.scanner

import android.content.DialogInterface
import com.dralavia.sdk.ui.scan.ScannerFragment

/**
 * Re-enables scanning and clears the scanned barcodes when the dialog is cancelled
 *
 * @param fragment - ScannerFragment
 */
internal class ScannerCancelListener(private val fragment: ScannerFragment) :
    DialogInterface.OnCancelListener {
    /**
     * Any cancel resets both values. Scanning is re-enabled before the list is emptied.
     */
    override fun onCancel(dialog: DialogInterface?) {
        with(fragment) {
            viewModel.apply {
                scanEnabled = true
                scannedBarcodes.value = emptyList()
            }
        }
    }
}
