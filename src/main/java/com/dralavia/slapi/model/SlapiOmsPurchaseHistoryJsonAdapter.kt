/*
 * Reads and writes SlapiOmsPurchaseHistory, a JSON object whose only recognised key, "orders",
 * holds an array of purchase history items. Each array element goes to the adapter Moshi returns
 * for SlapiOmsPurchaseHistoryItem, so a failure in any one item aborts parsing of the whole
 * history.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiOmsPurchaseHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiOmsPurchaseHistory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orders")

  private val listOfSlapiOmsPurchaseHistoryItemAdapter: JsonAdapter<List<SlapiOmsPurchaseHistoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SlapiOmsPurchaseHistoryItem::class.java), emptySet(), "orders")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SlapiOmsPurchaseHistory").append(')') }

  public override fun fromJson(reader: JsonReader): SlapiOmsPurchaseHistory {
    var orders: List<SlapiOmsPurchaseHistoryItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "orders": null fails at once, while an empty array is accepted and yields an empty list.
        0 -> orders = listOfSlapiOmsPurchaseHistoryItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("orders", "orders", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "orders" key is reported only after the whole object has been read, so unknown
    // keys are still skipped first.
    return SlapiOmsPurchaseHistory(
        orders = orders ?: throw Util.missingProperty("orders", "orders", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiOmsPurchaseHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    // The list adapter writes the items in list order, each through the item adapter.
    listOfSlapiOmsPurchaseHistoryItemAdapter.toJson(writer, value_.orders)
    writer.endObject()
  }
}
