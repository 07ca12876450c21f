/*
 * Reads and writes SlapiToggleBasketItem as a JSON object with Moshi. fromJson matches each key
 * against the options table and keeps its value in a nullable local. It rejects an explicit null
 * for every field but UserToken as soon as it appears, and checks for missing fields only after
 * endObject. toJson writes all six keys in declaration order. Strings, the nullable string, the
 * Int and the Boolean each go through their own adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class SlapiToggleBasketItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiToggleBasketItem>() {
    /**
     * Each name's position is its selectName index, from ClientId at 0 through isPaused at 5,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "StoreId", "UserToken", "itemRowPosition", "isPaused")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ClientId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "UserToken")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemRowPosition")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPaused")

    override fun fromJson(reader: JsonReader): SlapiToggleBasketItem {
        var clientId: String? = null
        var brand: String? = null
        var storeId: String? = null
        var userToken: String? = null
        // Boxed locals let null stand for not seen, so a real 0 position or a false flag still
        // passes the missing check after the loop.
        var itemRowPosition: Int? = null
        var isPaused: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("Brand", "Brand", reader)
                2 -> storeId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("StoreId", "StoreId", reader)
                // UserToken alone has no null check: an explicit null and an absent key both leave
                // it null.
                3 -> userToken = nullableStringAdapter.fromJson(reader)
                4 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("itemRowPosition", "itemRowPosition", reader)
                5 -> isPaused = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isPaused", "isPaused", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so when several fields are absent the error names the
        // first one. For example, missing Brand and isPaused reports Brand.
        return SlapiToggleBasketItem(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
            UserToken = userToken,
            itemRowPosition = itemRowPosition ?: throw
                Util.missingProperty("itemRowPosition", "itemRowPosition", reader),
            isPaused = isPaused ?: throw Util.missingProperty("isPaused", "isPaused", reader)
        )
    }

    /**
     * Rejects a null value outright. The six names are written in a fixed order, whatever order
     * the JSON was read in.
     */
    override fun toJson(writer: JsonWriter, value: SlapiToggleBasketItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        stringAdapter.toJson(writer, value.ClientId)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.Brand)
        writer.name("StoreId")
        stringAdapter.toJson(writer, value.StoreId)
        writer.name("UserToken")
        nullableStringAdapter.toJson(writer, value.UserToken)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.name("isPaused")
        booleanAdapter.toJson(writer, value.isPaused)
        writer.endObject()
    }

    /**
     * 43 is the exact built length: 21 prefix characters, 21 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SlapiToggleBasketItem")
        append(')') }
}
