/*
 * Builds a lazy-list item that shows the basket's progress bar followed by 12dp of vertical
 * spacing.
 */
package app.basket3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * A null basket yields a null bundle for the bar rather than skipping it.
 */
fun BasketSummaryItem(
    basket: Basket?,
): @Composable LazyItemScope.() -> Unit = {
    BasketProgressBar(basket?.bundle)
    Spacer(modifier = Modifier.height(12.dp))
}
