/*
 * An action handler that ignores every explore action it gets.
 */
package app.explore.ui2

import com.dralavia.sdk.ui.explore.staticExplore.StaticExploreAction

internal object IgnoreItemClick : (StaticExploreAction) -> Unit {
    override fun invoke(it: StaticExploreAction) = Unit
}
