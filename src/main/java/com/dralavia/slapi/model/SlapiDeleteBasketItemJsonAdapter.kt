/*
 * Reads and writes SlapiDeleteBasketItem as JSON through Moshi. The JSON keys match the property
 * names exactly, including their capitals, so ClientId and clientId are different keys, and
 * unmatched ones are skipped. fromJson collects values in any order, rejects explicit nulls for
 * the three identifiers and the row position, and requires all four once the object ends; only
 * UserToken may be absent or null. toJson emits all five keys in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SlapiDeleteBasketItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiDeleteBasketItem>() {
    /**
     * Matching is case-sensitive, so a payload sending clientId lands in the skip branch and then
     * fails as missing ClientId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ClientId",
            "Brand",
            "StoreId",
            "UserToken",
            "itemRowPosition",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ClientId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "UserToken")

    /**
     * The int adapter reads the row position as a primitive, so a value that is not a whole int,
     * such as 1.5, fails while reading.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemRowPosition")

    /**
     * The capacity is 43: a 21-character prefix, a 21-character class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SlapiDeleteBasketItem").append(')')
    }

    override fun fromJson(reader: JsonReader): SlapiDeleteBasketItem {
        var clientId: String? = null
        var brand: String? = null
        var storeId: String? = null
        var userToken: String? = null
        // The holder is boxed so that null can mark a missing position; 0 is a real value and
        // still counts as present.
        var itemRowPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ClientId",
                    "ClientId", reader)
                1 -> brand = stringAdapter.fromJson(reader) ?: throw unexpectedNull("Brand", "Brand",
                    reader)
                2 -> storeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("StoreId",
                    "StoreId",
                    reader)
                3 -> userToken = nullableStringAdapter.fromJson(reader)
                // A JSON null for the position is rejected here and is not turned into 0.
                4 -> itemRowPosition = intAdapter.fromJson(reader) ?: throw unexpectedNull("itemRowPosition",
                    "itemRowPosition", reader)
                -1 ->
                    {
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Checks run in argument order, so with several required keys missing the error names
        // ClientId first.
        return SlapiDeleteBasketItem(
            ClientId = clientId ?: throw missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw missingProperty("Brand", "Brand", reader),
            StoreId = storeId ?: throw missingProperty("StoreId", "StoreId", reader),
            UserToken = userToken,
            itemRowPosition = itemRowPosition ?: throw missingProperty("itemRowPosition",
                "itemRowPosition", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SlapiDeleteBasketItem?,
    ) {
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
        // Whether a null token appears as a key in the output depends on the writer's
        // serializeNulls setting.
        writer.name("UserToken")
        nullableStringAdapter.toJson(writer, value.UserToken)
        writer.name("itemRowPosition")
        intAdapter.toJson(writer, value.itemRowPosition)
        writer.endObject()
    }
}
