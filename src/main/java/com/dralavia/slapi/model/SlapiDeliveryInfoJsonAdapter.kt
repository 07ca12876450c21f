/*
 * Converts SlapiDeliveryInfo to and from a JSON object with the keys shippingMethod, carrier and
 * price. Each value goes through an adapter fetched once from the Moshi instance when this adapter
 * is built. Reading collects fields into locals and builds the result only after endObject, so
 * input key order does not matter, while writing uses a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class SlapiDeliveryInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDeliveryInfo>() {
    /**
     * selectName returns a matched key's position in this list, so the order here must match the
     * 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shippingMethod", "carrier", "price")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shippingMethod")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carrier")
    /**
     * Construction fails unless the Moshi instance can supply a BigDecimal adapter, since Moshi
     * has none built in.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): SlapiDeliveryInfo {
        var shippingMethod: String? = null
        var carrier: String? = null
        var price: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once, and a repeated key overwrites the earlier value.
                0 -> shippingMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingMethod", "shippingMethod", reader)
                1 -> carrier = nullableStringAdapter.fromJson(reader)
                2 -> price = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty throws here; carrier
        // may stay null.
        return SlapiDeliveryInfo(
            shippingMethod = shippingMethod ?: throw Util.missingProperty("shippingMethod", "shippingMethod", reader),
            carrier = carrier,
            price = price ?: throw Util.missingProperty("price", "price", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiDeliveryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shippingMethod")
        stringAdapter.toJson(writer, value_.shippingMethod)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value_.carrier)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SlapiDeliveryInfo").append(')')
    }
}
