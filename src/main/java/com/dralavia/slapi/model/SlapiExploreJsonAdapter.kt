/*
 * Converts SlapiExplore to and from a JSON object with required "id" and "sections" keys. init
 * gets a String adapter and a List<SlapiExploreSection> adapter from the Moshi instance. fromJson
 * sends each matched key to one of them by its position in options, skips unknown keys, and builds
 * the object after endObject. toJson writes both keys in the same order. A null value for either
 * key, or a missing key, ends reading with an exception rather than a partial object.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SlapiExploreJsonAdapter(
moshi: Moshi,
): JsonAdapter<SlapiExplore>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<kotlin.String>
    private val listOfSlapiExploreSectionAdapter: JsonAdapter<List<SlapiExploreSection>>
    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(SlapiExplore)") }
    }

    override fun fromJson(reader: JsonReader): SlapiExplore {
        var result_0: kotlin.String? = null
        var result_1: List<SlapiExploreSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "id" and 1 is "sections", in the order given to Options.of in init; if
            // that list is reordered, these branches must be reordered to match.
            val index = reader.selectName(options)
            if (index != -1)
                when (index) {
                    0
                    -> {
                        // Moshi's String adapter returns null for a JSON null, so the elvis turns
                        // that into an error naming the property. If a key repeats, the later
                        // value overwrites the earlier one.
                        result_0 = stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("id", "id", reader)
                    }
                    1
                    -> {
                        result_1 = listOfSlapiExploreSectionAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("sections", "sections", reader)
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
        return SlapiExplore(id=result_0 ?: throw Util.missingProperty("id", "id", reader),sections=result_1 ?: throw
    Util.missingProperty("sections", "sections", reader),)
    }

    override fun toJson(writer: JsonWriter, value_: SlapiExplore?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sections")
        listOfSlapiExploreSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    init {
        options=JsonReader.Options.of(
            "id",
            "sections",
        )
        stringAdapter=moshi.adapter(
            kotlin.String::class.java, emptySet(), "id",
        )
        listOfSlapiExploreSectionAdapter=moshi.adapter<List<SlapiExploreSection>>(
            Types.newParameterizedType(List::class.java, SlapiExploreSection::class.java), emptySet(),
            "sections",
        )
    }
}
