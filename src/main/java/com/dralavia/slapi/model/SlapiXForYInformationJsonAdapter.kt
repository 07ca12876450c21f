/*
 * Converts SlapiXForYInformation objects to and from JSON objects with three required string keys:
 * text, sticker and bundleId. fromJson reads each one into a local through a single shared String
 * adapter. It rejects a JSON null immediately and an absent key after the closing brace. toJson
 * writes the keys back in the same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiXForYInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiXForYInformation>() {
    /**
     * The when branches use these positions: text is 0, sticker is 1 and bundleId is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "sticker", "bundleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SlapiXForYInformation {
        var _reader = reader
        var text: String? = null
        var sticker: String? = null
        var bundleId: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A repeated key keeps its last value, so {"text":"a","text":"b"} yields text "b".
                0 -> text = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("text",
                        "text", _reader)
                1 -> sticker = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("sticker",
                        "sticker", _reader)
                2 -> bundleId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("bundleId",
                        "bundleId", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Only absence is checked here; for example, {"text":"a","sticker":"b"} reports bundleId
        // as missing.
        return SlapiXForYInformation(
            text = text ?: throw Util.missingProperty("text", "text", _reader),
            sticker = sticker ?: throw Util.missingProperty("sticker", "sticker", _reader),
            bundleId = bundleId ?: throw Util.missingProperty("bundleId", "bundleId", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiXForYInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("sticker")
        stringAdapter.toJson(writer, value_.sticker)
        writer.name("bundleId")
        stringAdapter.toJson(writer, value_.bundleId)
        writer.endObject()
    }

    /**
     * 43 is the label length: 21 prefix characters, 21 for SlapiXForYInformation and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SlapiXForYInformation").append(')')
    }
}
