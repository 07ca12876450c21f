/*
 * Converts SlapiWishlistItem objects to and from JSON objects whose three keys are all required
 * and none of which may be null. fromJson collects the values in locals while it scans the object,
 * passing the nested item to Moshi's adapter for SlapiItem, and checks for missing keys after the
 * closing brace. toJson writes the three keys back in a fixed order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiWishlistItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiWishlistItem>() {
    /**
     * The when branches use these positions: dateAdded is 0, item is 1 and inProductCatalogue is
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateAdded", "item",
        "inProductCatalogue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "dateAdded")

    /**
     * Each nested item object is parsed entirely by the adapter Moshi supplies for SlapiItem, so
     * failures inside item come from that adapter.
     */
    private val slapiItemAdapter: JsonAdapter<SlapiItem> =
        moshi.adapter(SlapiItem::class.java, emptySet(), "item")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inProductCatalogue")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SlapiWishlistItem {
        var _reader = reader
        var dateAdded: String? = null
        var item: SlapiItem? = null
        var inProductCatalogue: Boolean? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit null for any key fails at once, for example {"item": null}. A false
                // inProductCatalogue is kept, because only null triggers the throw.
                0 -> dateAdded = stringAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("dateAdded", "dateAdded", _reader)
                1 -> item = slapiItemAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("item",
                        "item", _reader)
                2 -> inProductCatalogue = booleanAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("inProductCatalogue", "inProductCatalogue", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A key that is absent from the object is detected only here, so
        // {"dateAdded":"x","item":{...}} fails on inProductCatalogue.
        return SlapiWishlistItem(
            dateAdded = dateAdded ?: throw Util.missingProperty("dateAdded", "dateAdded", _reader),
            item = item ?: throw Util.missingProperty("item", "item", _reader),
            inProductCatalogue = inProductCatalogue ?: throw Util.missingProperty("inProductCatalogue",
                    "inProductCatalogue", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiWishlistItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateAdded")
        stringAdapter.toJson(writer, value_.dateAdded)
        writer.name("item")
        slapiItemAdapter.toJson(writer, value_.item)
        writer.name("inProductCatalogue")
        booleanAdapter.toJson(writer, value_.inProductCatalogue)
        writer.endObject()
    }

    /**
     * 39 is the label length: 21 prefix characters, 17 for SlapiWishlistItem and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SlapiWishlistItem").append(')')
    }
}
