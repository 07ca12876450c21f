/*
 * Draws the purchase history page from a state flow: a top bar with a title and back button, above
 * content that switches on the current state between a loading header, an error with retry, and
 * the orders list. Each user gesture (back, retry, pull to refresh, load more, item tap) becomes a
 * PurchaseHistoryAction2 passed to postViewAction. The shown code never changes the state itself,
 * so refresh and load-more flags change only when a new state arrives through viewState.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.hm.monki.monkispace.R
import app.cart.quantity.BackButton
import app.cart.quantity.errorRetry
import app.cart.quantity.renderHeader
import app.cart.quantity.TopBar
import app.config.SlSessionState
import app.ui.focus.withFocusTarget
import kotlinx.coroutines.flow.StateFlow
import app.orders.EmptyPurchases
import app.orders.PurchaseHistoryItem
import app.previews.SlLoadMoreBehaviour
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
internal fun PurchaseHistoryScreen(
    postViewAction: (PurchaseHistoryAction2) -> Unit,
    viewState: StateFlow<PurchaseHistoryState>,
    showPurchaseType: Boolean,
) {
    // Collecting here recomposes the screen on each new state, while the title ignores state and
    // depends only on feature flags and showPurchaseType.
    val pageState: State<PurchaseHistoryState> = viewState.collectAsState()
    // Only the non-alneTo legacy API switches the title between returns and purchases. Every
    // other configuration shows the order-history title whatever showPurchaseType is.
    val titleResourceId = if (SlSessionState.sessionHelper.featureFlags.alneTo.not() &&
        SlSessionState.sessionHelper.featureFlags.useLegacyPurchaseHistoryApi
    ) {
        if (showPurchaseType) R.string.sl_profileReturns_title_label else R.string.sl_profilePurchases_title_label
    } else {
        R.string.sl_orderHistory_title_label
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .withFocusTarget(),
    ) {
        TopBar(
            modifier = Modifier.statusBarsPadding(),
            title = { Text(text = stringResource(titleResourceId)) },
            navigationIcon = { BackButton(onBackClick = BackAction(postViewAction)) }
        )
        PurchaseHistoryContent(
            postViewAction = postViewAction,
            showPurchaseType = showPurchaseType,
            state = pageState.value,
        )
    }
}

@Composable
internal fun PurchaseHistoryContent(
    postViewAction: (PurchaseHistoryAction2) -> Unit,
    showPurchaseType: Boolean,
    state: PurchaseHistoryState,
) {
    when (state) {
        PurchaseHistoryState.Loading -> renderHeader()

        PurchaseHistoryState.Error -> errorRetry(
            onClick = remember(postViewAction) { { postViewAction(PurchaseHistoryAction2.Retry) } },
        )

        is PurchaseHistoryState.Orders -> PurchaseHistoryOrders(
            postViewAction = postViewAction,
            showPurchaseType = showPurchaseType,
            state = state,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PurchaseHistoryOrders(
    postViewAction: (PurchaseHistoryAction2) -> Unit,
    showPurchaseType: Boolean,
    state: PurchaseHistoryState.Orders,
) {
    // The spinner shows while state.isRefreshing is true, and onRefresh only posts Refresh, so the
    // view model must later emit an Orders with isRefreshing false to hide it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = remember(postViewAction) { { postViewAction(PurchaseHistoryAction2.Refresh) } },
    )
    // The same list state is shared by SlLoadMoreBehaviour and the LazyColumn, so both see one
    // scroll position.
    val listState = rememberLazyListState()
    // Load more is requested only through the LoadMore action, given isLoadingMore and hasMore
    // from state; pullRefresh sits on this outer container so the pull gesture covers the whole
    // list area.
    SlLoadMoreBehaviour(
        isLoading = state.isLoadingMore,
        onLoadMore = remember(postViewAction) { { postViewAction(PurchaseHistoryAction2.LoadMore) } },
        hasMore = state.hasMore,
        lazyListState = listState,
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // With no purchases, a single item fills the list's viewport, and its texts switch
            // between returns and purchases wording on showPurchaseType.
            if (state.purchases.isEmpty()) {
                item {
                    EmptyPurchases(
                        modifier = Modifier.fillParentMaxSize(),
                        title = stringResource(
                            if (showPurchaseType) R.string.sl_profileReturns_emptyTitle_label
                            else R.string.sl_profilePurchases_emptyTitle_label
                        ),
                        subtitle = stringResource(
                            if (showPurchaseType) R.string.sl_profileReturns_emptyBody_text
                            else R.string.sl_profilePurchases_emptyBody_text
                        ),
                    )
                }
            } else {
                // No key is given, so rows are tracked by position, and each row gets its own
                // PurchaseItemClickAction holding that item.
                items(state.purchases) { item ->
                    PurchaseHistoryItem(
                        item = item,
                        onClick = PurchaseItemClickAction(postViewAction, item),
                    )
                }
            }
        }
        // It is declared after the list so it is drawn above it, pinned to the top center.
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
