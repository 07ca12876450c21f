/*
 * Composes the pinned header from ExploreViewState plus a separate WelcomeMessageState. Store
 * details appear only when showStorePicker is true and a store is present. Their status label
 * comes from the store's todayOpeningResult, formatted with the Context passed in. The profile
 * button depends only on showProfile, so it can show without store details. Every user action
 * reaches onAction, either directly (MenuClicked) or through a remembered wrapper. The welcome
 * content receives the same onAction, the index and the banner state.
 */
package com.dralavia.sdk.ui.explore

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.explore.ui.ExploreAction
import app.explore.ui.WelcomeMessageState
import app.nav.StoreDetailsContent
import app.theme.SlLocals
import explore.MenuClicked

/**
 * Sticky header of the Explore list: the store details (when the store picker is shown) with the
 * profile button (when the profile is shown), followed by the animated welcome message banner.
 */
internal class StickyHeaderContent(
    private val viewState: State<ExploreViewState>,
    private val context: Context,
    private val onAction: (ExploreAction) -> Unit,
    private val index: Int,
    private val bannerState: State<WelcomeMessageState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier.fillMaxWidth(1.0f)
        Column(modifier = modifier) {
            Row(Modifier.background(SlLocals.LocalSlColors.current.surfacePrimary), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the details box all width left after the profile button, which
                // keeps the button at the row's end.
                Box(Modifier.weight(1f)) {
                    val showStoreDetails = currentState(viewState).showStorePicker
                    if (showStoreDetails) {
                        val content = viewState.value.store
                        if (content != null) {
                            val store = content.name
                            val location = content.region
                            val storeInfoAvailable = content.todayOpeningResult
                            val storeInfoMessage = storeInfoAvailable.getStatusLabel(context)
                            val isStoreVerified = viewState.value.isStoreVerified
                            val isVelnoRo = viewState.value.isVelnoRo
                            // Remembered per onAction, so StoreDetailsContent gets the same
                            // callback across recompositions until onAction changes.
                            val retryAction = remember(onAction) { ExploreRetryAction(onAction) }
                            StoreDetailsContent(
                                store,
                                isStoreVerified,
                                isVelnoRo,
                                location,
                                storeInfoMessage,
                                retryAction,
                            )
                        }
                    }
                }
                // MenuClicked opens the user profile.
                if (viewState.value.showProfile) IconButton({ onAction(MenuClicked) }, content = ExploreComposables.ProfileTitleContentLambda)
            }

            // Visibility follows bannerState.value.isVisible. Entering slides, expands and fades
            // in at once, and exiting slides, shrinks and fades out.
            AnimatedVisibility(
                visible = bannerState.value.isVisible,
                enter = slideInVertically() + expandVertically() + fadeIn(),
                exit = slideOutVertically() + shrinkVertically() + fadeOut(),
            ) {
                // A WelcomeMessageContent is built on each recomposition of this block and invoked
                // with the AnimatedVisibilityScope as its argument.
                WelcomeMessageContent(onAction, index, bannerState)(this)
            }
        }
    }
}
