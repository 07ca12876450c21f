/*
 * Middle layer of the content chain: it wraps ExploreContentLambda in a material Surface that
 * supplies the background and content color.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class ExploreSurfaceLambda(private val fragment: ExploreFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            content = { ExploreContentLambda(fragment)() }
        )
    }
}
