/*
 * Converts SlapiBasketItemPriceAdjustment to and from a JSON object with the keys adjustment and
 * type, both required and non-null. fromJson fills two locals in one pass, skips unknown keys and
 * constructs the value after the closing brace. toJson writes adjustment first, then type.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@Suppress("unused")
public class SlapiBasketItemPriceAdjustmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasketItemPriceAdjustment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adjustment", "type")

    /**
     * Moshi's built-in adapters do not cover BigDecimal, so the Moshi instance passed in must have
     * one registered, or building this adapter fails.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "adjustment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): SlapiBasketItemPriceAdjustment {
        reader.beginObject()
        var adjustment: BigDecimal? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key keeps the last value, and an explicit null for either key throws
                // a JsonDataException.
                0 -> adjustment = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("adjustment", "adjustment", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing adjustment is reported before a missing type, because the checks run in
        // constructor argument order.
        return SlapiBasketItemPriceAdjustment(
            adjustment = adjustment ?: throw Util.missingProperty("adjustment", "adjustment",
                    reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBasketItemPriceAdjustment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adjustment")
        bigDecimalAdapter.toJson(writer, value_.adjustment)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 52 equals the 21-character prefix plus the 30-character type name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("SlapiBasketItemPriceAdjustment").append(')')
        }
}
