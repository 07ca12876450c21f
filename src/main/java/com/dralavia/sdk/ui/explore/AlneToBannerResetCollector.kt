package com.dralavia.sdk.ui.explore

import app.explore.ui.ExploreNavigateBack

/** A chosen pick-up or delivery banner opens the delivery options to change it. */
internal fun AlneToBannerResetCollector(viewModel: ExploreViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    viewModel.navigateTo(ExploreNavigateBack)
}
