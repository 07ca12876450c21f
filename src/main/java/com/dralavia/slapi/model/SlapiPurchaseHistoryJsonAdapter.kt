/*
 * Converts SlapiPurchaseHistory to and from a JSON object with keys "totalAmount" and "result",
 * using an Int adapter and an item-list adapter fetched from Moshi once at construction. fromJson
 * collects values into nullable locals while scanning keys, and builds the object only after the
 * closing brace; toJson writes both keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiPurchaseHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPurchaseHistory>() {
    /**
     * selectName returns these positions, so "totalAmount" is 0 and "result" is 1; reordering the
     * names here means renumbering the when branches below.
     */
    private val options = JsonReader.Options.of("totalAmount", "result")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "totalAmount")
    private val nullableListOfSlapiPurchaseHistoryItemAdapter =
        moshi.adapter<List<SlapiPurchaseHistoryItem>?>(
            Types.newParameterizedType(List::class.java, SlapiPurchaseHistoryItem::class.java),
            emptySet(),
            "result",
        )

    override fun fromJson(reader: JsonReader): SlapiPurchaseHistory {
        reader.beginObject()
        var totalAmount: Int? = null
        var result: List<SlapiPurchaseHistoryItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalAmount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                // An explicit null and an absent key both leave result null; a repeated key keeps
                // the last value read.
                1 -> result = nullableListOfSlapiPurchaseHistoryItemAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiPurchaseHistory(
            totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader),
            result = result,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiPurchaseHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalAmount")
        intAdapter.toJson(writer, value.totalAmount)
        writer.name("result")
        nullableListOfSlapiPurchaseHistoryItemAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 42 fits the text exactly: 21 characters for "GeneratedJsonAdapter(", 20 for the type name
     * and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SlapiPurchaseHistory").append(')')
    }
}
