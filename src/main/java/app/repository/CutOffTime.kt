/*
 * Holds one day's ship-from-store and pick-up-in-store values, closed-all-day flags for each, and
 * their time zone.
 */
package app.repository

import java.util.TimeZone

data class CutOffTime(
    val day: String?,
    val name: String?,
    val shipFromStore: String?,
    val pickUpInStore: String?,
    val shipFromStoreClosedAllDay: Boolean,
    val pickUpInStoreClosedAllDay: Boolean,
    val date: String?,
    val timeZone: TimeZone
)
