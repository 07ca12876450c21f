/*
 * Reads and writes SlapiAddWishlistItem JSON, where five keys are required and variantNo,
 * articleNo and storeId may be absent or null. fromJson collects each key into a local, then
 * builds the item after endObject, raising an error for the first missing required key. toJson
 * writes all eight keys in option-table order. Two adapters from the same Moshi instance split the
 * work: one rejects null, the other passes it through.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Slapi JSON adapter
 */
class SlapiAddWishlistItemJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiAddWishlistItem>() {
  /**
   * Positions 0 to 7 must line up with the when branches in fromJson; unlisted keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "brand", "userToken",
      "variantNo", "articleNo", "season", "countryCode", "storeId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "clientId")

  /**
   * It uses the same String type as stringAdapter but is typed as nullable, so a JSON null or an
   * absent optional key becomes a null property instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "variantNo")

  override fun fromJson(reader: JsonReader): SlapiAddWishlistItem {
    var clientId: String? = null
    var brand: String? = null
    var userToken: String? = null
    var variantNo: String? = null
    var articleNo: String? = null
    var season: String? = null
    var countryCode: String? = null
    var storeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        2 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken",
            "userToken", reader)
        // The optional fields have no elvis check: a JSON null simply sets them to null, and a
        // repeated key overwrites the earlier value.
        3 -> variantNo = nullableStringAdapter.fromJson(reader)
        4 -> articleNo = nullableStringAdapter.fromJson(reader)
        5 -> season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season",
            "season", reader)
        6 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "countryCode", reader)
        7 -> storeId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional properties pass straight through. For example,
    // {"clientId":"c","brand":"b","userToken":"u","season":"s","countryCode":"x"} builds an item
    // with variantNo, articleNo and storeId all null.
    return SlapiAddWishlistItem(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        variantNo = variantNo, articleNo = articleNo,
        season = season ?: throw Util.missingProperty("season", "season", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader), storeId = storeId)
  }

  override fun toJson(writer: JsonWriter, value_: SlapiAddWishlistItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("variantNo")
    // The key name is always emitted here. Whether a null value then appears as JSON null depends
    // on the writer's null handling.
    nullableStringAdapter.toJson(writer, value_.variantNo)
    writer.name("articleNo")
    nullableStringAdapter.toJson(writer, value_.articleNo)
    writer.name("season")
    stringAdapter.toJson(writer, value_.season)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("storeId")
    nullableStringAdapter.toJson(writer, value_.storeId)
    writer.endObject()
  }

  /**
   * 42 = 21 prefix characters + 20 for SlapiAddWishlistItem + 1 closing parenthesis, the exact
   * result length.
   */
  override fun toString(): String = StringBuilder(42).apply {
    append("GeneratedJsonAdapter(").append("SlapiAddWishlistItem").append(')')
  }.toString()
}
