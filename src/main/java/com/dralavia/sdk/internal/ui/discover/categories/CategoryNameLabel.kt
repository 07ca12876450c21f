/*
 * Shows the view state's top category name as full-width centered text in the large label style,
 * with its case adjusted for that style. It is an extension on AnimatedVisibilityScope, so callers
 * need that scope as receiver, though the body uses nothing from it.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.common.applyTextCase
import app.theme.SlLocals.LocalTypography

/**
 * Label displaying the top category name.
 * Shows the name centered in large label text.
 */
@Composable
internal fun AnimatedVisibilityScope.CategoryNameLabel(viewState: DiscoverCategoriesViewState) {
    val modifier = Modifier.fillMaxWidth()
    val labelLarge = LocalTypography.current.labelLarge
    val name = viewState.topCategory.name
    Text(
        text = name.applyTextCase(LocalTypography.current.labelLarge),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = labelLarge
    )
}
