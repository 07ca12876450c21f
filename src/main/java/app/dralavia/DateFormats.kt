package app.dralavia

import java.text.SimpleDateFormat
import java.util.Locale

/** The date patterns the backend uses; a new formatter each call, since SimpleDateFormat is not thread-safe. */
object DateFormats {
    /** Calendar day, as store exception dates start: "2024-05-31". */
    fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    fun apiFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    fun formatter() = apiFormat()
    fun isoParser() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    fun parser() = apiFormat()
    fun serverDateFormat() = apiFormat()
    val receiptFormat get() = dateFormat()
}
