/*
 * Defines fixture Store values (a sample, a flagged variant, an empty store) and extension helpers
 * for address text, fulfillment vendor URL prefixes and store coordinates as a Location.
 */
package app.repository

import android.location.Location
import com.dralavia.slapi.model.SlapiOpeningHours
import com.dralavia.slapi.model.SlapiOpeningHoursExceptions
import java.util.TimeZone

// Shared by the sample store and the empty store.
private val DEFAULT_STORE_OPTIONS = StoreTags(emptyList(), emptyList(), true)

val SAMPLE_STORE = Store(
    "1",
    "Example Avenue",
    "Northwind",
    "New york",
    "US",
    "3214512",
    TimeZone.getTimeZone("America/New_York"),
    listOf(
        SlapiOpeningHours("12:00", "16:00"),
        SlapiOpeningHours("07:00", "19:00")
    ),
    listOf(
        SlapiOpeningHoursExceptions("2000-02-27", "15:00", false, "16:00")
    ),
    21.5,
    57.2,
    emptyList(),
    null,
    false,
    false,
    DEFAULT_STORE_OPTIONS,
    true,
    listOf(PaymentMethodType.BrariLix),
    null
)

/**
 * The sample store with isDNB and isTestStore set; copy keeps every other field.
 */
val SAMPLE_STORE_WITH_ID = SAMPLE_STORE.copy(isDNB = true, isTestStore = true)

private val SAMPLE_STORE_SE0652 = SAMPLE_STORE_WITH_ID.copy(id = "SE0652")

val EMPTY_STORE = Store(
    "",
    "",
    "",
    "",
    "",
    "",
    TimeZone.getTimeZone("America/New_York"),
    emptyList(),
    null,
    null,
    null,
    null,
    null,
    false,
    false,
    DEFAULT_STORE_OPTIONS,
    true,
    emptyList(),
    null
)

private val UTC_TIME_ZONE: TimeZone = TimeZone.getTimeZone("UTC")

fun Store.formatAddress(): String {
    val region = region
    val address = when {
        // Region is appended only if non-empty and not already in the name: "Northwind" with "US"
        // gives "Northwind, US", while "Northwind US" stays as is.
        region.isNotEmpty() && !name.contains(region) -> "$name, $region"
        else -> name
    }

    return address
}

/**
 * Used as an expression with no else branch, so a new FulfillmentSystem value fails to compile
 * until it gets a prefix here.
 */
fun FulfillmentSystem.getVendorPathPrefix() =
    when (this) {
        FulfillmentSystem.GreyOrange -> "v1/greyorange/"
        FulfillmentSystem.Ingrid -> "v1/ingrid/"
    }


fun Store.getStoreLocation(): Location? {
    // Copied to locals because inside apply below, latitude and longitude resolve to the
    // Location's own properties, and locals allow the null smart cast.
    val storeLatitude = latitude
    val storeLongitude = longitude
    return when {
        storeLatitude == null || storeLongitude == null -> null
        else -> Location("storeLocation").apply {
            latitude = storeLatitude
            longitude = storeLongitude
        }
    }
}
