/*
 * Draws one showcase screen in Compose. ShowcaseContent collects the view model's state flow and
 * passes each current ShowcaseState to ShowcaseBody. ShowcaseBody stacks a top bar, which shows
 * the state's title, above the preview picked by the state's variant. A back tap on the top bar is
 * sent out through the callback as BackClick.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik.showcase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.previews.TopBar
import app.ui.colors.ColorList
import app.modifiers.screenInsetsPadding
import app.typography.ui.TypographyScreen
import demo.buttons.ButtonsScreen
import app.ui.productsection.ProductSectionPreview
import kotlinx.coroutines.flow.StateFlow
import ui.radio.ChevronRadioRow

@Composable
internal fun ShowcaseContent(
    viewStateFlow: StateFlow<ShowcaseViewModel.ShowcaseState>,
    onAction: (ShowcaseViewModel.ShowcaseAction) -> Unit
) {
    // collectAsState subscribes for as long as this composable stays in the composition, so each
    // new state value recomposes the body.
    val viewState = viewStateFlow.collectAsState().value
    ShowcaseBody(viewState, onAction)
}

@Composable
private fun ShowcaseBody(
    viewState: ShowcaseViewModel.ShowcaseState,
    dispatchViewAction: ((ShowcaseViewModel.ShowcaseAction) -> Unit)
) {
    Column(Modifier.fillMaxSize().screenInsetsPadding()) {
        TopBar(viewState.title) {
            dispatchViewAction(ShowcaseViewModel.ShowcaseAction.BackClick)
        }
        // NoneState matches no branch and falls to else, so in that state only the top bar, titled
        // "None", is drawn.
        when (viewState) {
            is ShowcaseViewModel.ShowcaseState.ColorShowcase -> {
                ColorList(viewState.data)
            }

            is ShowcaseViewModel.ShowcaseState.TypographyShowcase -> {
                TypographyScreen(viewState.data)
            }

            ShowcaseViewModel.ShowcaseState.AccordionState -> {
                ProductSectionPreview()
            }

            ShowcaseViewModel.ShowcaseState.ButtonState -> {
                ButtonsScreen()
            }

            ShowcaseViewModel.ShowcaseState.LineCellState -> {
                ChevronRadioRow()
            }

            else -> {}
        }
    }
}
