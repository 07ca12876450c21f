/*
 * Converts SlapiBasket to and from JSON objects with Moshi. The constructor asks the Moshi
 * instance once for one delegate adapter per field type, and fromJson and toJson both route each
 * field through those delegates. Reading matches each key against a fixed name table and collects
 * the values in local variables. It builds the basket only after the object closes, so absent
 * required keys are reported at the end. Writing emits every field name in the same order as the
 * table.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * All fields are assigned once in the constructor and never change afterwards, so reads and writes
 * share no mutable state.
 */
class SlapiBasketJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasket>() {
    /**
     * Key table for selectName: the position of each name is the index that the when in fromJson
     * branches on, so reordering or inserting a name here must be mirrored there; for example
     * "currency" is at position 12.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "userId",
            "brand",
            "basketLevel",
            "maxBasketLevel",
            "basketLevelProgress",
            "basketLevelDiscount",
            "whitePriceStoreSummary",
            "redPriceStoreSummary",
            "checkoutDiscount",
            "checkoutDiscountPercent",
            "studentDiscount",
            "currency",
            "xForYInformations",
            "storeId",
            "itemsInBasket",
            "shoppingMode",
            "basketDiscount",
            "loyaltyOffers",
        )

    /**
     * Shared by every required String field: id, userId, currency, storeId and shoppingMode. The
     * last argument is only the property name that Moshi uses in its messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null becomes a null brand
     * instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * Shared by basketLevel and maxBasketLevel; a null it returns is turned into an unexpectedNull
     * error by the caller.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "basketLevel")

    /**
     * Uses the boxed Double type so the delegate can yield null; it is also reused for
     * studentDiscount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "basketLevelProgress")

    /**
     * Used for the two required amounts, basketLevelDiscount and whitePriceStoreSummary.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "basketLevelDiscount")

    /**
     * Used for the optional amounts redPriceStoreSummary and checkoutDiscount.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "redPriceStoreSummary")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "checkoutDiscountPercent")

    /**
     * The whole list may be null or absent; each element is decoded by Moshi's adapter for
     * SlapiXForYInformation.
     */
    private val nullableListOfSlapiXForYInformationAdapter: JsonAdapter<List<SlapiXForYInformation>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiXForYInformation::class.java,
            ),
            emptySet(),
            "xForYInformations",
        )

    private val nullableListOfSlapiBasketItemAdapter: JsonAdapter<List<SlapiBasketItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiBasketItem::class.java,
            ),
            emptySet(),
            "itemsInBasket",
        )

    private val nullableSlapiBasketDiscountAdapter: JsonAdapter<SlapiBasketDiscount?> =
        moshi.adapter(
            SlapiBasketDiscount::class.java,
            emptySet(),
            "basketDiscount",
        )

    /**
     * The target class is annotated with JsonClass(generateAdapter = true), so Moshi resolves this
     * to SlapiBasketLoyaltyOffersJsonAdapter, which requires all five of its keys.
     */
    private val nullableSlapiBasketLoyaltyOffersAdapter: JsonAdapter<SlapiBasketLoyaltyOffers?> =
        moshi.adapter(
            SlapiBasketLoyaltyOffers::class.java,
            emptySet(),
            "loyaltyOffers",
        )

    /**
     * Every local starts as null, so after the loop a null means the key was absent or, for an
     * optional field, explicitly null. A repeated key overwrites the earlier value. A required
     * field fails in one of two ways: an explicit null throws unexpectedNull inside the loop, and
     * an absent key throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): SlapiBasket {
        var id: String? = null
        var userId: String? = null
        var brand: String? = null
        var basketLevel: Int? = null
        var maxBasketLevel: Int? = null
        var basketLevelProgress: Double? = null
        var basketLevelDiscount: BigDecimal? = null
        var whitePriceStoreSummary: BigDecimal? = null
        var redPriceStoreSummary: BigDecimal? = null
        var checkoutDiscount: BigDecimal? = null
        var checkoutDiscountPercent: Float? = null
        var studentDiscount: Double? = null
        var currency: String? = null
        var xForYInformations: List<SlapiXForYInformation>? = null
        var storeId: String? = null
        var itemsInBasket: List<SlapiBasketItem>? = null
        var shoppingMode: String? = null
        var basketDiscount: SlapiBasketDiscount? = null
        var loyaltyOffers: SlapiBasketLoyaltyOffers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and then
                    // its value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"id": null} stops here with unexpectedNull naming id and the reader's
                // path, before any later key is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                // Optional fields are assigned as returned, so a JSON null simply leaves them
                // null.
                2 -> brand = nullableStringAdapter.fromJson(reader)
                3 -> basketLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketLevel", "basketLevel", reader)
                4 -> maxBasketLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBasketLevel", "maxBasketLevel", reader)
                5 -> basketLevelProgress = nullableDoubleAdapter.fromJson(reader)
                6 -> basketLevelDiscount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basketLevelDiscount", "basketLevelDiscount", reader)
                7 -> whitePriceStoreSummary = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whitePriceStoreSummary", "whitePriceStoreSummary", reader)
                8 -> redPriceStoreSummary = nullableBigDecimalAdapter.fromJson(reader)
                9 -> checkoutDiscount = nullableBigDecimalAdapter.fromJson(reader)
                10 -> checkoutDiscountPercent = nullableFloatAdapter.fromJson(reader)
                11 -> studentDiscount = nullableDoubleAdapter.fromJson(reader)
                12 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                13 -> xForYInformations = nullableListOfSlapiXForYInformationAdapter.fromJson(reader)
                14 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                15 -> itemsInBasket = nullableListOfSlapiBasketItemAdapter.fromJson(reader)
                16 -> shoppingMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shoppingMode", "shoppingMode", reader)
                17 -> basketDiscount = nullableSlapiBasketDiscountAdapter.fromJson(reader)
                18 -> loyaltyOffers = nullableSlapiBasketLoyaltyOffersAdapter.fromJson(reader)
            }
        }
        // The object must be fully consumed before the required-field checks below run, so a key
        // that appears late in the JSON still counts.
        reader.endObject()
        // Required values are checked in argument order, so the first absent key in this list is
        // the one reported. Example: a body that has every key except storeId passes the loop and
        // fails at the storeId check.
        return SlapiBasket(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            brand = brand,
            basketLevel = basketLevel ?: throw Util.missingProperty("basketLevel", "basketLevel", reader),
            maxBasketLevel = maxBasketLevel ?: throw Util.missingProperty("maxBasketLevel", "maxBasketLevel", reader),
            basketLevelProgress = basketLevelProgress,
            basketLevelDiscount = basketLevelDiscount ?: throw Util.missingProperty("basketLevelDiscount", "basketLevelDiscount", reader),
            whitePriceStoreSummary = whitePriceStoreSummary ?: throw Util.missingProperty("whitePriceStoreSummary", "whitePriceStoreSummary", reader),
            redPriceStoreSummary = redPriceStoreSummary,
            checkoutDiscount = checkoutDiscount,
            checkoutDiscountPercent = checkoutDiscountPercent,
            studentDiscount = studentDiscount,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            xForYInformations = xForYInformations,
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            itemsInBasket = itemsInBasket,
            shoppingMode = shoppingMode ?: throw Util.missingProperty("shoppingMode", "shoppingMode", reader),
            basketDiscount = basketDiscount,
            loyaltyOffers = loyaltyOffers,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiBasket?,
    ) {
        // Only this top-level value is rejected when null; optional fields inside it may still be
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 19 names in table order, passing null optional values to their delegates.
        // Whether a null field keeps its name in the output then depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("basketLevel")
        intAdapter.toJson(writer, value.basketLevel)
        writer.name("maxBasketLevel")
        intAdapter.toJson(writer, value.maxBasketLevel)
        writer.name("basketLevelProgress")
        nullableDoubleAdapter.toJson(writer, value.basketLevelProgress)
        writer.name("basketLevelDiscount")
        bigDecimalAdapter.toJson(writer, value.basketLevelDiscount)
        writer.name("whitePriceStoreSummary")
        bigDecimalAdapter.toJson(writer, value.whitePriceStoreSummary)
        writer.name("redPriceStoreSummary")
        nullableBigDecimalAdapter.toJson(writer, value.redPriceStoreSummary)
        writer.name("checkoutDiscount")
        nullableBigDecimalAdapter.toJson(writer, value.checkoutDiscount)
        writer.name("checkoutDiscountPercent")
        nullableFloatAdapter.toJson(writer, value.checkoutDiscountPercent)
        writer.name("studentDiscount")
        nullableDoubleAdapter.toJson(writer, value.studentDiscount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("xForYInformations")
        nullableListOfSlapiXForYInformationAdapter.toJson(writer, value.xForYInformations)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("itemsInBasket")
        nullableListOfSlapiBasketItemAdapter.toJson(writer, value.itemsInBasket)
        writer.name("shoppingMode")
        stringAdapter.toJson(writer, value.shoppingMode)
        writer.name("basketDiscount")
        nullableSlapiBasketDiscountAdapter.toJson(writer, value.basketDiscount)
        writer.name("loyaltyOffers")
        nullableSlapiBasketLoyaltyOffersAdapter.toJson(writer, value.loyaltyOffers)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of the appended label.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(SlapiBasket)")
        }
}
