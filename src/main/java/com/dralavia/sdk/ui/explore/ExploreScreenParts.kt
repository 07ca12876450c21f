package com.dralavia.sdk.ui.explore

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.dialog.WelcomeBanner
import app.explore.ui.ChangeStoreClicked
import app.explore.ui.ExploreAction
import app.explore.ui.WelcomeMessageState

internal fun <T> currentState(state: State<T>): T = state.value

/** The store header opens the store picker. */
internal class ExploreRetryAction(private val onAction: (ExploreAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(ChangeStoreClicked())
}

/** The geofence welcome message for the entered store; closing it dismisses it. */
internal class WelcomeMessageContent(
    private val onAction: (ExploreAction) -> Unit,
    @Suppress("UNUSED_PARAMETER") index: Int,
    private val bannerState: State<WelcomeMessageState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        WelcomeBanner(bannerState.value.store?.name, ExploreSecondEventAction(onAction))
    }
}
