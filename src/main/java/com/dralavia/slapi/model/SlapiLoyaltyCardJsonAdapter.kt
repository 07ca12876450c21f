/*
 * Converts SlapiLoyaltyCard objects to and from JSON with Moshi, using one Int and one String
 * delegate looked up once in the constructor. fromJson gathers the four keys into nullable locals,
 * skips any other key, and constructs the card only after the object ends, so all four keys are
 * required and none may be null. toJson writes the same four keys back in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlapiLoyaltyCardJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiLoyaltyCard>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers used by fromJson.
     */
    private val options: Options = Options.of(
        "numberOfStamps", "numberOfStampsRequired", "url", "qrCode",
    )

    /**
     * Shared by numberOfStamps and numberOfStampsRequired; values are stored as given, with no
     * check that the stamp count stays within the required count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numberOfStamps")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiLoyaltyCard)"

    override fun fromJson(reader: JsonReader): SlapiLoyaltyCard {
        var numberOfStamps: Int? = null
        var numberOfStampsRequired: Int? = null
        var url: String? = null
        var qrCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value; an unknown key comes back as -1 and is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> numberOfStamps = intAdapter.fromJson(reader) ?: throw unexpectedNull("numberOfStamps",
                    "numberOfStamps", reader)
                1 -> numberOfStampsRequired = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("numberOfStampsRequired", "numberOfStampsRequired", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                3 -> qrCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("qrCode", "qrCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so a card without qrCode fails here with
        // missingProperty.
        return SlapiLoyaltyCard(
            numberOfStamps = numberOfStamps ?: throw missingProperty("numberOfStamps",
                "numberOfStamps", reader),
            numberOfStampsRequired = numberOfStampsRequired ?: throw missingProperty("numberOfStampsRequired",
                "numberOfStampsRequired", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            qrCode = qrCode ?: throw missingProperty("qrCode", "qrCode", reader),
            )
    }

    /**
     * A null card throws; wrap this adapter with nullSafe to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiLoyaltyCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfStamps")
        intAdapter.toJson(writer, value_.numberOfStamps)
        writer.name("numberOfStampsRequired")
        intAdapter.toJson(writer, value_.numberOfStampsRequired)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("qrCode")
        stringAdapter.toJson(writer, value_.qrCode)
        writer.endObject()
    }
}
