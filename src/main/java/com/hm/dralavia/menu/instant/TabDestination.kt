/*
 * Names the two tabs the instant menu can open from its arguments.
 */
package com.hm.dralavia.menu.instant

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    EXPLORE,
    BASKET,
}
