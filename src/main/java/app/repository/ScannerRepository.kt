package app.repository

import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.internal.common.ProcessedBarcode

class ScannerRepository(val api: DralaViaApiService) : ScopedRepository() {

/**
 * Errors from the scan call become a Failure, and the response is mapped by
 * toProduct.
 */
suspend fun resolveBarcode(barcode: ProcessedBarcode) =
    wrapApiCall { api.scan(barcode.gtin, barcode.tagType, barcode.tagInformation).toProduct() }
}
