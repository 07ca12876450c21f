/*
 * Connects the fragment's view model to ExploreScreen. On each composition it reads the UI state,
 * dialog, BrariLix state and optional background resource from the model, and it sends actions
 * back through ViewModelActionReference.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class ExploreContentLambda(private val fragment: ExploreFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val model = fragment.viewModel
        val state = model.uiState
        val payload = model.backgroundImageRes
        // A null resource gives a null painter, so no background image is drawn.
        val background = payload?.let { painterResource(it.toInt()) }
        val dialog = model.dialog
        val coffeeState = model.brariLixState
        val dispatcher = ViewModelActionReference(model)
        ExploreScreen(
            uiState = state,
            backgroundImage = background,
            dialogStateView = dialog,
            brariLixState = coffeeState,
            actionHandler = dispatcher
        )
    }
}
