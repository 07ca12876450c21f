/*
 * Shows the top category's name label in the column, fading it in once the name has visible
 * characters and fading it out when the name is blank.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.CategoryTopBarContent(category: DiscoverCategoriesViewState) {
    AnimatedVisibility(
        visible = !category.topCategory.name.isBlank(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        CategoryNameLabel(category)
    }
}
