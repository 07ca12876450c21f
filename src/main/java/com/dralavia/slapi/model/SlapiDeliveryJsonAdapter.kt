/*
 * Converts SlapiDelivery to and from a JSON object with sessionId, selectedDelivery and
 * deliveryAddress keys, each handled by a nullable adapter looked up from Moshi at construction.
 * The nested selectedDelivery value is parsed by the adapter Moshi supplies for SlapiDeliveryInfo,
 * so that adapter's required-field checks apply inside this object. Every key here is optional,
 * and an absent key or an explicit JSON null both leave the field null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlapiDeliveryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDelivery>() {
    /**
     * The index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "selectedDelivery", "deliveryAddress")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val nullableSlapiDeliveryInfoAdapter: JsonAdapter<SlapiDeliveryInfo?> =
        moshi.adapter(SlapiDeliveryInfo::class.java, emptySet(), "selectedDelivery")
    private val nullableSlapiDeliveryAddressAdapter: JsonAdapter<SlapiDeliveryAddress?> =
        moshi.adapter(SlapiDeliveryAddress::class.java, emptySet(), "deliveryAddress")

    override fun fromJson(reader: JsonReader): SlapiDelivery {
        var sessionId: String? = null
        var selectedDelivery: SlapiDeliveryInfo? = null
        var deliveryAddress: SlapiDeliveryAddress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName is needed because selectName does not consume a name it fails to
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                1 -> selectedDelivery = nullableSlapiDeliveryInfoAdapter.fromJson(reader)
                2 -> deliveryAddress = nullableSlapiDeliveryAddressAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nothing is checked here, so an empty object {} yields a SlapiDelivery with all three
        // fields null.
        return SlapiDelivery(
            sessionId = sessionId,
            selectedDelivery = selectedDelivery,
            deliveryAddress = deliveryAddress,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiDelivery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        // A null field still goes through its nullable adapter, and Moshi's JsonWriter drops that
        // name and value unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("selectedDelivery")
        nullableSlapiDeliveryInfoAdapter.toJson(writer, value_.selectedDelivery)
        writer.name("deliveryAddress")
        nullableSlapiDeliveryAddressAdapter.toJson(writer, value_.deliveryAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SlapiDelivery").append(')')
    }
}
