/*
 * Converts SlapiExploreSectionBackgroundImage to and from a JSON object whose four keys are all
 * optional. init builds the name table and two nullable adapters: one for the URL string, and one
 * shared by height, width and delay. fromJson fills a local for each matched key and skips the
 * rest, and toJson writes all four keys in table order. Because every field is nullable, a missing
 * key and an explicit null both give null, and an empty object yields an image with all fields
 * null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SlapiExploreSectionBackgroundImageJsonAdapter(
moshi: Moshi,
): JsonAdapter<SlapiExploreSectionBackgroundImage>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?>
    override fun toString(): String {
        return buildString(56) { append("GeneratedJsonAdapter(SlapiExploreSectionBackgroundImage)") }
    }

    override fun fromJson(reader: JsonReader): SlapiExploreSectionBackgroundImage {
        var result_0: kotlin.String? = null
        var result_1: kotlin.Int? = null
        var result_2: kotlin.Int? = null
        var result_3: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Positions follow Options.of: 0 imageUrl, 1 height, 2 width, 3 delay; any key not
            // listed comes back as -1.
            val index = reader.selectName(options)
            if (index != -1)
                when (index) {
                    0
                    -> {
                        result_0 = nullableStringAdapter.fromJson(reader)
                    }
                    1
                    -> {
                        result_1 = nullableIntAdapter.fromJson(reader)
                    }
                    2
                    -> {
                        result_2 = nullableIntAdapter.fromJson(reader)
                    }
                    3
                    -> {
                        result_3 = nullableIntAdapter.fromJson(reader)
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
        return SlapiExploreSectionBackgroundImage(imageUrl=result_0,height=result_1,width=result_2,delay=result_3,)
    }

    override fun toJson(writer: JsonWriter, value_: SlapiExploreSectionBackgroundImage?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("height")
        // The shared adapter writes JSON null for a null field; whether the name and null appear
        // in the output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("delay")
        nullableIntAdapter.toJson(writer, value_.delay)
        writer.endObject()
    }

    init {
        options=JsonReader.Options.of(
            "imageUrl",
            "height",
            "width",
            "delay",
        )
        nullableStringAdapter=moshi.adapter(
            kotlin.String::class.java, emptySet(), "imageUrl",
        )
        // javaObjectType asks for the boxed Integer adapter, which accepts JSON null, rather than
        // the primitive int adapter.
        nullableIntAdapter=moshi.adapter(
            Int::class.javaObjectType, emptySet(), "height",
        )
    }
}
