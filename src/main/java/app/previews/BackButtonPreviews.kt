/*
 * Holds one composable lambda that draws the auto-mirrored back arrow, labelled "Back", so it
 * flips in right-to-left layouts.
 */
package app.previews

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object BackButtonPreviews {
    val backButtonContent = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
