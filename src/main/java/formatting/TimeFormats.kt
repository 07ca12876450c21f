package formatting

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Purchase date and time as the payment success screen shows them, e.g. "November 15, 2022, 15:53".
 */
internal val timeFormat24h = SimpleDateFormat("MMMM d, yyyy, HH:mm", Locale.getDefault())

internal val timeFormat12h = SimpleDateFormat("MMMM d, yyyy, h:mm a", Locale.getDefault())
