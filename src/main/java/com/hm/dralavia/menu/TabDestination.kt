/*
 * Names the four bottom bar tabs that tab selection requests target.
 */
package com.hm.dralavia.menu

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    EXPLORE,
    DISCOVER,
    WISHLIST,
    BASKET
}
