/*
 * Shows the static explore screen as a scrolling list built from a StaticExploreState, and reports
 * the user's taps as StaticExploreAction values. exploreScreen collects the state flow and passes
 * its current value to exploreContent. exploreContent builds a LazyColumn in a fixed order: the
 * logotype row, an optional pinned store header, the scan title row, and then the menu items and a
 * version line. Each section is added only when its state field is non-null.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.explore.ui2.StaticExploreState
import kotlinx.coroutines.flow.StateFlow
import app.theme.SlLocals
import app.ui.focus.withFocusTarget
import app.ui.focus.withTouchTarget
import app.config.SlSessionState
import com.dralavia.sdk.ui.explore.instant.MenuItem

@Composable
fun exploreScreen(
    viewState: StateFlow<StaticExploreState>,
    postViewAction: (StaticExploreAction) -> Unit,
) {
    // collectAsState recomposes exploreContent each time viewState emits a new state.
    exploreContent(state = viewState.collectAsState().value, onAction = postViewAction)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun exploreContent(
    state: StaticExploreState,
    onAction: (StaticExploreAction) -> Unit,
) {
    val context = LocalContext.current
    // Only a true isStoreActive selects withFocusTarget; any other value falls to the else branch
    // and selects withTouchTarget.
    val modifier =
        when (state.isStoreActive) {
            true -> Modifier.withFocusTarget()
            else -> Modifier.withTouchTarget()
        }
    LazyColumn(modifier = modifier) {
        state.logotype?.let { logotype ->
            item {
                // itemContentLambda returns a lambda that is called at once with this
                // LazyItemScope as its receiver; a tap reports ProfileClicked.
                itemContentLambda(logotype, state) {
                    onAction.invoke(StaticExploreAction.ProfileClicked)
                }(this)
            }
        }

        // The header is added only when store and isStoreVerified are both non-null and
        // showStorePicker is true. stickyHeader keeps it pinned at the top while the list scrolls.
        state.store?.let { store ->
            state.isStoreVerified?.let { isVerified ->
                if (state.showStorePicker) {
                    stickyHeader {
                        stickyHeaderLambda(
                            info = store,
                            context = context,
                            isEmbedded = isVerified,
                            onAction = onAction,
                        )(this)
                    }
                }
            }
        }

        state.backgroundImage?.let { backgroundImage ->
            item {
                titleItemLambda(state, backgroundImage) {
                    onAction.invoke(StaticExploreAction.ScannerClicked)
                }(this)
            }
        }

        // When isVelnoRoEnabled() returns true, both the menu items and the version line are left
        // out.
        if (!SlSessionState.isVelnoRoEnabled()) {
            items(
                items = state.menuItems,
            ) { model ->
                MenuItem(model) { action ->
                    onAction.invoke(StaticExploreAction.MenuItemClicked(action.onItemClicked))
                }
            }
            state.versionNumber?.let { version ->
                item {
                    Text(
                        text = version,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        style = SlLocals.LocalTypography.current.pSmall,
                        color = SlLocals.LocalSlColors.current.textTertiary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
