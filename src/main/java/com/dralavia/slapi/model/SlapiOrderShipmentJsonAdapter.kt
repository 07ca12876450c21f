/*
 * Converts SlapiOrderShipment to and from a JSON object with four string keys, all of them
 * nullable. fromJson starts every field at null and fills only the keys it recognises. An empty
 * object {} therefore yields a shipment with four nulls and never fails for a missing key. toJson
 * writes the four keys in the same order that options lists them.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiOrderShipmentJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderShipment>() {

    /**
     * selectName returns an index into this list, and the when in fromJson maps that index back to
     * a field; -1 means the name matched none of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrierName", "trackingLink", "pickUpQrCode", "lastReturnDate")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "carrierName")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(SlapiOrderShipment)")
    }

    override fun fromJson(reader: JsonReader): SlapiOrderShipment {
        reader.beginObject()
        var carrierName: String? = null
        var trackingLink: String? = null
        var pickUpQrCode: String? = null
        var lastReturnDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName then skipValue discards both the unknown key and its whole value,
                    // including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> carrierName = nullableStringAdapter.fromJson(reader)
                1 -> trackingLink = nullableStringAdapter.fromJson(reader)
                2 -> pickUpQrCode = nullableStringAdapter.fromJson(reader)
                3 -> lastReturnDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SlapiOrderShipment(
            carrierName = carrierName,
            trackingLink = trackingLink,
            pickUpQrCode = pickUpQrCode,
            lastReturnDate = lastReturnDate,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiOrderShipment?) {
        // Writing a null shipment is refused; the nullSafe wrapper named in the message is the way
        // to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carrierName")
        nullableStringAdapter.toJson(writer, value_.carrierName)
        writer.name("trackingLink")
        nullableStringAdapter.toJson(writer, value_.trackingLink)
        writer.name("pickUpQrCode")
        nullableStringAdapter.toJson(writer, value_.pickUpQrCode)
        writer.name("lastReturnDate")
        nullableStringAdapter.toJson(writer, value_.lastReturnDate)
        writer.endObject()
    }
}
