/*
 * Reads and writes SlapiPurchaseHistoryReceipt as a JSON object whose only known key is "html",
 * and hands the string itself to a String adapter taken from Moshi. Any other key is skipped. An
 * object that lacks "html", or holds null for it, is rejected.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPurchaseHistoryReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPurchaseHistoryReceipt>() {
    private val options = JsonReader.Options.of("html")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "html")

    override fun fromJson(reader: JsonReader): SlapiPurchaseHistoryReceipt {
        reader.beginObject()
        var html: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, before the rest of the object is read; an
                // absent key fails only at the constructor call below.
                0 -> html = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiPurchaseHistoryReceipt(
            html = html ?: throw Util.missingProperty("html", "html", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiPurchaseHistoryReceipt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }

    /**
     * 49 is 21 for "GeneratedJsonAdapter(", plus 27 for the type name, plus one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SlapiPurchaseHistoryReceipt").append(')')
    }
}
