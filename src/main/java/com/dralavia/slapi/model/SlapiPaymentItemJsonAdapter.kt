/*
 * Converts SlapiPaymentItem to and from a two-key JSON object. Both id and quantity are required.
 * fromJson records each as it meets it and ignores other keys. After the object closes, it throws
 * a JsonDataException for whichever key is still missing. toJson always writes id, then quantity.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiPaymentItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "quantity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Integer.TYPE asks Moshi for the primitive int adapter, which reads a JSON number into an
     * Int. A value outside Int range or with a fraction, such as 2.5, fails rather than being
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "quantity")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(SlapiPaymentItem)")
    }

    override fun fromJson(reader: JsonReader): SlapiPaymentItem {
        reader.beginObject()
        var id: String? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
            }
        }
        reader.endObject()
        return SlapiPaymentItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiPaymentItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
