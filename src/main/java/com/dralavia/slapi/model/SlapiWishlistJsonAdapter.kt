/*
 * Converts SlapiWishlist objects to and from JSON objects. fromJson scans the keys once, reading
 * id, userId and brand through a shared String adapter and the items array through a Moshi list
 * adapter that uses Moshi's adapter for SlapiWishlistItem on each element. Required keys are
 * checked after the closing brace. toJson writes the four keys back in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiWishlistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiWishlist>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "brand", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The items list as a whole is optional, but a single failing element, such as one missing
     * dateAdded, makes the whole wishlist parse fail.
     */
    private val nullableListOfSlapiWishlistItemAdapter: JsonAdapter<List<SlapiWishlistItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SlapiWishlistItem::class.java),
        emptySet(), "items")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SlapiWishlist {
        var _reader = reader
        var id: String? = null
        var userId: String? = null
        var brand: String? = null
        var items: List<SlapiWishlistItem>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id",
                        _reader)
                1 -> userId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("userId",
                        "userId", _reader)
                2 -> brand = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("brand",
                        "brand", _reader)
                // An absent items key and "items": null both give null, while [] gives an empty
                // list, so callers have to handle null and empty separately.
                3 -> items = nullableListOfSlapiWishlistItemAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // id, userId and brand must each have appeared with a non-null value. The arguments are
        // checked in this order, so when several are missing, the first one in this order is the
        // one reported.
        return SlapiWishlist(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", _reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", _reader),
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiWishlist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("items")
        nullableListOfSlapiWishlistItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 35 is the label length: 21 prefix characters, 13 for SlapiWishlist and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SlapiWishlist").append(')')
    }
}
