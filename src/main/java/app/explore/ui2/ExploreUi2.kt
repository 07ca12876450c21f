/*
 * Holds composable lambdas that each draw profile title, placeholder image or profile menu
 * content.
 */
package app.explore.ui2

import androidx.compose.runtime.Composable

internal val profileTitleLambda = @Composable { ProfileTitleContent() }

internal val placeholderImageLambda = @Composable { PlaceholderImageContent() }

internal val profileMenuLambda = @Composable { ProfileMenuContent() }
