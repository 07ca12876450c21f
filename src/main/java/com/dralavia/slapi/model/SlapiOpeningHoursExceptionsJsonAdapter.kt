/*
 * Converts SlapiOpeningHoursExceptions to and from JSON using three delegate adapters: one for
 * Boolean, one for required String and one for nullable String. fromJson collects the fields in
 * any key order, then requires closedAllDay and date. toJson writes closedAllDay first, then date,
 * opens and closes.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlapiOpeningHoursExceptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiOpeningHoursExceptions>() {
  /**
   * The indices here (closedAllDay 0, date 1, opens 2, closes 3) differ from the constructor's
   * parameter order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("closedAllDay", "date", "opens",
      "closes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "closedAllDay")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "opens")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SlapiOpeningHoursExceptions").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiOpeningHoursExceptions {
    var closedAllDay: Boolean? = null
    var date: String? = null
    var opens: String? = null
    var closes: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> closedAllDay = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("closedAllDay", "closedAllDay", reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // opens and closes are kept as read, null included, with no check against closedAllDay, so
        // an object with closedAllDay false and no times still parses.
        2 -> opens = nullableStringAdapter.fromJson(reader)
        3 -> closes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments map the closedAllDay-first reading order onto the class's date-first
    // parameter list.
    return SlapiOpeningHoursExceptions(
        closedAllDay = closedAllDay ?: throw Util.missingProperty("closedAllDay", "closedAllDay",
            reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        opens = opens,
        closes = closes
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiOpeningHoursExceptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("closedAllDay")
    booleanAdapter.toJson(writer, value_.closedAllDay)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("opens")
    nullableStringAdapter.toJson(writer, value_.opens)
    writer.name("closes")
    nullableStringAdapter.toJson(writer, value_.closes)
    writer.endObject()
  }
}
