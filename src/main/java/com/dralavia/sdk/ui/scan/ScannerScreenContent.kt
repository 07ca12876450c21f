/*
 * Renders the scanner screen's store header in the app theme. It passes the store's name, region
 * and today's opening status label, plus verification flags from ScannerState, into
 * StoreDetailsContent. Tapping the header asks the view model to open the store picker.
 */
package com.dralavia.sdk.ui.scan

import androidx.compose.runtime.Composable
import app.ui.BrushStyle
import app.nav.StoreDetailsContent
import app.repository.Store
import app.scanner.ScannerState
import app.scanner.ScannerViewModel
import app.theme.SlTheme

@Composable
internal fun ScannerScreenContent(
    store: Store,
    fragment: ScannerFragment,
    state: ScannerState,
) {
    SlTheme {
        // requireContext() throws if the fragment is not attached when this composes.
        StoreDetailsContent(
            store.name,
            state.isStoreVerified,
            state.isVelnoRo,
            storeAddress = store.region,
            storeDetail = store.todayOpeningResult.getStatusLabel(fragment.requireContext()),
            {
                fragment.viewModel.navigateTo(ScannerViewModel.ScannerAction.StorePicker)
            },
            enabled = true,
            showIcon = true,
            backgroundColor = BrushStyle.defaultColor
        )
    }
}
