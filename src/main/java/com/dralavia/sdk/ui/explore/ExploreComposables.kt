/*
 * Holds reusable composable content: a profile icon, fixed-height spacers and a loading
 * placeholder, each exposed as a lambda that hands off to a nested object's Content function.
 * Three more objects render ExploreScreen with fixed state flows. They differ only in banner type
 * and in which do-nothing action handler they pass. No view model is read here, and a new set of
 * flows is built each time one of those Content functions runs.
 */
package com.dralavia.sdk.ui.explore

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.brariLix.BrariLixState
import app.alneto.DeliveryOption
import app.explore.ui.WelcomeMessageState

object ExploreComposables {
    /**
     * A getter rather than a stored value, so each read builds a new default ExploreViewState
     * before any copy is applied.
     */
    private val defaultState get() = ExploreViewState()

    /**
     * Plain composable with no item scope, unlike the LazyItemScope lambdas below, so it fits
     * slots that expect a bare composable.
     */
    val ProfileTitleContentLambda: @Composable () -> Unit = {
        ProfileTitleContent.Content()
    }

    object ProfileTitleContent {
        @Composable
        fun Content() {
            // The tint is read from the theme colors provided through SlLocals, so the icon
            // follows the surrounding color scheme.
            Icon(
                painterResource(R.drawable.sl_ic_profile),
                contentDescription = stringResource(R.string.sl_user_profile_title),
                tint = SlLocals.LocalSlColors.current.textPrimary
            )
        }
    }

    /**
     * with(...) brings the object's LazyItemScope extension into scope, and this lambda's own
     * receiver supplies the scope that extension needs.
     */
    val SpacerItemContentLambda: @Composable LazyItemScope.() -> Unit = {
        with(SpacerItem16Dp) { Content() }
    }

    object SpacerItem16Dp {
        @Composable
        fun LazyItemScope.Content() {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    val ProductCardItemLambda: @Composable LazyItemScope.() -> Unit = {
        with(ProductCardItemContent) { Content() }
    }

    object ProductCardItemContent {
        // Full-width item showing a progress indicator below a top gap.
        @Composable
        fun LazyItemScope.Content() {
            Column(
                modifier = Modifier.fillMaxWidth().background(
                    SlLocals.LocalSlColors.current.surfacePrimary
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator has 88dp of vertical padding on each side, so the item reserves
                // 128 + 88 + 88 = 304dp plus the indicator's own height.
                Spacer(modifier = Modifier.height(128.dp))
                CircularProgressIndicator(
                    modifier = Modifier.padding(vertical = 88.dp),
                    color = SlLocals.LocalSlColors.current.textPrimary
                )
            }
        }
    }

    /**
     * Renders only a 16dp spacer through SpacerItem16DpTrailing, the same output as
     * SpacerItemContentLambda.
     */
    val BrariLixSectionLambda: @Composable LazyItemScope.() -> Unit = {
        with(SpacerItem16DpTrailing) { Content() }
    }

    object SpacerItem16DpTrailing {
        @Composable
        fun LazyItemScope.Content() {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    val SpacerItem20DpLambda: @Composable LazyItemScope.() -> Unit = {
        with(SpacerItem20Dp) { Content() }
    }

    object SpacerItem20Dp {
        @Composable
        fun LazyItemScope.Content() {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    private val BrariLixSectionContentLambda: @Composable () -> Unit = {
        BrariLixSectionContent.Content()
    }

    // Explore screen fed with fixed states and an action handler that ignores every action.
    object BrariLixSectionContent {
        @Composable
        fun Content() {
            // Positional arguments: view state, no background image, a WelcomeMessageState flow in
            // the dialog slot, the BrariLix loading state, then the handler.
            ExploreScreen(
                MutableStateFlow(defaultState),
                null,
                MutableStateFlow(WelcomeMessageState()),
                MutableStateFlow(BrariLixState.LoadingState),
                IgnoreViewActionHandler
            )
        }
    }

    private val BrariLixSectionTaggedContentLambda: @Composable () -> Unit = {
        BrariLixSectionTaggedContent.Content()
    }

    object BrariLixSectionTaggedContent {
        @Composable
        fun Content() {
            // This screen differs from the previous one only in its handler and its banner, an
            // AlneToBanner around a DeliveryOption.Unspecified built with three null arguments.
            ExploreScreen(
                MutableStateFlow(defaultState.copy(omsBannerType = ExploreUiState.AlneToBanner(
                    DeliveryOption.Unspecified(
                        null,
                        null,
                        null
                    )
                ))),
                null,
                MutableStateFlow(WelcomeMessageState()),
                MutableStateFlow(BrariLixState.LoadingState),
                NoOpViewActionHandler
            )
        }
    }

    private val BrariLixSectionPlainContentLambda: @Composable () -> Unit = {
        BrariLixSectionPlainContent.Content()
    }

    object BrariLixSectionPlainContent {
        @Composable
        fun Content() {
            // Same setup with a StoreInfoBanner, which takes no arguments, and another empty
            // handler.
            ExploreScreen(
                MutableStateFlow(defaultState.copy(omsBannerType = ExploreUiState.StoreInfoBanner)),
                null,
                MutableStateFlow(WelcomeMessageState()),
                MutableStateFlow(BrariLixState.LoadingState),
                NoOpViewActionHandlerAlt
            )
        }
    }
}
