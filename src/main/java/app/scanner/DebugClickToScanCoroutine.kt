/*
 * Debug tap-to-scan step that resolves a random barcode from the list as if it were scanned; an
 * empty list makes random() throw.
 */
package app.scanner

import com.dralavia.sdk.internal.common.ProcessedBarcode
import kotlinx.coroutines.CoroutineScope

internal class DebugClickToScanCoroutine(
  private val viewModel: ScannerViewModel,
  private val barcodes: List<ProcessedBarcode>,

  ) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val randomBarcode = barcodes.random()
    viewModel.resolveScannedItem(randomBarcode)
  }
}
