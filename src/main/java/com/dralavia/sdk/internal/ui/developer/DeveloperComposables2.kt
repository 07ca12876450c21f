/*
 * Holds reusable composable lambdas for the developer settings screens: a back-arrow icon, Apply
 * and Reset labels for button rows, and a store screen preview built from fixed sample data. The
 * text lambdas take a RowScope receiver so they fit button content slots, and they read colour and
 * typography from the ambient theme when composed.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.theme.SlLocals

/**
 * Composable lambdas used by the developer settings screens.
 */
object DeveloperComposables2 {
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
    /**
     * The label is held to one line so it cannot wrap inside a narrow button.
     */
    val applyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Apply",
            color = MaterialTheme.colors.onBackground,
            maxLines = 1,
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reset",
            color = MaterialTheme.colors.onBackground,
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    /**
     * The sample store has fixed coordinates, and the empty trailing lambda means any action
     * raised by the screen is ignored.
     */
    val storePreviewContent: @Composable () -> Unit = {
        DeveloperSettingsStoreScreen(
            DeveloperSettingsStoreViewModel.ViewState(
                DeveloperSettingsStore(
                    id = "foobar",
                    name = "Foobar",
                    latitude = 12.0,
                    longitude = 23.0,
                    bopis = false,
                    boss = true
                )
            )
        ) {}
    }

    /**
     * Wraps the store preview in a Surface so it draws on the theme's surface colour.
     */
    private val developerSettingsScaffoldPreview: @Composable () -> Unit = {
        Surface(content = storePreviewContent)
    }
}
