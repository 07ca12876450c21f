/*
 * Store holds one store's settings, along with values derived from them. The plain vals in the
 * body are computed once, at construction. The cutOffForToday and todayOpeningResult getters
 * recompute on every read, using the current time in the store's own timeZone. Both look up a
 * weekly list by a Monday-first index, then let a dated exception override some of its fields.
 */
package app.repository

import app.config.SlSessionState
import app.dralavia.DateFormats
import com.dralavia.slapi.model.SlapiOpeningHours
import com.dralavia.slapi.model.SlapiOpeningHoursExceptions
import com.dralavia.slapi.model.SlapiPaymentProviderSetting
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * As a data class, equals, hashCode and copy cover only the constructor parameters; the body vals
 * are recomputed whenever copy builds a new instance.
 */
data class Store(
    val id: String,
    val name: String,
    val brand: String,
    val region: String,
    val country: String,
    val countryCode: String,
    val timeZone: TimeZone,
    val openingHour: List<SlapiOpeningHours>,
    val openingHourExceptions: List<SlapiOpeningHoursExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<SlapiPaymentProviderSetting>?,
    val alarmDeactivationStyle: AlarmDeactivationStyle?,
    val buyOnlineShipFromStoreEnabled: Boolean,
    val buyOnlinePickupInStoreEnabled: Boolean,
    val storeTags: StoreTags,
    val hasStudentDiscount: Boolean,
    val enabledStampCardTypes: List<PaymentMethodType>,
    val deliveryProvider: FulfillmentSystem?,
    val omsChoice: PostCodeSource? = null,
    val isDNB: Boolean = false,
    val isTestStore: Boolean = false,
    val resellEnabled: Boolean = false,
) {
    /**
     * This reads the global session state once, when the store is built, so later flag changes
     * show up only in stores created afterwards.
     */
    val shipFromStoreAvailable: Boolean = (buyOnlinePickupInStoreEnabled || buyOnlineShipFromStoreEnabled) &&
            SlSessionState.sessionHelper.featureFlags.velnoRoMobilePos &&
            !SlSessionState.isVelnoRoEnabled()

    val hasBrariLix: Boolean = enabledStampCardTypes.contains(PaymentMethodType.BrariLix)

    val isSpecialStore : Boolean = id == "SE0652"

    /**
     * The special store wins even when ship-from-store is also available; a store matching neither
     * case gets null.
     */
    val reachType: ReachLevel? = when {
        isSpecialStore -> ReachLevel.FullReach
        shipFromStoreAvailable -> ReachLevel.LimitedReach
        else -> null
    }

    val storeTagsDisabled: Boolean = !storeTags.scanningEnabled

    /**
     * This builds a new CutOffTime on each access. For example, on a Sunday in the store's zone,
     * Calendar gives SUNDAY, which reads index 6, and a list shorter than seven entries yields
     * null fields instead of throwing.
     */
    val cutOffForToday: CutOffTime get() {
        val rightNow = Calendar.getInstance(timeZone)
        // Cut-off times are indexed from Monday (0) to Sunday (6)
        val todaysCutOff = when (rightNow[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> storeTags.cutOffTimes.getOrNull(6)
            Calendar.MONDAY -> storeTags.cutOffTimes.getOrNull(0)
            Calendar.TUESDAY -> storeTags.cutOffTimes.getOrNull(1)
            Calendar.WEDNESDAY -> storeTags.cutOffTimes.getOrNull(2)
            Calendar.THURSDAY -> storeTags.cutOffTimes.getOrNull(3)
            Calendar.FRIDAY -> storeTags.cutOffTimes.getOrNull(4)
            Calendar.SATURDAY -> storeTags.cutOffTimes.getOrNull(5)
            else -> null
        }

        val todayDate = DateFormats.dateFormat().format(rightNow.time)
        // Matching by prefix lets exception dates that carry a time part still match today; if
        // several match, the first one wins.
        val cutOffExceptions = storeTags.cutOffTimeExceptions
            .firstOrNull { it.date.startsWith(todayDate) }

        // A cut-off exception for today overrides only the ship-from-store and pick-up times. Day
        // and name always come from the weekly entry, and both closed flags are false without an
        // exception.
        return CutOffTime(
            todaysCutOff?.day,
            todaysCutOff?.name,
            cutOffExceptions?.shipFromStore ?: todaysCutOff?.shipFromStore,
            cutOffExceptions?.pickUpInStore ?: todaysCutOff?.pickUpInStore,
            cutOffExceptions?.shipFromStoreClosedAllDay ?: false,
            cutOffExceptions?.pickUpInStoreClosedAllDay ?: false,
            cutOffExceptions?.date,
            this.timeZone
        )
    }

    // Opening hours are indexed from Monday (0) to Sunday (6)
    fun getOpeningHoursFor(date: Calendar): SlapiOpeningHours? = when (date[Calendar.DAY_OF_WEEK]) {
        // Calendar numbers Sunday first, so it is mapped explicitly to the last slot of the
        // Monday-first list.
        Calendar.SUNDAY -> openingHour.getOrNull(6)
        Calendar.MONDAY -> openingHour.getOrNull(0)
        Calendar.TUESDAY -> openingHour.getOrNull(1)
        Calendar.WEDNESDAY -> openingHour.getOrNull(2)
        Calendar.THURSDAY -> openingHour.getOrNull(3)
        Calendar.FRIDAY -> openingHour.getOrNull(4)
        Calendar.SATURDAY -> openingHour.getOrNull(5)
        else -> null
    }

    /**
     * This is true when any setting named AdyenCheckout is active now. Both bounds are exclusive,
     * a missing bound leaves that side open, and null settings give false. A malformed date string
     * throws from ZonedDateTime.parse.
     */
    fun hasAdyenCheckout(): Boolean = this.paymentProviderSettings?.any { setting ->
        val now = ZonedDateTime.now()
        val openFrom = setting.enabledFrom?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
        val openUntil = setting.disabledAt?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
        (openFrom?.let { now.isAfter(it) } ?: true) && (openUntil?.let { now.isBefore(it) } ?: true) && setting.name == "AdyenCheckout"

    } ?: false

    /**
     * Opens and closes fall back to the weekly entry separately, so an exception that sets only
     * one of them keeps the other from the regular week.
     */
    val todayOpeningResult : OpeningHours get() {
        val rightNow = Calendar.getInstance(timeZone)
        val todayDate = DateFormats.dateFormat().format(rightNow.time)

        // This local shadows the property of the same name; from here on it holds the single
        // matching exception, or null.
        val openingHourExceptions = this.openingHourExceptions
            ?.firstOrNull { it.date.startsWith(todayDate) }
        return OpeningHours(
            openingHourExceptions?.date,
            openingHourExceptions?.opens ?: this.getOpeningHoursFor(rightNow)?.opens,
            openingHourExceptions?.closes ?: this.getOpeningHoursFor(rightNow)?.closes,
            openingHourExceptions?.closedAllDay,
            this.timeZone
        )
    }

}

/** Callers name a store a StoreRecord. */
typealias StoreRecord = Store
