package app.basket.ui2

import app.repository.Store
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns the first store emitted for the current settings
 */
internal suspend fun BasketViewModel.selfCheckoutStore(): Store? = settingsStore.selectedStore.firstOrNull()
