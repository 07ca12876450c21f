/*
 * Supplies composable lambdas for the developer store selector: a back-arrow icon, a Reset label
 * for button rows, and a selector list filled with two hard-coded sample stores. The label takes
 * its colour from MaterialTheme and its style from the local typography, both read when the lambda
 * is composed.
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
 * Composable lambdas used by the developer store selector screen.
 */
object DeveloperStoreComposables {
    val backButtonContent: @Composable () -> Unit = { Icon(
        Icons.Filled.ArrowBack,
        contentDescription = "Back"
    ) }
    /**
     * RowScope is the receiver so this lambda can be passed directly as a button's content.
     */
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reset",
            color = MaterialTheme.colors.onBackground,
            style = SlLocals.LocalTypography.current.pLarge
        )
    }
    /**
     * Two stores that differ in id, name and coordinates give the list more than one row, and the
     * empty action lambda drops every selection.
     */
    val storeListContent: @Composable () -> Unit = {
        StoreSelectorScreen(
            DeveloperSettingsStoreSelectorViewModel.ViewState(
                stores = listOf(
                    DeveloperSettingsStore(
                        id = "foobar",
                        name = "Foobar",
                        latitude = 12.0,
                        longitude = 23.0,
                        bopis = false,
                        boss = true
                    ),
                    DeveloperSettingsStore(
                        id = "baz",
                        name = "Baz",
                        latitude = 32.0,
                        longitude = 42.0,
                        bopis = false,
                        boss = true
                    )
                )
            )
        ) {}
    }

    /**
     * Places the sample list on a Surface for display.
     */
    private val storeScaffoldPreview: @Composable () -> Unit = {
        Surface(content = storeListContent)
    }
}
