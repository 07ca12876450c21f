/*
 * Shared state for the preview sheet: the selected style and whether to show it. It starts with no
 * style and hidden.
 */
package app.typography.ui

import androidx.compose.ui.text.TextStyle

data class TypographyBottomSheetUiState(
    val style: TextStyle? = null,
    val show: Boolean = false,
)
