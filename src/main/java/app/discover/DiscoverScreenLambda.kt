/*
 * Wraps DiscoverPromoBanner as a raw (Composer, Int) function, so callers of that form can render
 * the promo banner from the held state and forward its actions to onAction.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dralavia.sdk.ui.discover.DiscoverAction
import com.dralavia.sdk.ui.discover.DiscoverPromoBanner
import com.dralavia.sdk.ui.discover.DiscoverViewState2
import kotlin.jvm.internal.Lambda

class DiscoverScreenLambda(
    val changedFlags: Int,
    val state: DiscoverViewState2,
    val onAction: (DiscoverAction) -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        (@Composable { DiscoverPromoBanner(state = state, postAction = onAction) } as (Composer, Int) -> Unit)(p1, p2)
    }
}
