/*
 * Row content that shows a fixed restart notice in the theme's onBackground color and large
 * paragraph style; because it is a RowScope lambda, it can only be placed in a Row-scoped slot.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import app.theme.SlLocals.LocalTypography

internal val RestartNoticeContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Restart to apply changes",
        color = MaterialTheme.colors.onBackground,
        style = LocalTypography.current.pLarge,
    )
}
