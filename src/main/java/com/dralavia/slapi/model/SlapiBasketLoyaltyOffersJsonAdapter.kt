/*
 * Reads and writes SlapiBasketLoyaltyOffers as a JSON object through Moshi, and all five fields
 * are required. The three strings share one delegate and each offer list has its own. fromJson
 * gathers values into locals and builds the object only after endObject, while toJson writes the
 * five names in table order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SlapiBasketLoyaltyOffersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasketLoyaltyOffers>() {
    /**
     * The indices 0 to 4 here are the values the when in fromJson branches on, so the two must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "loyaltyId",
            "businessPartnerId",
            "email",
            "couponOffers",
            "campaignOffers",
        )

    /**
     * Shared by loyaltyId, businessPartnerId and email; its name argument only labels Moshi
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "loyaltyId")

    /**
     * The list type is not nullable: a JSON null is rejected by the caller, while an empty array
     * is accepted.
     */
    private val listOfSlapiLoyaltyCouponOfferAdapter: JsonAdapter<List<SlapiLoyaltyCouponOffer>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiLoyaltyCouponOffer::class.java,
            ),
            emptySet(),
            "couponOffers",
        )

    private val listOfSlapiLoyaltyCampaignOfferAdapter: JsonAdapter<List<SlapiLoyaltyCampaignOffer>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiLoyaltyCampaignOffer::class.java,
            ),
            emptySet(),
            "campaignOffers",
        )

    /**
     * An explicit null throws unexpectedNull as soon as it is read, and an absent key throws
     * missingProperty after the object closes. A repeated key overwrites the earlier value, and an
     * unknown key is skipped.
     */
    override fun fromJson(reader: JsonReader): SlapiBasketLoyaltyOffers {
        var loyaltyId: String? = null
        var businessPartnerId: String? = null
        var email: String? = null
        var couponOffers: List<SlapiLoyaltyCouponOffer>? = null
        var campaignOffers: List<SlapiLoyaltyCampaignOffer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Listing the -1 branch last changes nothing, since the branch values are distinct.
            when (reader.selectName(options)) {
                0 -> {
                    loyaltyId = this.stringAdapter.fromJson(reader)
                    if (loyaltyId == null) {
                        throw Util.unexpectedNull("loyaltyId", "loyaltyId", reader)
                    }
                }
                1 -> {
                    businessPartnerId = this.stringAdapter.fromJson(reader)
                    if (businessPartnerId == null) {
                        throw Util.unexpectedNull(
                            "businessPartnerId",
                            "businessPartnerId",
                            reader,
                        )
                    }
                }
                2 -> {
                    email = this.stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                3 -> {
                    couponOffers = listOfSlapiLoyaltyCouponOfferAdapter.fromJson(reader)
                    if (couponOffers == null) {
                        throw Util.unexpectedNull(
                            "couponOffers",
                            "couponOffers",
                            reader,
                        )
                    }
                }
                4 -> {
                    campaignOffers = listOfSlapiLoyaltyCampaignOfferAdapter.fromJson(reader)
                    if (campaignOffers == null) {
                        throw Util.unexpectedNull(
                            "campaignOffers",
                            "campaignOffers",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"loyaltyId":"a","businessPartnerId":"b","email":"c","couponOffers":[]} reaches
        // this point and fails on the absent campaignOffers.
        return SlapiBasketLoyaltyOffers(
            loyaltyId = loyaltyId ?: throw Util.missingProperty("loyaltyId", "loyaltyId", reader),
            businessPartnerId =
                businessPartnerId
                    ?: throw Util.missingProperty("businessPartnerId", "businessPartnerId", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            couponOffers = couponOffers ?: throw Util.missingProperty("couponOffers", "couponOffers", reader),
            campaignOffers =
                campaignOffers
                    ?: throw Util.missingProperty(
                        "campaignOffers",
                        "campaignOffers",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiBasketLoyaltyOffers?,
    ) {
        // A null top-level value is rejected before anything is written, so the writer never holds
        // a half-open object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loyaltyId")
        this.stringAdapter.toJson(writer, value.loyaltyId)
        writer.name("businessPartnerId")
        this.stringAdapter.toJson(writer, value.businessPartnerId)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("couponOffers")
        this.listOfSlapiLoyaltyCouponOfferAdapter.toJson(writer, value.couponOffers)
        writer.name("campaignOffers")
        this.listOfSlapiLoyaltyCampaignOfferAdapter.toJson(writer, value.campaignOffers)
        writer.endObject()
    }

    /**
     * The capacity of 46 is exactly the length of the label.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(SlapiBasketLoyaltyOffers)") }
}
