/*
 * Small string helpers for parsing an hour-minute time into a Calendar, checking email format, and
 * uppercasing text for themed styles.
 */
package app.common

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.SlLocals.LocalUppercaseTextStyles
import java.util.Calendar
import java.util.TimeZone
import timber.log.Timber

// Parses an "HH:mm" string into a calendar in the given time zone, or null if it can't be parsed.
internal fun String.parseTime(timeZone: TimeZone): Calendar? {
    return try {
        Calendar.getInstance(timeZone).apply {
            // For "09:30" this sets hour 9 and minute 30, while date, seconds and milliseconds
            // stay at the current time. Parts after the second are ignored. A missing minute or a
            // non-numeric part throws, which yields null.
            this@parseTime.split(":").map { Integer.parseInt(it) }.also { date ->
                set(Calendar.HOUR_OF_DAY, date[0])
                set(Calendar.MINUTE, date[1])
            }
        }
    } catch (e: Exception) {
        Timber.d("Failed to return calendar with time = \"$this\": ${e.message}")
        null
    }
}

/**
 * True for null, empty, or text the Android email pattern rejects.
 */
fun String?.isInvalidEmail() = this.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(this).matches()

@Composable
fun String.applyTextCase(textStyle: TextStyle): String {
    val uppercaseTextStyles = LocalUppercaseTextStyles.current
    return when {
        uppercaseTextStyles.contains(textStyle) -> this.uppercase()
        else -> this
    }
}
