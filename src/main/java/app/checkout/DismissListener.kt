/*
 * Dispatches on kind when a dialog closes. Kind 0 runs target as a callback; every other kind
 * turns scanning back on in a scanner fragment's view model and empties its scanned barcodes.
 */
package app.checkout

import android.content.DialogInterface
import com.dralavia.sdk.ui.scan.ScannerFragment

internal class DismissListener(private val kind: Int, private val target: Any?) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) = when (kind) {
        0 -> action()
        else -> {
            scanner()
        }
    }

    private fun action() {
        // target must match the kind, or this unchecked cast throws.
        val f = target as (() -> Unit)
        f.invoke()
    }

    private fun scanner() {
        val fragment = target as ScannerFragment
        fragment.viewModel.apply {
            scanEnabled = true
            scannedBarcodes.value = emptyList()
        }
    }
}
