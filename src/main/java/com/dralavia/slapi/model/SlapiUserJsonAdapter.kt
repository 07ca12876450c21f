/*
 * Converts SlapiUser objects to and from JSON objects with Moshi. fromJson scans the object's keys
 * once and sends each value through a delegate adapter chosen by its key. It collects the results
 * in local variables and builds SlapiUser only after the closing brace, so missing required keys
 * can be reported. toJson writes all fifteen keys in a fixed order through the same delegates,
 * which are looked up from Moshi once, at construction.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SlapiUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlapiUser>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on that order. Inserting or reordering a name shifts every later branch; for
     * example, adding a key before "email" would send email values into the discountLevel branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userToken", "userId",
        "brand", "consumerName", "name", "email", "discountLevel", "gender", "birthDate",
        "isStudent", "capabilities", "termsAcceptedDate", "address", "phone")

    /**
     * This one String adapter serves all five required String keys, not just id, and any null it
     * returns is turned into an error by its callers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "discountLevel")

    /**
     * gender and birthDate are read as untyped JSON, so their runtime type depends on the payload:
     * a string stays a String, a number becomes a Double and an object becomes a Map.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "gender")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isStudent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "capabilities")

    private val nullableSlapiUserAddressAdapter: JsonAdapter<SlapiUserAddress?> =
        moshi.adapter(SlapiUserAddress::class.java, emptySet(), "address")

    /**
     * Reads one JSON object; the reader must be positioned at its opening brace, and on success it
     * is left just past the closing brace.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SlapiUser {
        var _reader = reader
        var id: String? = null
        var userToken: String? = null
        var userId: String? = null
        var brand: String? = null
        var consumerName: String? = null
        var name: String? = null
        var email: String? = null
        var discountLevel: Int? = null
        var gender: Any? = null
        var birthDate: Any? = null
        var isStudent: Boolean? = null
        var capabilities: List<String>? = null
        var termsAcceptedDate: String? = null
        var address: SlapiUserAddress? = null
        var phone: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Required keys reject an explicit JSON null at once, so {"id": null} fails here,
                // while an absent id fails only after the loop. A repeated key overwrites, so
                // {"id":"a","id":"b"} yields id "b".
                0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id",
                        _reader)
                1 -> userToken = stringAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("userToken", "userToken", _reader)
                2 -> userId = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("userId",
                        "userId", _reader)
                3 -> brand = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("brand",
                        "brand", _reader)
                4 -> consumerName = stringAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("consumerName", "consumerName", _reader)
                // Optional keys accept null, so an absent key and an explicit null both leave the
                // property null.
                5 -> name = nullableStringAdapter.fromJson(_reader)
                6 -> email = nullableStringAdapter.fromJson(_reader)
                // The Int adapter also rejects numbers that do not fit an Int, such as 2.5.
                7 -> discountLevel = intAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("discountLevel", "discountLevel", _reader)
                8 -> gender = nullableAnyAdapter.fromJson(_reader)
                9 -> birthDate = nullableAnyAdapter.fromJson(_reader)
                10 -> isStudent = nullableBooleanAdapter.fromJson(_reader)
                11 -> capabilities = nullableListOfStringAdapter.fromJson(_reader)
                12 -> termsAcceptedDate = nullableStringAdapter.fromJson(_reader)
                13 -> address = nullableSlapiUserAddressAdapter.fromJson(_reader)
                14 -> phone = nullableStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // An unknown key is consumed with its value so the loop stays aligned on the
                    // next key, and extra fields are ignored rather than failing the parse.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Required values are checked here, after endObject, so a payload without brand fails with
        // a missing-property error naming brand even when every other key is valid.
        return SlapiUser(
            id = id ?: throw Util.missingProperty("id", "id", _reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", _reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", _reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", _reader),
            consumerName = consumerName ?: throw Util.missingProperty("consumerName",
                    "consumerName", _reader),
            name = name,
            email = email,
            discountLevel = discountLevel ?: throw Util.missingProperty("discountLevel",
                    "discountLevel", _reader),
            gender = gender,
            birthDate = birthDate,
            isStudent = isStudent,
            capabilities = capabilities,
            termsAcceptedDate = termsAcceptedDate,
            address = address,
            phone = phone
        )
    }

    /**
     * Writes every property, including null optional ones, as one JSON object; a null SlapiUser
     * itself is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SlapiUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userToken")
        stringAdapter.toJson(writer, value_.userToken)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("consumerName")
        stringAdapter.toJson(writer, value_.consumerName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("discountLevel")
        intAdapter.toJson(writer, value_.discountLevel)
        writer.name("gender")
        nullableAnyAdapter.toJson(writer, value_.gender)
        writer.name("birthDate")
        nullableAnyAdapter.toJson(writer, value_.birthDate)
        writer.name("isStudent")
        nullableBooleanAdapter.toJson(writer, value_.isStudent)
        writer.name("capabilities")
        nullableListOfStringAdapter.toJson(writer, value_.capabilities)
        writer.name("termsAcceptedDate")
        nullableStringAdapter.toJson(writer, value_.termsAcceptedDate)
        writer.name("address")
        nullableSlapiUserAddressAdapter.toJson(writer, value_.address)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the label: 21 characters of prefix, 9 for SlapiUser
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SlapiUser").append(')')
    }
}
