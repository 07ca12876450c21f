/*
 * Gives placeholders the Accompanist Material shimmer as their loading highlight animation.
 */
package app.ui.placeholder

import androidx.compose.runtime.Composable
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer

@Composable
fun placeholderHighlight(): PlaceholderHighlight = PlaceholderHighlight.shimmer()
