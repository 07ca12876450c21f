/*
 * Converts SlapiImage to and from JSON through Moshi. fromJson collects keys in any order into
 * nullable locals, skips unknown keys, and fails if imageType or imageUrl is null or absent.
 * toJson writes all eleven properties in declaration order through the same child adapters.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiImage>() {
  /**
   * Each name's index must match the numbered when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageType", "width", "height",
      "version", "imageUrl", "imageUrlMedium", "imageUrlSmall", "originalAssetId", "fileName",
      "models", "creators")

  /**
   * Shared by the two required String properties, imageType and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageType")

  /**
   * The boxed Integer type lets a JSON null decode to null, which Moshi's primitive int adapter
   * would reject. It is shared by width, height and version.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrlMedium")

  /**
   * Shared by models and creators. Each element is decoded by the adapter Moshi resolves for
   * SlapiImagePerson, and a null list stays null.
   */
  private val nullableListOfSlapiImagePersonAdapter:
      JsonAdapter<List<SlapiImagePerson>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiImagePerson::class.java), emptySet(), "models")

  override fun fromJson(reader: JsonReader): SlapiImage {
    var imageType: String? = null
    var width: Int? = null
    var height: Int? = null
    var version: Int? = null
    var imageUrl: String? = null
    var imageUrlMedium: String? = null
    var imageUrlSmall: String? = null
    var originalAssetId: String? = null
    var fileName: String? = null
    var models: List<SlapiImagePerson>? = null
    var creators: List<SlapiImagePerson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null imageType throws here, before the remaining keys are read.
        0 -> imageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageType",
            "imageType", reader)
        // Width, height and version accept null, so absent and explicit null both end as null.
        1 -> width = nullableIntAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        3 -> version = nullableIntAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        5 -> imageUrlMedium = nullableStringAdapter.fromJson(reader)
        6 -> imageUrlSmall = nullableStringAdapter.fromJson(reader)
        7 -> originalAssetId = nullableStringAdapter.fromJson(reader)
        8 -> fileName = nullableStringAdapter.fromJson(reader)
        9 -> models = nullableListOfSlapiImagePersonAdapter.fromJson(reader)
        10 -> creators = nullableListOfSlapiImagePersonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks apply only to imageType and imageUrl; for example, an object
    // containing only imageUrl fails on imageType.
    return SlapiImage(
        imageType = imageType ?: throw Util.missingProperty("imageType", "imageType", reader),
        width = width,
        height = height,
        version = version,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        imageUrlMedium = imageUrlMedium,
        imageUrlSmall = imageUrlSmall,
        originalAssetId = originalAssetId,
        fileName = fileName,
        models = models,
        creators = creators,
    )
  }

  override fun toJson(writer: JsonWriter, value: SlapiImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageType")
    stringAdapter.toJson(writer, value.imageType)
    writer.name("width")
    // Null optional values are still passed to the writer, which applies its own serializeNulls
    // setting.
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value.version)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("imageUrlMedium")
    nullableStringAdapter.toJson(writer, value.imageUrlMedium)
    writer.name("imageUrlSmall")
    nullableStringAdapter.toJson(writer, value.imageUrlSmall)
    writer.name("originalAssetId")
    nullableStringAdapter.toJson(writer, value.originalAssetId)
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value.fileName)
    writer.name("models")
    nullableListOfSlapiImagePersonAdapter.toJson(writer, value.models)
    writer.name("creators")
    nullableListOfSlapiImagePersonAdapter.toJson(writer, value.creators)
    writer.endObject()
  }

  /**
   * Capacity 32 equals 21 prefix characters, 10 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SlapiImage").append(')') }
}
