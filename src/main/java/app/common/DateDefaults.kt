/*
 * Holds a fixed timestamp: midnight, 1 January of year 0, UTC.
 */
package app.common

import java.time.ZoneId
import java.time.ZonedDateTime

val defaultDateTime: ZonedDateTime = ZonedDateTime.of(0, 1, 1, 0, 0, 0, 0, ZoneId.of("UTC"))
