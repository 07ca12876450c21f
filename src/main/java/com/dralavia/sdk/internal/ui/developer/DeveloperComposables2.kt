package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.theme.SlLocals
import e1.g0_2
import e1.j2_2
import e1.m5_2
import e1.n4_2
import f1.a_2

/**
 * Composable lambdas used by the developer settings screens.
 */
object DeveloperComposables2 {
    /**
     * The Back icon's content description gives screen readers the label "Back".
     */
    val backButtonContent: @Composable () -> Unit = {
        j2_2.b(
            a_2.a(),
            contentDescription = "Back"
        )
    }
    /**
     * The Apply label is limited to one line. Reset sets no line limit.
     */
    val applyButtonContent: @Composable RowScope.() -> Unit = {
        m5_2.b(
            text = "Apply",
            color = g0_2.a_5.current.j(),
            maxLines = 1,
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        m5_2.b(
            text = "Reset",
            color = g0_2.a_5.current.j(),
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    /**
     * Preview data: a single store with fixed coordinates, marked as selected. The trailing empty
     * lambda drops every action.
     */
    val storePreviewContent: @Composable () -> Unit = {
        DeveloperSettingsScreen(
            DeveloperSettingsStoreViewModel.StoreUiState(
                DeveloperSettingsStore(
                    siteId = "foobar",
                    siteName = "Foobar",
                    latitude = 12.0,
                    longitude = 23.0,
                    isEmployeeStore = false,
                    isSiteIdSelected = true
                )
            )
        ) {}
    }

    private val developerSettingsScaffoldPreview: @Composable () -> Unit = {
        n4_2.a(content = storePreviewContent)
    }
}
