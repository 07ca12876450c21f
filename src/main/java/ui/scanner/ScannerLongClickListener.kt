package ui.scanner

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.ui.scan.ScannerFragment
import kotlinx.coroutines.launch
import com.dralavia.sdk.internal.common.ProcessedBarcode
import app.scanner.DebugClickToScanCoroutine

/**
 * A [ScannerFragment] long click listener containing [clickedItems]. It launches
 * [DebugClickToScanCoroutine] with these items in the view model's scope.
 *
 * @property fragment [ScannerFragment]
 * @property clickedItems the items handed to the coroutine
 */
internal class ScannerLongClickListener(
    private val fragment: ScannerFragment,
    private val clickedItems: List<ProcessedBarcode>?
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        fragment.viewModel.apply {
            // The coroutine runs in viewModelScope, so it is cancelled with the view model, not
            // with the fragment's view. If clickedItems is null, this throws before launching.
            viewModelScope.launch(
                block = DebugClickToScanCoroutine(this, clickedItems!!)
            )
        }
        // Returning true consumes the long press, so no regular click follows it.
        return true
    }
}
