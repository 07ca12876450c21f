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
 * Composable lambdas used by the developer store selector screen.
 */
object DeveloperStoreComposables {
    /**
     * The Back icon uses the content description "Back" for accessibility.
     */
    val backButtonContent: @Composable () -> Unit = { j2_2.b(
        a_2.a(),
        contentDescription = "Back"
    ) }
    /**
     * The Reset label uses the large paragraph style and has no line limit.
     */
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        m5_2.b(
            text = "Reset",
            color = g0_2.a_5.current.j(),
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    /**
     * Preview list of two stores, both flagged as selected, with fixed coordinates. The empty
     * trailing lambda ignores all actions.
     */
    val storeListContent: @Composable () -> Unit = {
        StoreSelectorScreen(
            DeveloperSettingsStoreSelectorViewModel.ViewState(
                storeList = listOf(
                    DeveloperSettingsStore(
                        siteId = "foobar",
                        siteName = "Foobar",
                        latitude = 12.0,
                        longitude = 23.0,
                        isEmployeeStore = false,
                        isSiteIdSelected = true
                    ),
                    DeveloperSettingsStore(
                        siteId = "baz",
                        siteName = "Baz",
                        latitude = 32.0,
                        longitude = 42.0,
                        isEmployeeStore = false,
                        isSiteIdSelected = true
                    )
                )
            )
        ) {}
    }

    private val storeScaffoldPreview: @Composable () -> Unit = {
        n4_2.a(content = storeListContent)
    }
}
