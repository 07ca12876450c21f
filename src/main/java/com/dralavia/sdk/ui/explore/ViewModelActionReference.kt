package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction

/**
 * Forwards every screen action to the view model's postViewAction, unchanged.
 */
class ViewModelActionReference(private val model: ExploreViewModel) : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {
        model.postViewAction(action)
    }
}
