/*
 * Keeps reusable composable lambdas for category layouts as stored values, so each one is a single
 * instance. They draw dividers and fixed-height spaces, and a private one builds a category tab
 * row from preview state.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import com.dralavia.sdk.internal.ui.discover.categories.previewViewState
import app.theme.SlLocals.LocalSlColors

object CategoryComposables {


    /**
     * Despite the name, this draws no text. It draws only a full-width 2dp divider in
     * colors.textPrimary, read from LocalSlColors at composition.
     */
    val categoryTitle: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        val colors = LocalSlColors.current
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.textPrimary,
            thickness = 2.dp,
        )
    }

    val categorySpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    val categoryList: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Feeds CategoryTabRow the preview view state and routes selections to the no-op
     * CategoryClickLambda.
     */
    private val categoryListContent: @Composable() () -> Unit = {
        val viewState = previewViewState
        CategoryTabRow(
            categories = viewState.categoryKeys,
            onCategorySelected = CategoryClickLambda,
            selectedCategory = viewState.selectedCategory,
        )
    }


}
