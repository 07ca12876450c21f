/*
 * Converts SlapiBasketItem to and from JSON with nine camelCase keys. Three of them (item,
 * itemRowPosition and isPaused) are required and non-null, while the other six may be absent or
 * null. The nested item and priceAdjustment objects go through the SlapiItem and
 * SlapiBasketItemPriceAdjustment adapters that are fetched from Moshi at construction. fromJson
 * gathers the values into locals in one pass and constructs the item after the object closes, and
 * toJson writes the keys back in the same order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class SlapiBasketItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiBasketItem>() {
    /**
     * The indices 0 to 8 returned by selectName follow this order (for example, gtin is 4 and
     * priceAdjustment is 8), so reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "itemRowPosition",
        "isPaused", "bundleId", "gtin", "tagType", "tagInformation", "serial", "priceAdjustment")

    /**
     * The nested item is decoded by whatever SlapiItem adapter the Moshi instance resolves, and
     * any failure there propagates out of fromJson.
     */
    private val slapiItemAdapter: JsonAdapter<SlapiItem> = moshi.adapter(SlapiItem::class.java,
        emptySet(), "item")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "itemRowPosition")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isPaused")

    /**
     * One instance serves all five optional text fields, and the String adapter that Moshi returns
     * accepts JSON null and yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bundleId")

    private val nullableSlapiBasketItemPriceAdjustmentAdapter:
            JsonAdapter<SlapiBasketItemPriceAdjustment?> =
        moshi.adapter(SlapiBasketItemPriceAdjustment::class.java, emptySet(), "priceAdjustment")

    override fun fromJson(reader: JsonReader): SlapiBasketItem {
        reader.beginObject()
        var item: SlapiItem? = null
        var itemRowPosition: Int? = null
        var isPaused: Boolean? = null
        var bundleId: String? = null
        var gtin: String? = null
        var tagType: String? = null
        var tagInformation: String? = null
        var serial: String? = null
        var priceAdjustment: SlapiBasketItemPriceAdjustment? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, rather than waiting for the
                // missing-property check after the loop.
                0 -> item = slapiItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("item", "item", reader)
                1 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemRowPosition", "itemRowPosition", reader)
                2 -> isPaused = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isPaused", "isPaused", reader)
                // Optional fields hold null both when the key is absent and when it carries an
                // explicit null, so the two cases cannot be told apart after parsing.
                3 -> bundleId = nullableStringAdapter.fromJson(reader)
                4 -> gtin = nullableStringAdapter.fromJson(reader)
                5 -> tagType = nullableStringAdapter.fromJson(reader)
                6 -> tagInformation = nullableStringAdapter.fromJson(reader)
                7 -> serial = nullableStringAdapter.fromJson(reader)
                8 -> priceAdjustment = nullableSlapiBasketItemPriceAdjustmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three required fields are checked here, in the order item, itemRowPosition,
        // isPaused, and the first one missing raises a JsonDataException.
        return SlapiBasketItem(
            item = item ?: throw Util.missingProperty("item", "item", reader),
            itemRowPosition = itemRowPosition ?: throw Util.missingProperty("itemRowPosition",
                "itemRowPosition", reader),
            isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader),
            bundleId = bundleId,
            gtin = gtin,
            tagType = tagType,
            tagInformation = tagInformation,
            serial = serial,
            priceAdjustment = priceAdjustment
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiBasketItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including the optional ones, and whether a null optional value
        // appears as null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("item")
        slapiItemAdapter.toJson(writer, value_.item)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value_.itemRowPosition)
        writer.name("isPaused")
        booleanAdapter.toJson(writer, value_.isPaused)
        writer.name("bundleId")
        nullableStringAdapter.toJson(writer, value_.bundleId)
        writer.name("gtin")
        nullableStringAdapter.toJson(writer, value_.gtin)
        writer.name("tagType")
        nullableStringAdapter.toJson(writer, value_.tagType)
        writer.name("tagInformation")
        nullableStringAdapter.toJson(writer, value_.tagInformation)
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value_.serial)
        writer.name("priceAdjustment")
        nullableSlapiBasketItemPriceAdjustmentAdapter.toJson(writer, value_.priceAdjustment)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: the 21-character prefix, the 15-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SlapiBasketItem").append(')')
        }
}
