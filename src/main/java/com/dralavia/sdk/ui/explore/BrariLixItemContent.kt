/*
 * Shows the coffee card section of the explore list: a styled title label above BrariLixContent,
 * which draws the current BrariLixState. Taps on the card and on its retry control become the
 * ExploreAction values CoffeeCardClicked and CoffeeCardRetryClicked, passed to onItemClick;
 * ExploreViewModel handles them by navigating to the card or by resetting the state to loading and
 * reloading it.
 */
package com.dralavia.sdk.ui.explore

import app.theme.SlLocals
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.brariLix.BrariLixContent
import com.dralavia.sdk.ui.brariLix.BrariLixState
import explore.CoffeeCardClicked
import explore.CoffeeCardRetryClicked
import app.explore.ui.ExploreAction
import app.common.applyTextCase

@Composable
fun LazyItemScope.BrariLixItemContent(
    onItemClick: (ExploreAction) -> Unit,
    uiState: State<BrariLixState>
) {
    // fillParentMaxWidth comes from LazyItemScope, so this column spans the lazy list's full width
    // and can only be used inside a lazy list item.
    Column(modifier = Modifier
        .fillParentMaxWidth()
    ) {
        // applyTextCase changes the case of the resource string to match the labelLarge style,
        // which the Text below also uses.
        val title = 
            stringResource(R.string.sl_brariLix_title_label).applyTextCase(
            SlLocals.LocalTypography.current.labelLarge
        )
        val labelLarge = SlLocals.LocalTypography.current.labelLarge
        val textPrimary = SlLocals.LocalSlColors.current.textPrimary
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 4.dp),
            color = textPrimary,
            style = labelLarge
        )

        // Reading uiState.value here makes the column recompose on each state change. Each
        // remember is keyed on onItemClick, so BrariLixContent keeps the same callback instances
        // until a new onItemClick arrives.
        BrariLixContent(
            uiState.value,
            SlLocals.LocalTypography.current.labelExtraSmall,
            remember(onItemClick) {
                { onItemClick(CoffeeCardClicked) }
            },
            remember(onItemClick) {
                { onItemClick(CoffeeCardRetryClicked) }
            }
        )
    }
}
