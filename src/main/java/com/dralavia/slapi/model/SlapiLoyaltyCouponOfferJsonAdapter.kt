/*
 * Converts SlapiLoyaltyCouponOffer objects to and from JSON with Moshi. String, Long and
 * BigDecimal delegates are looked up in the constructor and shared by fromJson and toJson.
 * fromJson reads the object key by key into nullable locals, drops keys it does not know, and
 * builds the offer after the closing brace, failing if any of the six keys is absent or null.
 * toJson mirrors this by writing all six keys in the order of the options table.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.math.BigDecimal

class SlapiLoyaltyCouponOfferJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiLoyaltyCouponOffer>() {
    /**
     * selectName returns positions in this list, so offerType is 2 here and startDateTime is 3;
     * the when branches in fromJson must follow this order exactly.
     */
    private val options: Options = Options.of(
        "offerKey", "offerPropositionId", "offerType", "startDateTime", "endDateTime", "amount",
    )

    /**
     * Serves offerKey, offerType and both date-times; the date strings pass through unparsed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerKey")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "offerPropositionId")

    /**
     * Looked up at construction, so a Moshi instance without a BigDecimal adapter fails when this
     * adapter is created.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiLoyaltyCouponOffer)"

    override fun fromJson(reader: JsonReader): SlapiLoyaltyCouponOffer {
        var offerKey: String? = null
        var offerPropositionId: Long? = null
        var offerType: String? = null
        var startDateTime: String? = null
        var endDateTime: String? = null
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example {"offerKey":"K","offerKey":"L"} keeps L, since a later key overwrites an
            // earlier one; JSON null for any key throws unexpectedNull immediately.
            when (reader.selectName(options)) {
                0 -> {
                    offerKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("offerKey",
                        "offerKey", reader)
                }
                1 -> offerPropositionId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("offerPropositionId", "offerPropositionId", reader)
                2 -> {
                    offerType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("offerType",
                        "offerType", reader)
                }
                3 -> {
                    startDateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDateTime",
                        "startDateTime", reader)
                }
                4 -> {
                    endDateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("endDateTime",
                        "endDateTime", reader)
                }
                5 -> {
                    amount = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                        "amount", reader)
                }
                -1 -> {
                    // Unknown keys return -1; skipping both name and value lets the next hasNext
                    // call see the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Missing keys surface only here, once the object has been fully read.
        return SlapiLoyaltyCouponOffer(
            offerKey = offerKey ?: throw missingProperty("offerKey", "offerKey", reader),
            offerPropositionId = offerPropositionId ?: throw missingProperty("offerPropositionId", "offerPropositionId", reader),
            offerType = offerType ?: throw missingProperty("offerType", "offerType", reader),
            startDateTime = startDateTime ?: throw missingProperty("startDateTime", "startDateTime", reader),
            endDateTime = endDateTime ?: throw missingProperty("endDateTime", "endDateTime", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            )
    }

    /**
     * Null input is rejected; nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiLoyaltyCouponOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerKey")
        stringAdapter.toJson(writer, value_.offerKey)
        writer.name("offerPropositionId")
        longAdapter.toJson(writer, value_.offerPropositionId)
        writer.name("offerType")
        stringAdapter.toJson(writer, value_.offerType)
        writer.name("startDateTime")
        stringAdapter.toJson(writer, value_.startDateTime)
        writer.name("endDateTime")
        stringAdapter.toJson(writer, value_.endDateTime)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
