package app.repository

import com.dralavia.sdk.internal.common.ProcessedBarcode

/**
 * Errors from the scan call are not caught here, and the response is mapped by
 * ProductMapper::toProduct.
 */
internal suspend fun ScannerRepository.ResolveBarcodeContinuation(barcode: ProcessedBarcode) =
    api.scan(barcode.gtin, barcode.tagType, barcode.tagInformation).let(ProductMapper::toProduct)
