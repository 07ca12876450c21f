/*
 * Converts SlapiOrderReceipt to and from a JSON object with the five keys listed in options.
 * fromJson collects each recognised key into a local and skips unknown ones. It builds the receipt
 * only after the closing brace, so receiptType and createdDate must both be present and non-null,
 * while the other three may be missing or null. toJson writes all five keys in a fixed order and
 * passes nulls for the optional ones to the writer.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiOrderReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderReceipt>() {

    /**
     * The key order here fixes the indexes selectName returns, so the when branches 0 to 4 in
     * fromJson must be reordered along with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiptId", "gs1ReceiptId", "receiptType", "receiptUrl", "createdDate")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "receiptId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "receiptType")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(SlapiOrderReceipt)")
    }

    override fun fromJson(reader: JsonReader): SlapiOrderReceipt {
        reader.beginObject()
        var receiptId: String? = null
        var gs1ReceiptId: String? = null
        var receiptType: String? = null
        var receiptUrl: String? = null
        var createdDate: String? = null
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> receiptId = nullableStringAdapter.fromJson(reader)
                1 -> gs1ReceiptId = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null is rejected here as a JsonDataException naming the
                // property. A key that never appears is caught later, when the receipt is
                // constructed.
                2 -> receiptType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiptType", "receiptType", reader)

                3 -> receiptUrl = nullableStringAdapter.fromJson(reader)
                4 -> createdDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
            }
        }
        reader.endObject()
        return SlapiOrderReceipt(
            receiptId = receiptId,
            gs1ReceiptId = gs1ReceiptId,
            receiptType = receiptType ?: throw Util.missingProperty("receiptType", "receiptType", reader),
            receiptUrl = receiptUrl,
            createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiOrderReceipt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiptId")
        nullableStringAdapter.toJson(writer, value_.receiptId)
        writer.name("gs1ReceiptId")
        nullableStringAdapter.toJson(writer, value_.gs1ReceiptId)
        writer.name("receiptType")
        stringAdapter.toJson(writer, value_.receiptType)
        writer.name("receiptUrl")
        nullableStringAdapter.toJson(writer, value_.receiptUrl)
        writer.name("createdDate")
        stringAdapter.toJson(writer, value_.createdDate)
        writer.endObject()
    }
}
