/*
 * Lays out one BrariLix per required stamp, each sized to an equal share of the available width.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import brarilix.ui.BrariLix

internal fun brariLixRowContent(
    state: BrariLixState,
    boxScope: BoxWithConstraintsScope,
    itemSpacing: Dp,
): LazyListScope.() -> Unit = {
    val cardState = state as BrariLixState.CardState
    items(cardState.stampsRequired) { index ->
        BrariLix(
            index + 1,
            index < cardState.stampCount,
            ((boxScope.maxWidth - itemSpacing * (cardState.stampsRequired - 1)) / cardState.stampsRequired).value,
        )
    }
}
