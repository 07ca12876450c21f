package com.dralavia.sdk.ui.explore

import androidx.lifecycle.viewModelScope
import app.alneto.DeliveryOption
import kotlinx.coroutines.launch

/**
 * Reacts to a shop-local banner state: when the shop-local state is unspecified,
 * the banner update is launched in the view model's scope.
 */
internal class ExploreBannerStateCollector(
    private val viewModel: ExploreViewModel,
) : Function1<ExploreUiState.AlneToBanner, Unit> {
    /**
     * Only an Unspecified banner (no option chosen yet) starts one coroutine in the view model's
     * scope; other banner states are ignored.
     */
    override fun invoke(p1: ExploreUiState.AlneToBanner) {
        if (p1.alneToState is DeliveryOption.Unspecified) {
            viewModel.viewModelScope.launch(block = AlneToBannerResetCollector(viewModel))
        }
    }
}

/** The view model's name for the status banner's click handler. */
internal typealias StatusBannerClickHandler = ExploreBannerStateCollector
