/*
 * Reads and writes SlapiBaseResponseOptional<T> as a JSON object with the keys status, error and
 * result. The constructor needs exactly one Type, which it uses to look up the adapter for T;
 * status and error share one String adapter. fromJson gathers values into local variables in
 * whatever order the keys arrive, skips unknown keys, and builds the object only after the closing
 * brace. toJson writes all three keys in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

public class SlapiBaseResponseOptionalJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
        JsonAdapter<SlapiBaseResponseOptional<T>>() {
    /**
     * T is the only type variable, so types must hold exactly one entry; zero or two entries throw
     * IllegalArgumentException here, before any adapter is looked up.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
            "result")

    override fun fromJson(reader: JsonReader): SlapiBaseResponseOptional<T> {
        reader.beginObject()
        var status: String? = null
        var error: String? = null
        var result: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key appears twice, the later value overwrites the earlier one; a JSON null
                // throws at once instead of waiting for the missing-key check.
                0 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> error = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                // Unlike status and error, result gets no null check, so an explicit null and a
                // missing key both leave result as null.
                2 -> result = this.nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return SlapiBaseResponseOptional(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader),
            result = result
        )
    }

    /**
     * A null input throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiBaseResponseOptional<T>?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("error")
        this.stringAdapter.toJson(writer, value_.error)
        writer.name("result")
        this.nullableTNullableAnyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SlapiBaseResponseOptional").append(')')
    }
}
