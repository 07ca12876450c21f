package app.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import java.util.TimeZone

/** The time of day in the device's 12/24-hour style, as seen in [timeZone]. */
fun formatTime(time: Calendar, context: Context, timeZone: TimeZone): String =
    DateFormat.getTimeFormat(context).apply { this.timeZone = timeZone }.format(time.time)
