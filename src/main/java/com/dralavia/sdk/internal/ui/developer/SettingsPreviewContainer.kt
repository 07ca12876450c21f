package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable

import androidx.compose.material.Surface

/**
 * Hosts the sample settings screen inside Surface, with every input fixed.
 */
private val SettingsPreviewContainer: @Composable () -> Unit = {
    Surface(content = DeveloperComposables.SettingsScreenComposable)
}
