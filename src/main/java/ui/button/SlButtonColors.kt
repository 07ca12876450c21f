/*
 * Enabled and disabled color sets that button rendering picks between by LoadingState.
 */
package ui.button

import androidx.compose.ui.graphics.Color

data class SlButtonColors(
	val backgroundColor: Color,
	val contentColor: Color,
	val borderColor: Color,
	val disabledBackgroundColor: Color,
	val disabledContentColor: Color,
	val disabledBorderColor: Color,
)
