/*
 * Stores composable spacer lambdas of increasing height for item layouts, plus a private lambda
 * that hands filterOptions to showSelection.
 */
package app.filter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.filters.filterOptions

object ItemComposables {
    /**
     * Unlike the other two spacers, this one is scoped to ColumnScope rather than LazyItemScope.
     */
    val spacerSmall: @Composable ColumnScope.() -> Unit = {
        // No spacer for small
    }

    /**
     * This is 8dp, the same as categorySpacer; spacerLarge doubles it to 16dp.
     */
    val spacerMedium: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    private val itemDividerLambda: @Composable () -> Unit = {
        showSelection(filterOptions)
    }
}
