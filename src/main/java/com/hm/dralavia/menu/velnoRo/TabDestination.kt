/*
 * Lists the tabs a caller can request; @Keep preserves the names under code shrinking.
 */
package com.hm.dralavia.menu.velnoRo

import androidx.annotation.Keep

@Keep
enum class TabDestination {
    DISCOVER,
    BASKET
}
