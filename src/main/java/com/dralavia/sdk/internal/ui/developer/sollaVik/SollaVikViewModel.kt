/*
 * Turns each UI action posted to the view model into one navigation event. BackClick becomes Back,
 * and ClickShowcase becomes ShowcasePage with the same showcase type.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.dralavia.ViewAction
import app.dralavia.SlViewModel
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SollaVikViewModel(application: Application) :
	SlViewModel<SollaVikViewModel.UiAction, SollaVikViewModel.NavigationEvent>(application) {

	sealed class UiAction : ViewAction {
		object BackClick : UiAction()
		data class ClickShowcase(val type: ShowcaseType) : UiAction()
	}

	sealed class NavigationEvent : ClearBasketEffectBase {
		object Back : NavigationEvent()
		data class ShowcasePage(val type: ShowcaseType) : NavigationEvent()
	}

	init {
		// Collection runs in viewModelScope, so it starts when the view model is built and ends
		// when it is cleared.
		viewActions.onEach {
			when (it) {
				UiAction.BackClick -> navigateTo(NavigationEvent.Back)
				is UiAction.ClickShowcase -> navigateTo(NavigationEvent.ShowcasePage(it.type))
			}
		}.launchIn(viewModelScope)
	}
}
