/*
 * Converts SlapiCheckoutMiscItemResponse to and from JSON with Moshi's streaming API. All five
 * properties are required. fromJson collects them into nullable locals and rejects an explicit
 * null at once. It reports an absent key only after endObject, then calls the constructor. toJson
 * writes the properties in declaration order, and one string adapter serves all four string
 * fields.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiCheckoutMiscItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiCheckoutMiscItemResponse>() {

    /**
     * A name's position in this list is its branch index in fromJson, so the list and the branches
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "currency", "barCode", "type", "description")

    /**
     * Looked up once, when this adapter is built, so a Moshi instance with no BigDecimal adapter
     * fails at construction rather than during parsing.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): SlapiCheckoutMiscItemResponse {
        reader.beginObject()

        var price: BigDecimal? = null
        var currency: String? = null
        var barCode: String? = null
        var type: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is consumed whole, so parsing continues at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                2 -> {
                    barCode = stringAdapter.fromJson(reader)
                    if (barCode == null) {
                        throw Util.unexpectedNull("barCode", "barCode", reader)
                    }
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Example: a body lacking barCode passes the price and currency checks and then throws
        // missingProperty naming barCode.
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (barCode == null) {
            throw Util.missingProperty("barCode", "barCode", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }

        return SlapiCheckoutMiscItemResponse(price, currency, barCode, type, description)
    }

    override fun toJson(writer: JsonWriter, value: SlapiCheckoutMiscItemResponse?) {
        // Throws instead of writing null; a caller that needs null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)

        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)

        writer.name("barCode")
        stringAdapter.toJson(writer, value.barCode)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length: a 21-character prefix, the 29-character class name and ')'.
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("SlapiCheckoutMiscItemResponse")
            append(')')
        }
    }
}
