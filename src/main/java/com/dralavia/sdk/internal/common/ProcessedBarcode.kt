package com.dralavia.sdk.internal.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A barcode as the scanner parsed it: the GTIN that the lookup and the basket take and, for a
 * DataMatrix, its tag type and the raw tag text.
 */
sealed class ProcessedBarcode(val gtin: String, val tagType: String? = null, val tagInformation: String? = null) : Parcelable {
    @Parcelize data class Itf(val code: String) : ProcessedBarcode(code)
    @Parcelize data class DataMatrix(val upc: String, val rawValue: String, val serial: String?) :
        ProcessedBarcode(upc, "DataMatrix", rawValue)
    @Parcelize data class Ean13(val code: String) : ProcessedBarcode(code)
    @Parcelize data class Code128(val code: String) : ProcessedBarcode(code)
    @Parcelize data class UpcA(val code: String) : ProcessedBarcode(code)
}
