/*
 * Maps SlapiDeliveryOptionsResponse to and from a JSON object with a nullable widget string and a
 * required delivery object, which is parsed by the adapter Moshi supplies for SlapiDelivery.
 * Parsing collects both keys in any order and checks delivery only after the object closes.
 * Unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiDeliveryOptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDeliveryOptionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widget", "delivery")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "widget")
    /**
     * This adapter has a non-nullable type, so a null from it is treated as an error below instead
     * of being stored.
     */
    private val slapiDeliveryAdapter: JsonAdapter<SlapiDelivery> =
        moshi.adapter(SlapiDelivery::class.java, emptySet(), "delivery")

    override fun fromJson(reader: JsonReader): SlapiDeliveryOptionsResponse {
        var widget: String? = null
        var delivery: SlapiDelivery? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> widget = nullableStringAdapter.fromJson(reader)
                // {"delivery": null} throws here, while {"widget": "x"} with no delivery key
                // throws later, when the result is built.
                1 -> delivery = slapiDeliveryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery", "delivery", reader)
            }
        }
        reader.endObject()
        return SlapiDeliveryOptionsResponse(
            widget = widget,
            delivery = delivery ?: throw Util.missingProperty("delivery", "delivery", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiDeliveryOptionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget")
        nullableStringAdapter.toJson(writer, value_.widget)
        writer.name("delivery")
        slapiDeliveryAdapter.toJson(writer, value_.delivery)
        writer.endObject()
    }

    /**
     * A capacity of 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SlapiDeliveryOptionsResponse").append(')')
    }
}
