package com.dralavia.slapi.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * MOSHI ADAPTER!
 * Converts String based JSON values to BigDecimal and back.
 */
class BigDecimalAdapter {

    @FromJson
    fun bigDecimalFromJson(json: String): BigDecimal {
        // Throws NumberFormatException on non-numeric text; scale is kept, so "1.50" stays 1.50.
        return BigDecimal(json)
    }

    @ToJson
    fun bigDecimalToJson(bigDecimal: BigDecimal): String {
        return bigDecimal.toString()
    }
}
