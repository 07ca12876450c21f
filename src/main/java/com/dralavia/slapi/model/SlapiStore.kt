/*
 * Describes one store by its code, place, hours, cut-off times, payment settings and fulfilment
 * flags. Only the six leading strings and the two buy-online booleans are non-nullable.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * hasStudentDiscount is the only field with a default, so Kotlin callers may omit it and get
 * false.
 */
@JsonClass(generateAdapter = true)
data class SlapiStore(
    val storeCode: String,
    val city: String,
    val name: String,
    val brand: String,
    val country: String,
    val countryCode: String,
    val ianaZoneId: String?,
    val openingHours: List<SlapiOpeningHours>?,
    val openingHourExceptions: List<SlapiOpeningHoursExceptions>?,
    val cutOffTimes: List<SlapiOCutOffTimes>?,
    val cutOffTimeExceptions: List<SlapiCutOffTimeExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<SlapiPaymentProviderSetting>?,
    val alarmDeactivationStyle: String?,
    val buyOnlineShipFromStoreEnabled: Boolean,
    val buyOnlinePickupInStoreEnabled: Boolean,
    val storeTags: SlapiStoreTags?,
    val hasStudentDiscount: Boolean? = false,
    val enabledStampCardTypes: List<String>?,
    val deliveryProvider: String?,
    val resellEnabled: Boolean?,
)
