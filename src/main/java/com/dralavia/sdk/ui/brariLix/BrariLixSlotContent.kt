/*
 * Supplies a lazy item body that draws each BrariLix at a fixed size of 59 under a placeholder
 * highlight that is always visible.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import brarilix.ui.BrariLix
import app.ui.placeholder.placeholderHighlight
import com.google.accompanist.placeholder.material.placeholder

internal fun brariLixSlotContent(stampCount: Int): @Composable LazyItemScope.(Int) -> Unit = { index ->
    BrariLix(
        index + 1,
        index < stampCount,
        59f,
        Modifier.placeholder(visible = true, highlight = placeholderHighlight()),
    )
}
