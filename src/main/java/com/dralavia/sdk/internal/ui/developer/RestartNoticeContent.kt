package com.dralavia.sdk.internal.ui.developer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import e1.g0_2

import app.theme.SlLocals.LocalTypography

/**
 * The RowScope receiver means this text can only be placed inside a Row content block.
 */
internal val RestartNoticeContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Restart to apply changes",
        color = g0_2.a_5.current.j(),
        style = LocalTypography.current.pLarge,
    )
}
