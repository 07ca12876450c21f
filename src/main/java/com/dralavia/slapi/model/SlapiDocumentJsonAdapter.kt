/*
 * Reads and writes the one-key envelope SlapiDocument<T>, passing the inner value to an adapter
 * for the single type argument given when this adapter is built. The concrete type for T arrives
 * through types, so one adapter class serves every payload type.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class SlapiDocumentJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<SlapiDocument<T>>() {
    /**
     * This block runs before the property initializers below it, so a types array of the wrong
     * length fails with this message instead of an index error at types[0].
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("document")
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "document")

    override fun fromJson(reader: JsonReader): SlapiDocument<T> {
        var document: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The payload adapter may return null for a JSON null, and that null is rejected
                // here even if T itself is a nullable type.
                0 -> document = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document", "document", reader)
            }
        }
        reader.endObject()
        return SlapiDocument(
            document = document ?: throw Util.missingProperty("document", "document", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiDocument<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        tNullableAnyAdapter.toJson(writer, value_.document)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SlapiDocument").append(')')
    }
}
