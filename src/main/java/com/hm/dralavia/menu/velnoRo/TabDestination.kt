package com.hm.dralavia.menu.velnoRo

import androidx.annotation.Keep

@Keep
internal enum class TabDestination {
    DISCOVER,
    BASKET
}
