/*
 * Serializes SlapiBasketItemAddRequest to and from a JSON object of six required string keys, all
 * handled by one String adapter from Moshi. fromJson matches each key against a fixed Options
 * table, stores values in nullable locals, skips unknown keys, and builds the request only after
 * the object closes. toJson writes every field back under the same capitalized keys, in
 * declaration order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiBasketItemAddRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<SlapiBasketItemAddRequest>() {
    /**
     * The order here sets the indices that selectName returns, from 0 for ClientId through 5 for
     * Season, so reordering these names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ClientId", "Brand", "UserId",
            "StoreId", "VariantNo", "Season")

    /**
     * One String adapter serves all six fields, even though it is requested with the ClientId
     * label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ClientId")

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SlapiBasketItemAddRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SlapiBasketItemAddRequest {
        reader.beginObject()
        var clientId: String? = null
        var brand: String? = null
        var userId: String? = null
        var storeId: String? = null
        var variantNo: String? = null
        var season: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Matching is case-sensitive, so a key such as clientId returns -1 and is skipped;
                // the field stays null and triggers the missing-property error below.
                0 -> clientId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ClientId", "ClientId", reader)
                1 -> brand = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Brand", "Brand", reader)
                2 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UserId", "UserId", reader)
                3 -> storeId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("StoreId", "StoreId", reader)
                4 -> variantNo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("VariantNo", "VariantNo", reader)
                5 -> season = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Season", "Season", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so when several keys are absent, only the first
        // missing one (ClientId before Brand, and so on) is named in the thrown error.
        return SlapiBasketItemAddRequest(
            ClientId = clientId ?: throw Util.missingProperty("ClientId", "ClientId", reader),
            Brand = brand ?: throw Util.missingProperty("Brand", "Brand", reader),
            UserId = userId ?: throw Util.missingProperty("UserId", "UserId", reader),
            StoreId = storeId ?: throw Util.missingProperty("StoreId", "StoreId", reader),
            VariantNo = variantNo ?: throw Util.missingProperty("VariantNo", "VariantNo",
                    reader),
            Season = season ?: throw Util.missingProperty("Season", "Season", reader)
        )
    }

    /**
     * Writing a null request throws; wrap the adapter with nullSafe() to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiBasketItemAddRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ClientId")
        this.stringAdapter.toJson(writer, value_.ClientId)
        writer.name("Brand")
        this.stringAdapter.toJson(writer, value_.Brand)
        writer.name("UserId")
        this.stringAdapter.toJson(writer, value_.UserId)
        writer.name("StoreId")
        this.stringAdapter.toJson(writer, value_.StoreId)
        writer.name("VariantNo")
        this.stringAdapter.toJson(writer, value_.VariantNo)
        writer.name("Season")
        this.stringAdapter.toJson(writer, value_.Season)
        writer.endObject()
    }
}
