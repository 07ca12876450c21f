/*
 * Parses a "#RRGGBB" style string into a Compose Color and throws on bad input.
 */
package model

import androidx.compose.ui.graphics.Color

fun String.parseColor() = Color(android.graphics.Color.parseColor(this))
