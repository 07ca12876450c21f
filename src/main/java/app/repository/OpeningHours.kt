/*
 * Holds one day's opening hours in a given time zone and turns them into a localized status label.
 * getStatusLabel compares the current time in that zone with the opening and closing times that
 * parseTime reads from the opens and closes strings. It then picks one label: closed all day, the
 * day's schedule, open until, or closed.
 */
package app.repository

import android.content.Context
import app.common.parseTime
import app.util.formatTime
import com.hm.monki.monkispace.R
import java.util.Calendar
import java.util.TimeZone

data class OpeningHours(
    val date: String?,
    val opens: String?,
    val closes: String?,
    val closedAllDay: Boolean?,
    val timeZone: TimeZone
) {
    fun getStatusLabel(context: Context): String? {
        val utc = Calendar.getInstance(timeZone)
        val openTimeCalendar = opens?.let { it.parseTime(timeZone) }
        val closeTimeCalendar = closes?.let { it.parseTime(timeZone) }
        // Calendar.before and after return false for a null argument, so a missing time leaves
        // these flags false. The odd name stands: this flag is true only before the opening time.
        val isStoreClosing = utc.before(openTimeCalendar)
        val isStoreOpen = utc.after(openTimeCalendar) && utc.before(closeTimeCalendar)

        val isStoreClosed = utc.after(closeTimeCalendar)

        // Branch order matters, so closedAllDay overrides the times. With opens 10:00 and closes
        // 18:00, 08:00 gives the schedule label, 12:00 gives open until 18:00, and 19:00 gives
        // closed.
        return when {
            closedAllDay == true -> context.getString(R.string.sl_general_closedAllDay_label)
            isStoreClosing && openTimeCalendar != null && closeTimeCalendar != null ->
                context.getString(
                    R.string.sl_general_storeOpenSchedule_label,
                    formatTime(openTimeCalendar, context, timeZone),
                    formatTime(closeTimeCalendar, context, timeZone)
                )
            isStoreOpen && closeTimeCalendar != null ->
                context.getString(
                    R.string.sl_general_storeOpenUntil_label,
                    formatTime(closeTimeCalendar, context, timeZone)
                )
            isStoreClosed ->
                context.getString(R.string.sl_general_closed_label)
            else -> null
        }
    }
}
