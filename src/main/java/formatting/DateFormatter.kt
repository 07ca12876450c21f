package formatting

import app.dralavia.DateFormats
import java.text.DateFormat
import java.util.Date

object DateFormatter {
    fun formatLong(date: Date): String = DateFormat.getDateInstance(DateFormat.LONG).format(date)

    // The receipt call takes the purchase day in this form: "2024-05-31".
    fun formatShort(date: Date): String = DateFormats.dateFormat().format(date)
}
