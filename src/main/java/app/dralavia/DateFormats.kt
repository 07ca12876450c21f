package app.dralavia

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the API; SimpleDateFormat is not thread-safe, so each call makes a new one. */
object DateFormats {
    /** The day of a store's opening-hour and cut-off exceptions, e.g. 2024-05-01. */
    fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** The date-times the API sends, e.g. 2024-05-01T10:15:00. */
    fun apiFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
}
