/*
 * Supplies the hero slot of the discover header. When the state has a promoted store, it shows a
 * SelectStoreButton for that store in the negative text color; otherwise it emits nothing.
 */
package app.discover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.SlLocals
import com.dralavia.sdk.ui.discover.DiscoverAction
import com.dralavia.sdk.ui.discover.DiscoverViewState2
import com.dralavia.sdk.ui.discover.PromotedStoreClickLambda
import ui.button.SelectStoreButton

class DiscoverContentHeroLambda(
    changedFlags: Int,
    val state: DiscoverViewState2,
    val onAction: (DiscoverAction) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable override fun invoke(p1: ColumnScope) {
        state.promotedStore?.let { promoted ->
            val onClick = remember(onAction) { PromotedStoreClickLambda(onAction) }
            SelectStoreButton(
                onClick = onClick,
                promotedStore = promoted,
                textColor = SlLocals.LocalSlColors.current.textNegative,
            )
        }
    }
}
