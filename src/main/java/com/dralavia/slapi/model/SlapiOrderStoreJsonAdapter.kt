/*
 * Converts SlapiOrderStore to and from JSON and delegates the nested storeAddress object to the
 * adapter Moshi supplies for SlapiOrderAddress. fromJson accepts keys in any order, drops unknown
 * ones, and requires storeId and storeAddress. It fails with a JsonDataException if either is null
 * or missing. toJson emits storeId, storeName, storeAddress and countryCode in that order, which
 * differs from the constructor's parameter order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SlapiOrderStoreJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiOrderStore>() {

    private val options: JsonReader.Options = JsonReader.Options.of("storeId", "storeName", "storeAddress", "countryCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "storeId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storeName")
    /**
     * Looked up once per adapter instance and reused for every store, so the address format is
     * whatever that adapter reads and writes.
     */
    private val slapiOrderAddressAdapter: JsonAdapter<SlapiOrderAddress> = moshi.adapter(SlapiOrderAddress::class.java, emptySet(), "storeAddress")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(SlapiOrderStore)")
    }

    override fun fromJson(reader: JsonReader): SlapiOrderStore {
        reader.beginObject()
        var storeId: String? = null
        var storeName: String? = null
        var storeAddress: SlapiOrderAddress? = null
        var countryCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                1 -> storeName = nullableStringAdapter.fromJson(reader)
                // The nested adapter consumes the whole address object. An explicit null for
                // storeAddress stops here rather than building a store with no address.
                2 -> storeAddress = slapiOrderAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeAddress", "storeAddress", reader)
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"storeId":"7","storeAddress":{...}} gives null storeName and countryCode.
        // {"storeName":"X"} alone throws missingProperty for storeId, because that argument is
        // evaluated first.
        return SlapiOrderStore(
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            storeName = storeName,
            storeAddress = storeAddress ?: throw Util.missingProperty("storeAddress", "storeAddress", reader),
            countryCode = countryCode,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiOrderStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("storeName")
        nullableStringAdapter.toJson(writer, value_.storeName)
        writer.name("storeAddress")
        slapiOrderAddressAdapter.toJson(writer, value_.storeAddress)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.endObject()
    }
}
