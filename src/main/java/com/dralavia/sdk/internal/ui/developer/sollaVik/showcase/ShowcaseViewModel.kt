/*
 * Holds the state of one showcase screen, chosen once at construction from the given ShowcaseType.
 * The Color and Typography kinds read every property of the current session theme through
 * reflection and keep name and value pairs. The other kinds carry no data. viewState starts as
 * NoneState and is replaced in init. BackClick actions are turned into a NavigateBack event, which
 * the fragment collects to leave the screen.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik.showcase

import android.app.Application
import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.dralavia.ViewAction
import app.dralavia.SlViewModel
import com.dralavia.sdk.ui.theme.SlColors
import com.dralavia.sdk.ui.theme.SlTypography
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import app.config.SlSessionState

internal class ShowcaseViewModel(app: Application, type: ShowcaseType) :
    SlViewModel<ShowcaseViewModel.ShowcaseAction, ShowcaseViewModel.ShowcaseEvent>(app) {
    val viewState = MutableStateFlow<ShowcaseState>(ShowcaseState.NoneState)

    init {
        // The listener runs in viewModelScope, so it stops when the view model is cleared.
        viewActions.onEach {
            when (it) {
                ShowcaseAction.BackClick -> navigateTo(ShowcaseEvent.NavigateBack)
            }
        }.launchIn(viewModelScope)
        when (type) {
            ShowcaseType.Color -> {
                viewState.update {
                    // Lists every color of the current theme by reflecting over SlColors
                    val items = SlColors::class.memberProperties
                        .map { prop ->
                            prop.isAccessible = true
                            // Each SlColors property is read from the session theme's colors and
                            // cast to a Compose Color. A property of any other type would throw
                            // ClassCastException. The packed value is decoded with
                            // Color.valueOf(long), which needs API 26 or higher, and is rebuilt
                            // from its ARGB int.
                            val color = (prop.get(SlSessionState.sessionHelper.theme.colors) as ComposeColor).value.toLong()
                            prop.name to ComposeColor(Color.valueOf(color).toArgb())
                        }
                    ShowcaseState.ColorShowcase(items)
                }
            }

            ShowcaseType.Typography -> {
                viewState.update {
                    // Lists every text style of the current theme by reflecting over SlTypography
                    val items = SlTypography::class.memberProperties
                        .map { prop ->
                            prop.isAccessible = true
                            // Each SlTypography property is read from the session theme's
                            // typography and cast to TextStyle. A property of any other type would
                            // throw here.
                            prop.name to (prop.get(SlSessionState.sessionHelper.theme.typography) as TextStyle)
                        }
                    ShowcaseState.TypographyShowcase(items)
                }
            }

            // These three previews take no data, so each one only sets the matching singleton
            // state.
            ShowcaseType.Button -> viewState.update { ShowcaseState.ButtonState }
            ShowcaseType.LineCell -> viewState.update { ShowcaseState.LineCellState }
            ShowcaseType.Accordion -> viewState.update { ShowcaseState.AccordionState }
        }

    }

    sealed class ShowcaseEvent : ClearBasketEffectBase {
        object NavigateBack : ShowcaseEvent()
    }

    sealed class ShowcaseAction : ViewAction {
        object BackClick : ShowcaseAction()
    }

    /**
     * Each title is taken from its ShowcaseType, so the top bar text is the same as the enum's.
     * NoneState is the only title not taken from the enum.
     */
    sealed class ShowcaseState(val title: String) {
        data class ColorShowcase(val data: List<Pair<String, ComposeColor>>) :
            ShowcaseState(ShowcaseType.Color.title)

        data class TypographyShowcase(val data: List<Pair<String, TextStyle>>) :
            ShowcaseState(ShowcaseType.Typography.title)

        object ButtonState : ShowcaseState(ShowcaseType.Button.title)
        object LineCellState : ShowcaseState(ShowcaseType.LineCell.title)
        object AccordionState : ShowcaseState(ShowcaseType.Accordion.title)

        object NoneState : ShowcaseState("None")
    }
}
