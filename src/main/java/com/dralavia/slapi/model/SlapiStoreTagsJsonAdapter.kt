/*
 * Converts SlapiStoreTags to and from JSON with Moshi, using one child adapter per property. All
 * three properties are optional, so reading needs no mask or reflective constructor: unknown keys
 * are skipped, absent or null values stay null, and an empty object yields all nulls. Writing
 * emits the three properties in option order and rejects a null value.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @see SlapiStoreTags
 */
class SlapiStoreTagsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiStoreTags>() {
    /**
     * The order must match fromJson's branches: selectName maps "scanningDisabled" to 2 and
     * unlisted keys to -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cutOffTimes",
            "cutOffTimeExceptions",
            "scanningDisabled",
        )

    private val nullableListOfSlapiCutOffTimesAdapter: JsonAdapter<List<SlapiCutOffTimes>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiCutOffTimes::class.java,
            ),
            emptySet(),
            "cutOffTimes",
        )

    private val nullableListOfSlapiCutOffTimeExceptionsAdapter: JsonAdapter<List<SlapiCutOffTimeExceptions>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiCutOffTimeExceptions::class.java,
            ),
            emptySet(),
            "cutOffTimeExceptions",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "scanningDisabled")

    override fun toString(): String =
        "GeneratedJsonAdapter(SlapiStoreTags)"

    /**
     * A repeated key overwrites the earlier value. No property is required, so missing keys raise
     * no error.
     */
    override fun fromJson(reader: JsonReader): SlapiStoreTags {
        var cutOffTimes: List<SlapiCutOffTimes>? = null
        var cutOffTimeExceptions: List<SlapiCutOffTimeExceptions>? = null
        var scanningDisabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Discards the unknown key and its full value so the loop stays aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> cutOffTimes = this.nullableListOfSlapiCutOffTimesAdapter.fromJson(reader)

                1 -> cutOffTimeExceptions = this.nullableListOfSlapiCutOffTimeExceptionsAdapter.fromJson(reader)

                2 -> scanningDisabled = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SlapiStoreTags(
            cutOffTimes = cutOffTimes,
            cutOffTimeExceptions = cutOffTimeExceptions,
            scanningDisabled = scanningDisabled,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiStoreTags?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nulls are written through the nullable adapters; the writer's serializeNulls setting
        // decides whether they appear in the output.
        writer.beginObject()
        writer.name("cutOffTimes")
        this.nullableListOfSlapiCutOffTimesAdapter.toJson(writer, value.cutOffTimes)

        writer.name("cutOffTimeExceptions")
        this.nullableListOfSlapiCutOffTimeExceptionsAdapter.toJson(writer, value.cutOffTimeExceptions)

        writer.name("scanningDisabled")
        this.nullableBooleanAdapter.toJson(writer, value.scanningDisabled)

        writer.endObject()
    }
}
