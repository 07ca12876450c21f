/*
 * Converts SlapiOmsPurchaseHistoryItem to and from JSON with Moshi, one object per call. The
 * constructor looks up one delegate adapter per distinct field type, so the nested customer,
 * store, payment, shipment, line item and receipt values are each handled by their own adapters.
 * fromJson fills local variables while scanning keys in any order, then checks the required fields
 * and builds the item. toJson writes all eighteen keys in a fixed order. Between calls the class
 * keeps no state beyond the delegates fixed at construction.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiOmsPurchaseHistoryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlapiOmsPurchaseHistoryItem>() {
  /**
   * The position of each name here is the number matched in fromJson, so reordering or inserting a
   * name means renumbering every branch. For example, "status" is index 7 and "createdDate" is 17.
   * Names must match exactly, so any other spelling or casing falls to the unknown-key branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "orderId",
      "countryCode", "partitionKey", "transactionId", "basketId", "status", "checkoutType",
      "externalOrderId", "customer", "store", "paymentDetails", "shipment", "lineItems", "receipts",
      "receiptQrCode", "createdDate")

  /**
   * One nullable String adapter serves all nine optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Uses the same String type as above but serves only the required status, checkoutType and
   * createdDate, whose null results fromJson turns into exceptions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableSlapiOrderCustomerAdapter: JsonAdapter<SlapiOrderCustomer?> =
      moshi.adapter(SlapiOrderCustomer::class.java, emptySet(), "customer")

  private val slapiOrderStoreAdapter: JsonAdapter<SlapiOrderStore> =
      moshi.adapter(SlapiOrderStore::class.java, emptySet(), "store")

  private val slapiOrderPaymentDetailsAdapter: JsonAdapter<SlapiOrderPaymentDetails> =
      moshi.adapter(SlapiOrderPaymentDetails::class.java, emptySet(), "paymentDetails")

  private val nullableSlapiOrderShipmentAdapter: JsonAdapter<SlapiOrderShipment?> =
      moshi.adapter(SlapiOrderShipment::class.java, emptySet(), "shipment")

  private val nullableListOfSlapiOrderLineItemAdapter: JsonAdapter<List<SlapiOrderLineItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiOrderLineItem::class.java),
      emptySet(), "lineItems")

  /**
   * Built from the same raw List type as lineItems; only the declared Kotlin type differs, and it
   * admits null receipt entries.
   */
  private val nullableListOfNullableSlapiOrderReceiptAdapter: JsonAdapter<List<SlapiOrderReceipt?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SlapiOrderReceipt::class.java),
      emptySet(), "receipts")

  /**
   * Capacity 49 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 27
   * for the class name and 1 for the closing paren.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SlapiOmsPurchaseHistoryItem").append(')') }

  /**
   * Accepts keys in any order and skips unknown ones. A repeated key overwrites the earlier value,
   * so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): SlapiOmsPurchaseHistoryItem {
    var id: String? = null
    var brand: String? = null
    var orderId: String? = null
    var countryCode: String? = null
    var partitionKey: String? = null
    var transactionId: String? = null
    var basketId: String? = null
    var status: String? = null
    var checkoutType: String? = null
    var externalOrderId: String? = null
    var customer: SlapiOrderCustomer? = null
    var store: SlapiOrderStore? = null
    var paymentDetails: SlapiOrderPaymentDetails? = null
    var shipment: SlapiOrderShipment? = null
    var lineItems: List<SlapiOrderLineItem>? = null
    var receipts: List<SlapiOrderReceipt?>? = null
    var receiptQrCode: String? = null
    var createdDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> brand = nullableStringAdapter.fromJson(reader)
        2 -> orderId = nullableStringAdapter.fromJson(reader)
        3 -> countryCode = nullableStringAdapter.fromJson(reader)
        4 -> partitionKey = nullableStringAdapter.fromJson(reader)
        5 -> transactionId = nullableStringAdapter.fromJson(reader)
        6 -> basketId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here, at the value itself. An absent
        // key is caught only after the loop.
        7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        8 -> checkoutType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkoutType",
            "checkoutType", reader)
        9 -> externalOrderId = nullableStringAdapter.fromJson(reader)
        10 -> customer = nullableSlapiOrderCustomerAdapter.fromJson(reader)
        11 -> store = slapiOrderStoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store",
            "store", reader)
        12 -> paymentDetails = slapiOrderPaymentDetailsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentDetails", "paymentDetails", reader)
        13 -> shipment = nullableSlapiOrderShipmentAdapter.fromJson(reader)
        14 -> lineItems = nullableListOfSlapiOrderLineItemAdapter.fromJson(reader)
        15 -> receipts = nullableListOfNullableSlapiOrderReceiptAdapter.fromJson(reader)
        16 -> receiptQrCode = nullableStringAdapter.fromJson(reader)
        17 -> createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
            "createdDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields stay null when they were absent or null in the JSON. Any required field
    // still null here was never present, and missingProperty reports it at the reader's current
    // position.
    return SlapiOmsPurchaseHistoryItem(
        id = id,
        brand = brand,
        orderId = orderId,
        countryCode = countryCode,
        partitionKey = partitionKey,
        transactionId = transactionId,
        basketId = basketId,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        checkoutType = checkoutType ?: throw Util.missingProperty("checkoutType", "checkoutType",
            reader),
        externalOrderId = externalOrderId,
        customer = customer,
        store = store ?: throw Util.missingProperty("store", "store", reader),
        paymentDetails = paymentDetails ?: throw Util.missingProperty("paymentDetails",
            "paymentDetails", reader),
        shipment = shipment,
        lineItems = lineItems,
        receipts = receipts,
        receiptQrCode = receiptQrCode,
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "createdDate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SlapiOmsPurchaseHistoryItem?) {
    // A null item is rejected rather than written as JSON null; callers who need null output use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, the nullable ones included. Whether a null value appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("partitionKey")
    nullableStringAdapter.toJson(writer, value_.partitionKey)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.name("basketId")
    nullableStringAdapter.toJson(writer, value_.basketId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("checkoutType")
    stringAdapter.toJson(writer, value_.checkoutType)
    writer.name("externalOrderId")
    nullableStringAdapter.toJson(writer, value_.externalOrderId)
    writer.name("customer")
    nullableSlapiOrderCustomerAdapter.toJson(writer, value_.customer)
    writer.name("store")
    slapiOrderStoreAdapter.toJson(writer, value_.store)
    writer.name("paymentDetails")
    slapiOrderPaymentDetailsAdapter.toJson(writer, value_.paymentDetails)
    writer.name("shipment")
    nullableSlapiOrderShipmentAdapter.toJson(writer, value_.shipment)
    writer.name("lineItems")
    nullableListOfSlapiOrderLineItemAdapter.toJson(writer, value_.lineItems)
    writer.name("receipts")
    nullableListOfNullableSlapiOrderReceiptAdapter.toJson(writer, value_.receipts)
    writer.name("receiptQrCode")
    nullableStringAdapter.toJson(writer, value_.receiptQrCode)
    writer.name("createdDate")
    stringAdapter.toJson(writer, value_.createdDate)
    writer.endObject()
  }
}
