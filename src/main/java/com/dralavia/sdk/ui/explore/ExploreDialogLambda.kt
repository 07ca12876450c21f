/*
 * Outermost content layer: it provides window insets through ProvideWindowInsets, then renders
 * ExploreSurfaceLambda, which renders ExploreContentLambda.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

class ExploreDialogLambda(private val fragment: ExploreFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ProvideWindowInsets(
            content = { ExploreSurfaceLambda(fragment)() }
        )
    }
}
