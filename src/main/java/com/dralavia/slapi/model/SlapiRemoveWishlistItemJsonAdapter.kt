/*
 * Converts SlapiRemoveWishlistItem to and from a JSON object with six keys. One String adapter
 * serves the five required fields and a nullable one serves storeId; both are fetched from Moshi
 * at construction. fromJson records each known key into a nullable local as it appears, in any
 * order, and after the closing brace demands all five required values. toJson emits the six keys
 * in declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiRemoveWishlistItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiRemoveWishlistItem>() {
    /**
     * Positions 0 to 5 here are the when branch numbers in fromJson, so adding or moving a name
     * means renumbering both.
     */
    private val options = JsonReader.Options.of(
        "clientId", "brand", "userToken", "wishListItemId", "countryCode", "storeId",
    )
    /**
     * Although it is created with "clientId", this adapter also reads and writes brand, userToken,
     * wishListItemId and countryCode.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clientId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "storeId")

    override fun fromJson(reader: JsonReader): SlapiRemoveWishlistItem {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userToken: String? = null
        var wishListItemId: String? = null
        var countryCode: String? = null
        var storeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as JSON null fails here immediately: {"clientId": null}
                // throws naming clientId. An absent key fails only in the constructor call below.
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                1 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToken", "userToken", reader)
                3 -> wishListItemId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wishListItemId", "wishListItemId", reader)
                4 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                5 -> storeId = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are missing, the error names the
        // first absent one among clientId, brand, userToken, wishListItemId and countryCode.
        return SlapiRemoveWishlistItem(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
            wishListItemId = wishListItemId ?: throw Util.missingProperty("wishListItemId", "wishListItemId", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            storeId = storeId,
        )
    }

    override fun toJson(writer: JsonWriter, value: SlapiRemoveWishlistItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("userToken")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("wishListItemId")
        stringAdapter.toJson(writer, value.wishListItemId)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value.storeId)
        writer.endObject()
    }

    /**
     * 45 is 21, plus 23 for the type name, plus one for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SlapiRemoveWishlistItem").append(')')
    }
}
