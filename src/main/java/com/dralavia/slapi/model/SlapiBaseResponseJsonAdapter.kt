/*
 * Reads and writes SlapiBaseResponse<T> for one concrete T, supplied as a Type at construction.
 * status and error share a String adapter. result is handed to whatever adapter moshi returns for
 * that type, so the payload is parsed inside this adapter's loop. Keys may come in any order, and
 * unknown keys are skipped.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Slapi JSON adapter
 */
class SlapiBaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<SlapiBaseResponse<T>>() {
  init {
    // types holds the argument for T, e.g. [SlapiArticleNo::class.java] for
    // SlapiBaseResponse<SlapiArticleNo>. Any other count fails construction before types[0] is
    // read below.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "result")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "status")

  private val tNullableAnyAdapter: JsonAdapter<T> =
      moshi.adapter(types[0], emptySet(), "result")

  override fun fromJson(reader: JsonReader): SlapiBaseResponse<T> {
    var status: String? = null
    var error: String? = null
    var result: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        // Despite the adapter's nullable name, a JSON null result is rejected, so even a nullable
        // T cannot carry a null payload.
        2 -> result = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SlapiBaseResponse<T>(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      error = error ?: throw Util.missingProperty("error", "error", reader),
      result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SlapiBaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("result")
    tNullableAnyAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 39 = 21 + 17 for SlapiBaseResponse + 1; the type argument is not included in the text.
   */
  override fun toString(): String = StringBuilder(39).apply {
    append("GeneratedJsonAdapter(").append("SlapiBaseResponse").append(')')
  }.toString()
}
