package com.dralavia.sdk.ui.explore.staticExplore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.topbar.SlTopAppBar
import app.explore.ui2.StaticExploreState
import app.explore.ui2.profileTitleLambda

/**
 * Content of the top app bar item inside the lazy list.
 *
 * @param index string resource id of the title.
 * @param state current state of the static explore screen.
 * @param onAction callback for the profile button, shown only when
 *                 checkout is enabled.
 */
internal fun itemContentLambda(
    index: Int,
    state: StaticExploreState,
    onAction: (StaticExploreAction) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    SlTopAppBar(
        title = stringResource(id = index),
        actions = {
            if (state.isCheckoutEnabled) {
                // When checkout is disabled the trailing slot stays empty, so the bar shows only
                // the title.
                IconButton(
                    onClick = { onAction(StaticExploreAction.ProfileClicked) },
                ) {
                    // The shared profile composable serves as the button's icon, and clicks send
                    // ProfileClicked to the screen's handler.
                    profileTitleLambda()
                }
            }
        }
    )
}
