/*
 * Search tabs, each mapped to the OrderType of the same name. Declaration order sets the order in
 * which tabs are listed.
 */
package com.dralavia.sdk.internal.ui.discover.search

import app.repository.OrderType

internal enum class SearchTab {
    All,
    Resell,
    Regular;

    fun toSearchSection(): OrderType {
        return when (this) {
            All -> OrderType.All
            Resell -> OrderType.Resell
            Regular -> OrderType.Regular
        }
    }

    companion object;

}
