/*
 * Two composable lambdas that emit nothing when invoked.
 */
package app.basket.ui2

import androidx.compose.runtime.Composable

val placeholderContent = @Composable {}
val emptyContent = @Composable {}
