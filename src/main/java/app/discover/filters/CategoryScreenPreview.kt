/*
 * Composable that draws only a ResellLabel; it takes no arguments and holds no state.
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.discover.categories.ResellLabel

internal class CategoryScreenPreview {
    @Composable
    operator fun invoke() {
        ResellLabel()
    }
}
