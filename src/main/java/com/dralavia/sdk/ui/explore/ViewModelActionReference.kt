/*
 * Forwards actions to the view model's postViewAction; an action that is not an ExploreAction
 * fails the cast with ClassCastException.
 */
package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction
import app.explore.ui.ExploreAction

internal class ViewModelActionReference(private val model: ExploreViewModel) : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {
        model.postViewAction(action as ExploreAction)
    }
}
