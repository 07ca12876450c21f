/*
 * Maps the single-key object {"articleNo": ...} to SlapiArticleNo and back, skipping any other
 * keys on read. The key must be present and non-null.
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
class SlapiArticleNoJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiArticleNo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleNo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "articleNo")

  override fun fromJson(reader: JsonReader): SlapiArticleNo {
    var articleNo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for articleNo fails here. If the key never appears, the check after
        // endObject fails instead.
        0 -> articleNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleNo",
            "articleNo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiArticleNo(
      articleNo = articleNo ?: throw Util.missingProperty("articleNo", "articleNo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiArticleNo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleNo")
    stringAdapter.toJson(writer, value_.articleNo)
    writer.endObject()
  }

  /**
   * 36 = 21 for the prefix, 14 for SlapiArticleNo and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(36).apply {
    append("GeneratedJsonAdapter(").append("SlapiArticleNo").append(')')
  }.toString()
}
