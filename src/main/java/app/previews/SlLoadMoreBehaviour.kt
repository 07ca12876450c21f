/*
 * Wraps list content in a Box, asks for the next page when the list's last item comes into view,
 * and overlays a progress spinner at the bottom while isLoading is true.
 */
package app.previews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors

@Composable
internal fun SlLoadMoreBehaviour(
    isLoading: Boolean,
    onLoadMore: () -> Unit,
    hasMore: Boolean,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    indicatorPadding: Float = 32F,
    content: @Composable BoxScope.() -> Unit
) {
    // derivedStateOf makes recomposition happen only when this result flips, not on every scroll
    // frame. It is true when the last item is visible, also when the list cannot scroll forward.
    val isAtBottom = remember {
        derivedStateOf {
            val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items, a visible last index of 19 gives true; an empty list has no visible
            // item, so null never equals -1 and no load starts.
            lastVisibleItem?.index == lazyListState.layoutInfo.totalItemsCount - 1
        }
    }.value

    // Load more content
    if (isAtBottom && hasMore && !isLoading) {
        // The constant key makes the effect run once when this branch enters composition; it
        // leaves once isLoading turns true or the bottom goes out of view, and runs again only on
        // the next entry.
        LaunchedEffect(Unit) {
            onLoadMore()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Content is drawn first so the spinner is drawn on top of it.
        content()
        if (isLoading) {
            val textPrimary = LocalSlColors.current.textPrimary
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(indicatorPadding.dp),
                color = textPrimary
            )
        }
    }
}
