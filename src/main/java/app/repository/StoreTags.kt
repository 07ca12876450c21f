/*
 * Groups the cut-off time lists, their exceptions and a scanning-enabled flag into one value.
 */
package app.repository

import com.dralavia.slapi.model.SlapiCutOffTimeExceptions
import com.dralavia.slapi.model.SlapiCutOffTimes

data class StoreTags(
    val cutOffTimes: List<SlapiCutOffTimes>,
    val cutOffTimeExceptions: List<SlapiCutOffTimeExceptions>,
    val scanningEnabled: Boolean,
)
