package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable

import e1.n4_2

/**
 * Hosts the sample settings screen inside n4_2.a, with every input fixed.
 */
private val SettingsPreviewContainer: @Composable () -> Unit = {
    n4_2.a(content = DeveloperComposables.SettingsScreenComposable)
}
