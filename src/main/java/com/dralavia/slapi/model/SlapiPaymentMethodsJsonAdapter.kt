/*
 * Converts SlapiPaymentMethods to and from JSON, keeping paymentMethods as an untyped map rather
 * than binding it to a model class. fromJson reads the three keys in any order, ignores others,
 * and requires all three. It fails with a JsonDataException on an explicit null or a missing key.
 * toJson writes paymentMethods, transactionId and amountInMinorUnits in that order.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlapiPaymentMethodsJsonAdapter(moshi: Moshi) : JsonAdapter<SlapiPaymentMethods>() {

    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethods", "transactionId", "amountInMinorUnits")
    /**
     * A Map with wildcard key and value types makes Moshi read the object's entries with its
     * untyped Object adapter. Nested values therefore arrive as maps, lists, strings, booleans,
     * nulls or Double numbers.
     */
    private val mapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>> = moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "paymentMethods")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "transactionId")
    /**
     * java.lang.Long.TYPE selects the primitive long adapter. {"amountInMinorUnits": 1999} yields
     * 1999L, while a fractional value such as 19.99 fails instead of being rounded.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "amountInMinorUnits")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(SlapiPaymentMethods)")
    }

    override fun fromJson(reader: JsonReader): SlapiPaymentMethods {
        reader.beginObject()
        var paymentMethods: Map<*, *>? = null
        var transactionId: String? = null
        var amountInMinorUnits: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> paymentMethods = mapOfNullableAnyNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
                1 -> transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId", "transactionId", reader)
                2 -> amountInMinorUnits = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountInMinorUnits", "amountInMinorUnits", reader)
            }
        }
        reader.endObject()
        return SlapiPaymentMethods(
            paymentMethods = paymentMethods ?: throw Util.missingProperty("paymentMethods", "paymentMethods", reader),
            transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
            amountInMinorUnits = amountInMinorUnits ?: throw Util.missingProperty("amountInMinorUnits", "amountInMinorUnits", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SlapiPaymentMethods?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethods")
        // The map is written back through the same untyped adapter, so each entry comes out as
        // whatever JSON its runtime type maps to.
        mapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.paymentMethods)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.name("amountInMinorUnits")
        longAdapter.toJson(writer, value_.amountInMinorUnits)
        writer.endObject()
    }
}
