/*
 * Converts SlapiStoreStock to and from JSON. Two adapters serve all seven fields: one for the
 * required storeId and inventoryId, and one nullable Int adapter shared by the five quantity
 * fields. Reading fills locals by the index that selectName returns and skips unknown keys. It
 * throws only when an id is missing or null. Writing emits all seven keys in declaration order.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** {@code SlapiStoreStock}의 Moshi JsonAdapter. */
class SlapiStoreStockJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiStoreStock>() {

    /**
     * Each name's position is its branch number in fromJson, so storeId is 0 and backstockQuantity
     * is 6; the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "storeId", "inventoryId", "quantity", "onlineQuantity",
        "reservationIdReservedQuantity", "salesFloorQuantity", "backstockQuantity"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "storeId")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null, rather
     * than the primitive int adapter, which would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): SlapiStoreStock? {
        reader.beginObject()
        var storeId: String? = null
        var inventoryId: String? = null
        var quantity: Int? = null
        var onlineQuantity: Int? = null
        var reservationIdReservedQuantity: Int? = null
        var salesFloorQuantity: Int? = null
        var backstockQuantity: Int? = null

        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> storeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                1 -> inventoryId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inventoryId", "inventoryId", reader)
                // A JSON null and a missing key both leave the count null, so an unknown count
                // stays distinct from 0.
                2 -> quantity = nullableIntAdapter.fromJson(reader)
                3 -> onlineQuantity = nullableIntAdapter.fromJson(reader)
                4 -> reservationIdReservedQuantity = nullableIntAdapter.fromJson(reader)
                5 -> salesFloorQuantity = nullableIntAdapter.fromJson(reader)
                6 -> backstockQuantity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"storeId":"1","inventoryId":"x","quantity":5} yields quantity 5 and the
        // other four counts null, while leaving out inventoryId throws missingProperty.
        return SlapiStoreStock(
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            inventoryId = inventoryId ?: throw Util.missingProperty("inventoryId", "inventoryId", reader),
            quantity = quantity,
            onlineQuantity = onlineQuantity,
            reservationIdReservedQuantity = reservationIdReservedQuantity,
            salesFloorQuantity = salesFloorQuantity,
            backstockQuantity = backstockQuantity
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiStoreStock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("inventoryId")
        stringAdapter.toJson(writer, value.inventoryId)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("onlineQuantity")
        nullableIntAdapter.toJson(writer, value.onlineQuantity)
        writer.name("reservationIdReservedQuantity")
        nullableIntAdapter.toJson(writer, value.reservationIdReservedQuantity)
        writer.name("salesFloorQuantity")
        nullableIntAdapter.toJson(writer, value.salesFloorQuantity)
        writer.name("backstockQuantity")
        nullableIntAdapter.toJson(writer, value.backstockQuantity)
        writer.endObject()
    }

    /**
     * 37 is the built length: 21 for the prefix, 15 for SlapiStoreStock and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SlapiStoreStock").append(')')
    }
}
