package app.scanner

import com.dralavia.sdk.internal.common.ProcessedBarcode

internal class DebugClickToScanCoroutine(
  private val viewModel: ScannerViewModel,
  private val barcodes: List<ProcessedBarcode>,

  ) {

  suspend operator fun invoke() {
    // random() throws NoSuchElementException when barcodes is empty.
    val randomBarcode = barcodes.random()
    viewModel.resolveScannedItem(randomBarcode)
  }
}
