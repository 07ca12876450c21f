/*
 * Converts SlapiStore objects to and from JSON objects with Moshi, handing each property to a
 * child adapter that is fetched once from the Moshi instance at construction. Reading walks the
 * object key by key, matches each name against a fixed option list by index, and stores the value
 * in a local. Six strings and two booleans are required, and a null or missing one throws. Only
 * hasStudentDiscount is tracked in a bit mask: when it was present the primary constructor is
 * called, otherwise a synthetic constructor found by reflection lets SlapiStore supply its
 * default. Writing emits all 22 properties in option order.
 */
package com.dralavia.slapi.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see SlapiStore
 */
class SlapiStoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlapiStore>() {
    /**
     * The synthetic defaults constructor, looked up on the first read that lacks
     * hasStudentDiscount and reused after that. It is volatile so that a lookup made by one thread
     * is visible to others; two threads racing may each look it up, which only repeats the same
     * reflection call.
     */
    @Volatile
    private var constructorRef: Constructor<SlapiStore>? = null

    /**
     * Key names in the order that fromJson's when branches expect: selectName returns the matching
     * index, so "longitude" yields 11, and any reordering here must be mirrored in those branches.
     * Names not listed yield -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "storeCode",
            "city",
            "name",
            "brand",
            "country",
            "countryCode",
            "ianaZoneId",
            "openingHours",
            "openingHourExceptions",
            "cutOffTimes",
            "cutOffTimeExceptions",
            "longitude",
            "latitude",
            "paymentProviderSettings",
            "alarmDeactivationStyle",
            "buyOnlineShipFromStoreEnabled",
            "buyOnlinePickupInStoreEnabled",
            "storeTags",
            "hasStudentDiscount",
            "enabledStampCardTypes",
            "deliveryProvider",
            "resellEnabled",
        )

    /**
     * Shared by all six required String properties. A JSON null comes back as null, and fromJson
     * turns that into an error. The name argument only labels this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "storeCode")

    /**
     * The same String lookup typed as nullable, used for ianaZoneId, alarmDeactivationStyle and
     * deliveryProvider, where null is an accepted value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ianaZoneId")

    /**
     * Each list adapter is looked up with a parameterized List type so that Moshi resolves the
     * element adapter; a JSON null for the whole list reads as null.
     */
    private val nullableListOfSlapiOpeningHoursAdapter: JsonAdapter<List<SlapiOpeningHours>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiOpeningHours::class.java,
            ),
            emptySet(),
            "openingHours",
        )

    private val nullableListOfSlapiOpeningHoursExceptionsAdapter: JsonAdapter<List<SlapiOpeningHoursExceptions>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiOpeningHoursExceptions::class.java,
            ),
            emptySet(),
            "openingHourExceptions",
        )

    private val nullableListOfSlapiOCutOffTimesAdapter: JsonAdapter<List<SlapiOCutOffTimes>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiOCutOffTimes::class.java,
            ),
            emptySet(),
            "cutOffTimes",
        )

    private val nullableListOfSlapiCutOffTimeExceptionsAdapter: JsonAdapter<List<SlapiCutOffTimeExceptions>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiCutOffTimeExceptions::class.java,
            ),
            emptySet(),
            "cutOffTimeExceptions",
        )

    /**
     * Uses the boxed Double so that a JSON null reads as null; one instance serves both longitude
     * and latitude.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "longitude")

    private val nullableListOfSlapiPaymentProviderSettingAdapter: JsonAdapter<List<SlapiPaymentProviderSetting>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlapiPaymentProviderSetting::class.java,
            ),
            emptySet(),
            "paymentProviderSettings",
        )

    /**
     * Built from the primitive boolean class for the two required flags, unlike
     * nullableBooleanAdapter, which uses the boxed class and serves hasStudentDiscount and
     * resellEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "buyOnlineShipFromStoreEnabled",
        )

    private val nullableSlapiStoreTagsAdapter: JsonAdapter<SlapiStoreTags?> =
        moshi.adapter(SlapiStoreTags::class.java, emptySet(), "storeTags")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasStudentDiscount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "enabledStampCardTypes",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(SlapiStore)"

    /**
     * Consumes exactly one JSON object from reader and builds a SlapiStore from it. Each local
     * starts as null, meaning "not seen", and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SlapiStore {
        // Bit mask for the synthetic constructor, starting with every bit set (-1). Only bit 18 is
        // ever cleared, which marks hasStudentDiscount as present.
        var mask0 = -1
        var storeCode: String? = null
        var city: String? = null
        var name: String? = null
        var brand: String? = null
        var country: String? = null
        var countryCode: String? = null
        var ianaZoneId: String? = null
        var openingHours: List<SlapiOpeningHours>? = null
        var openingHourExceptions: List<SlapiOpeningHoursExceptions>? = null
        var cutOffTimes: List<SlapiOCutOffTimes>? = null
        var cutOffTimeExceptions: List<SlapiCutOffTimeExceptions>? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var paymentProviderSettings: List<SlapiPaymentProviderSetting>? = null
        var alarmDeactivationStyle: String? = null
        var buyOnlineShipFromStoreEnabled: Boolean? = null
        var buyOnlinePickupInStoreEnabled: Boolean? = null
        var storeTags: SlapiStoreTags? = null
        var hasStudentDiscount: Boolean? = null
        var enabledStampCardTypes: List<String>? = null
        var deliveryProvider: String? = null
        var resellEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: skipName and then skipValue discard the key and
                    // its whole value, nested objects included, so the loop stays aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // For a required property, null from the adapter means the JSON value was null,
                // and this is reported as unexpectedNull. An absent key is reported differently,
                // as missingProperty, but only at construction time.
                0 -> storeCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeCode", "storeCode", reader)

                1 -> city = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)

                2 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                3 -> brand = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)

                4 -> country = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)

                5 -> countryCode = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)

                // For an optional property, an explicit null and an absent key both leave the
                // local null, and the two cases cannot be told apart afterwards.
                6 -> ianaZoneId = this.nullableStringAdapter.fromJson(reader)

                7 -> openingHours = this.nullableListOfSlapiOpeningHoursAdapter.fromJson(reader)

                8 -> openingHourExceptions = this.nullableListOfSlapiOpeningHoursExceptionsAdapter.fromJson(reader)

                9 -> cutOffTimes = this.nullableListOfSlapiOCutOffTimesAdapter.fromJson(reader)

                10 -> cutOffTimeExceptions = this.nullableListOfSlapiCutOffTimeExceptionsAdapter.fromJson(reader)

                11 -> longitude = this.nullableDoubleAdapter.fromJson(reader)

                12 -> latitude = this.nullableDoubleAdapter.fromJson(reader)

                13 -> paymentProviderSettings = this.nullableListOfSlapiPaymentProviderSettingAdapter.fromJson(reader)

                14 -> alarmDeactivationStyle = this.nullableStringAdapter.fromJson(reader)

                // The required flags get the same null check as the required strings.
                15 -> buyOnlineShipFromStoreEnabled = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buyOnlineShipFromStoreEnabled", "buyOnlineShipFromStoreEnabled", reader)

                16 -> buyOnlinePickupInStoreEnabled = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buyOnlinePickupInStoreEnabled", "buyOnlinePickupInStoreEnabled", reader)

                17 -> storeTags = this.nullableSlapiStoreTagsAdapter.fromJson(reader)

                // Bit 18 is cleared even when the value read is JSON null, so an explicit null
                // reaches SlapiStore as null rather than as the default.
                18 -> {
                    hasStudentDiscount = this.nullableBooleanAdapter.fromJson(reader)
                    // Clear bit 18: hasStudentDiscount was present, so its default is not needed
                    mask0 = mask0 and (1 shl 18).inv()
                }

                19 -> enabledStampCardTypes = this.nullableListOfStringAdapter.fromJson(reader)

                20 -> deliveryProvider = this.nullableStringAdapter.fromJson(reader)

                // resellEnabled has no mask bit, so both an absent key and a null value pass null
                // to the constructor.
                21 -> resellEnabled = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        // The object is closed before construction, so any missingProperty error is raised only
        // after the reader has consumed the whole object.
        reader.endObject()

        // Example: with hasStudentDiscount present, mask0 becomes -1 and not (1 shl 18) =
        // 0xFFFBFFFF, which equals the right side, so the primary constructor is called. If it was
        // absent, mask0 stays -1 (0xFFFFFFFF) and the reflective path runs.
        if (mask0 == (1 shl 18).inv()) {
            // A direct call with every value as read; required values still throw missingProperty
            // if their key never appeared.
            return SlapiStore(
                storeCode = storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                ianaZoneId = ianaZoneId,
                openingHours = openingHours,
                openingHourExceptions = openingHourExceptions,
                cutOffTimes = cutOffTimes,
                cutOffTimeExceptions = cutOffTimeExceptions,
                longitude = longitude,
                latitude = latitude,
                paymentProviderSettings = paymentProviderSettings,
                alarmDeactivationStyle = alarmDeactivationStyle,
                buyOnlineShipFromStoreEnabled = buyOnlineShipFromStoreEnabled
                    ?: throw Util.missingProperty("buyOnlineShipFromStoreEnabled", "buyOnlineShipFromStoreEnabled", reader),
                buyOnlinePickupInStoreEnabled = buyOnlinePickupInStoreEnabled
                    ?: throw Util.missingProperty("buyOnlinePickupInStoreEnabled", "buyOnlinePickupInStoreEnabled", reader),
                storeTags = storeTags,
                hasStudentDiscount = hasStudentDiscount,
                enabledStampCardTypes = enabledStampCardTypes,
                deliveryProvider = deliveryProvider,
                resellEnabled = resellEnabled,
            )
        } else {
            // Use the synthetic defaults constructor so absent properties get their default values
            val localConstructor: Constructor<SlapiStore> =
                this.constructorRef ?: SlapiStore::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    SlapiStoreTags::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above, then mask0, then null for the
            // DefaultConstructorMarker slot. Kotlin's synthetic constructor reads a set bit as
            // "use the declared default" only for parameters that declare one, so bit 18, left set
            // here, gives hasStudentDiscount its default. Exceptions thrown while SlapiStore
            // initializes arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                storeCode ?: throw Util.missingProperty("storeCode", "storeCode", reader),
                city ?: throw Util.missingProperty("city", "city", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                ianaZoneId,
                openingHours,
                openingHourExceptions,
                cutOffTimes,
                cutOffTimeExceptions,
                longitude,
                latitude,
                paymentProviderSettings,
                alarmDeactivationStyle,
                buyOnlineShipFromStoreEnabled
                    ?: throw Util.missingProperty("buyOnlineShipFromStoreEnabled", "buyOnlineShipFromStoreEnabled", reader),
                buyOnlinePickupInStoreEnabled
                    ?: throw Util.missingProperty("buyOnlinePickupInStoreEnabled", "buyOnlinePickupInStoreEnabled", reader),
                storeTags,
                hasStudentDiscount,
                enabledStampCardTypes,
                deliveryProvider,
                resellEnabled,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 22 properties in options order, with nulls going through the nullable adapters. A
     * null SlapiStore throws, so callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SlapiStore?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, nulls included; whether null pairs actually appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("storeCode")
        this.stringAdapter.toJson(writer, value.storeCode)

        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)

        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("brand")
        this.stringAdapter.toJson(writer, value.brand)

        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)

        writer.name("countryCode")
        this.stringAdapter.toJson(writer, value.countryCode)

        writer.name("ianaZoneId")
        this.nullableStringAdapter.toJson(writer, value.ianaZoneId)

        writer.name("openingHours")
        this.nullableListOfSlapiOpeningHoursAdapter.toJson(writer, value.openingHours)

        writer.name("openingHourExceptions")
        this.nullableListOfSlapiOpeningHoursExceptionsAdapter.toJson(writer, value.openingHourExceptions)

        writer.name("cutOffTimes")
        this.nullableListOfSlapiOCutOffTimesAdapter.toJson(writer, value.cutOffTimes)

        writer.name("cutOffTimeExceptions")
        this.nullableListOfSlapiCutOffTimeExceptionsAdapter.toJson(writer, value.cutOffTimeExceptions)

        writer.name("longitude")
        this.nullableDoubleAdapter.toJson(writer, value.longitude)

        writer.name("latitude")
        this.nullableDoubleAdapter.toJson(writer, value.latitude)

        writer.name("paymentProviderSettings")
        this.nullableListOfSlapiPaymentProviderSettingAdapter.toJson(writer, value.paymentProviderSettings)

        writer.name("alarmDeactivationStyle")
        this.nullableStringAdapter.toJson(writer, value.alarmDeactivationStyle)

        writer.name("buyOnlineShipFromStoreEnabled")
        this.booleanAdapter.toJson(writer, value.buyOnlineShipFromStoreEnabled)

        writer.name("buyOnlinePickupInStoreEnabled")
        this.booleanAdapter.toJson(writer, value.buyOnlinePickupInStoreEnabled)

        writer.name("storeTags")
        this.nullableSlapiStoreTagsAdapter.toJson(writer, value.storeTags)

        writer.name("hasStudentDiscount")
        this.nullableBooleanAdapter.toJson(writer, value.hasStudentDiscount)

        writer.name("enabledStampCardTypes")
        this.nullableListOfStringAdapter.toJson(writer, value.enabledStampCardTypes)

        writer.name("deliveryProvider")
        this.nullableStringAdapter.toJson(writer, value.deliveryProvider)

        writer.name("resellEnabled")
        this.nullableBooleanAdapter.toJson(writer, value.resellEnabled)

        writer.endObject()
    }
}
