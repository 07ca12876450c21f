/*
 * Reads and writes a JSON object whose single required "value" key holds a list of
 * SlapiDocument<T>, for an element type T given at construction. init builds the name table and
 * the list adapter once. fromJson sends "value" to that list adapter, skips every other key, and
 * builds the response only after the object is closed. toJson writes the same key back. Reading
 * fails on a null or absent "value", and writing fails on a null response.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class SlapiDocumentResponseJsonAdapter<T>(
moshi: Moshi, types: Array<Type>,
) : JsonAdapter<SlapiDocumentResponse<T>>() {
    /**
     * Name table for selectName; position 0 here is the index handled by the when branch below.
     */
    private val options: JsonReader.Options
    private val listOfSlapiDocumentOfTNullableAnyAdapter: JsonAdapter<List<SlapiDocument<T>>>
    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(SlapiDocumentResponse)") }
    }

    override fun fromJson(reader: JsonReader): SlapiDocumentResponse<T> {
        var result_0: List<SlapiDocument<T>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed; a -1
            // key is then skipped together with its value.
            val index = reader.selectName(options)
            if (index != -1)
                when (index) {
                    0
                    -> {
                        result_0 = listOfSlapiDocumentOfTNullableAnyAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("value__", "value", reader)
                    }
                    else
                    -> {

                    }

                }
            else
            {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing key is reported only after the whole
        // object has been read; an explicit null was already rejected inside the loop.
        val value_ = result_0 ?: throw Util.missingProperty("value__", "value", reader)
        return SlapiDocumentResponse<T>(
            value_,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiDocumentResponse<T>?,) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        listOfSlapiDocumentOfTNullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    init {
        // For SlapiDocumentResponse<Foo> the caller must pass exactly [Foo]; the adapter below is
        // then resolved for List<SlapiDocument<Foo>>.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
        options= JsonReader.Options.of(
            "value",
        )
        listOfSlapiDocumentOfTNullableAnyAdapter=moshi.adapter<List<SlapiDocument<T>>>(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    SlapiDocument::class.java,
                    types[0],
                ),
            ),
            emptySet(),
            "value",
        )
    }
}
