/*
 * Converts SlapiLoyaltyCampaignOffer objects to and from JSON objects with Moshi. The constructor
 * looks up one delegate adapter per value type, and fromJson and toJson share those delegates and
 * the options name table. fromJson collects each recognised key into a nullable local, skips
 * unknown keys, and builds the offer only after the closing brace, so every required key must
 * appear with a non-null value. toJson writes all eight keys in a fixed order, including
 * itemPositionInBasket, the only field allowed to be null.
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

class SlapiLoyaltyCampaignOfferJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiLoyaltyCampaignOffer>() {
    /**
     * selectName returns the position of a key in this list, so 0 means offerKey and 7 means
     * itemPositionInBasket; reordering or inserting names requires renumbering the when branches
     * in fromJson.
     */
    private val options: Options = Options.of(
        "offerKey", "offerPropositionId", "startDateTime", "endDateTime", "discountType", "amount",
        "percent", "itemPositionInBasket",
    )

    /**
     * One String adapter serves offerKey, startDateTime, endDateTime and discountType; the
     * date-times stay as text and are never parsed here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerKey")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "offerPropositionId")

    /**
     * Shared by amount and percent; because the lookup runs in the constructor, a Moshi instance
     * that cannot supply a BigDecimal adapter fails when this adapter is built, not when a
     * document is parsed.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    /**
     * Boxed Int type, so a JSON null here maps to a null position instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "itemPositionInBasket")

    override fun toString(): String = "GeneratedJsonAdapter(SlapiLoyaltyCampaignOffer)"

    override fun fromJson(reader: JsonReader): SlapiLoyaltyCampaignOffer {
        var offerKey: String? = null
        var offerPropositionId: Long? = null
        var startDateTime: String? = null
        var endDateTime: String? = null
        var discountType: String? = null
        var amount: BigDecimal? = null
        var percent: BigDecimal? = null
        var itemPositionInBasket: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, and a required key holding JSON null
            // throws at once through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    offerKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("offerKey",
                        "offerKey", reader)
                }
                1 -> offerPropositionId = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("offerPropositionId", "offerPropositionId", reader)
                2 -> {
                    startDateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDateTime",
                        "startDateTime", reader)
                }
                3 -> {
                    endDateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("endDateTime",
                        "endDateTime", reader)
                }
                4 -> {
                    discountType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("discountType",
                        "discountType", reader)
                }
                5 -> {
                    amount = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("amount",
                        "amount", reader)
                }
                6 -> {
                    percent = bigDecimalAdapter.fromJson(reader) ?: throw unexpectedNull("percent",
                        "percent", reader)
                }
                // Whether the key is absent or null, the position stays null, which the
                // constructor call accepts.
                7 -> {
                    itemPositionInBasket = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // A key not in options, for example "extra": 5, yields -1; skipping both name
                    // and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after the whole object is consumed; an
        // object lacking percent throws missingProperty even when every other key was valid.
        return SlapiLoyaltyCampaignOffer(
            offerKey = offerKey ?: throw missingProperty("offerKey", "offerKey", reader),
            offerPropositionId = offerPropositionId ?: throw missingProperty("offerPropositionId", "offerPropositionId", reader),
            startDateTime = startDateTime ?: throw missingProperty("startDateTime", "startDateTime", reader),
            endDateTime = endDateTime ?: throw missingProperty("endDateTime", "endDateTime", reader),
            discountType = discountType ?: throw missingProperty("discountType", "discountType", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader),
            percent = percent ?: throw missingProperty("percent", "percent", reader),
            itemPositionInBasket = itemPositionInBasket,
            )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiLoyaltyCampaignOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerKey")
        stringAdapter.toJson(writer, value_.offerKey)
        writer.name("offerPropositionId")
        longAdapter.toJson(writer, value_.offerPropositionId)
        writer.name("startDateTime")
        stringAdapter.toJson(writer, value_.startDateTime)
        writer.name("endDateTime")
        stringAdapter.toJson(writer, value_.endDateTime)
        writer.name("discountType")
        stringAdapter.toJson(writer, value_.discountType)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("percent")
        bigDecimalAdapter.toJson(writer, value_.percent)
        writer.name("itemPositionInBasket")
        // A null position goes to the nullable adapter, which writes JSON null; whether the key
        // then appears depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.itemPositionInBasket)
        writer.endObject()
    }
}
