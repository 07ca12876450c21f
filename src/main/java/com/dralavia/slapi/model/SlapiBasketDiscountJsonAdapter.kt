/*
 * Converts SlapiBasketDiscount to and from a JSON object with the single key discountPercentage,
 * and hands the number itself to the BigDecimal adapter that Moshi supplies. fromJson ignores any
 * other keys and throws if the key is missing or its value is null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.math.BigDecimal

public class SlapiBasketDiscountJsonAdapter(moshi: Moshi) :
        JsonAdapter<SlapiBasketDiscount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discountPercentage")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "discountPercentage")

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SlapiBasketDiscount").append(')')
    }

    override fun fromJson(reader: JsonReader): SlapiBasketDiscount {
        reader.beginObject()
        var discountPercentage: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value; a JSON null throws immediately
                // through unexpectedNull.
                0 -> discountPercentage = this.bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPercentage", "discountPercentage", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // This check runs only after the whole object has been read, so a missing key is reported
        // only once parsing of this object is complete.
        return SlapiBasketDiscount(
            discountPercentage = discountPercentage ?: throw Util.missingProperty("discountPercentage", "discountPercentage", reader)
        )
    }

    /**
     * Writing a null discount throws; callers that need JSON null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SlapiBasketDiscount?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discountPercentage")
        this.bigDecimalAdapter.toJson(writer, value_.discountPercentage)
        writer.endObject()
    }
}
