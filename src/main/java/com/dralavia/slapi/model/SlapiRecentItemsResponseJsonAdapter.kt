/*
 * Maps SlapiRecentItemsResponse to and from a JSON object whose single known key is
 * "REVERecentItemsList", with the list handled by a List<SlapiArticleNo> adapter from Moshi.
 * Because the field is nullable, fromJson never fails on a missing or null key and only requires a
 * well-formed object. Unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SlapiRecentItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiRecentItemsResponse>() {
    private val options = JsonReader.Options.of("REVERecentItemsList")
    private val nullableListOfSlapiArticleNoAdapter =
        moshi.adapter<List<SlapiArticleNo>?>(
            Types.newParameterizedType(List::class.java, SlapiArticleNo::class.java),
            emptySet(),
            "REVERecentItemsList",
        )

    override fun fromJson(reader: JsonReader): SlapiRecentItemsResponse {
        reader.beginObject()
        // The local is named recentItems but feeds REVERecentItemsList; it stays null unless the
        // key is present with a non-null list.
        var recentItems: List<SlapiArticleNo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recentItems = nullableListOfSlapiArticleNoAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiRecentItemsResponse(REVERecentItemsList = recentItems)
    }

    override fun toJson(writer: JsonWriter, value: SlapiRecentItemsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("REVERecentItemsList")
        nullableListOfSlapiArticleNoAdapter.toJson(writer, value.REVERecentItemsList)
        writer.endObject()
    }

    /**
     * 46 is 21 characters, plus 24 for the type name, plus one for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SlapiRecentItemsResponse").append(')')
    }
}
