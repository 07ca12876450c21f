/*
 * Another handler that drops each explore action without effect.
 */
package app.explore.ui2

import com.dralavia.sdk.ui.explore.staticExplore.StaticExploreAction

internal object IgnoreSheetEvent : (StaticExploreAction) -> Unit {
    override fun invoke(it: StaticExploreAction) = Unit
}
