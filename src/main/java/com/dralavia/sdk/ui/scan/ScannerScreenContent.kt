package com.dralavia.sdk.ui.scan

import androidx.compose.runtime.Composable
import app.common.BrushStyle
import app.nav.StoreDetailsContent
import app.repository.Store
import app.scanner.ScannerState
import app.scanner.ScannerViewModel
import app.theme.SlTheme

@Composable
fun ScannerScreenContent(
    store: Store,
    fragment: ScannerFragment,
    state: ScannerState,
) {
    SlTheme {
        // The positional lambda is the header's tap action. It opens the store picker.
        StoreDetailsContent(
            store.name,
            state.isStoreVerified,
            state.isVelnoRo,
            region = store.region,
            openingTime = store.getTodayOpeningResult().getStatusLabel(fragment.requireContext()),
            {
                fragment.viewModel.navigateTo(ScannerViewModel.ScannerAction.StorePicker)
            },
            isPTLSupported = true,
            isStoreVerified = true,
            backgroundColor = BrushStyle.defaultColor
        )
    }
}
