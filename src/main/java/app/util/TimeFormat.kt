package app.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import java.util.TimeZone

/** The time of [calendar] in [timeZone], in the device's 12- or 24-hour style. */
fun formatTime(calendar: Calendar, context: Context, timeZone: TimeZone): String =
    DateFormat.getTimeFormat(context).apply { this.timeZone = timeZone }.format(calendar.time)
