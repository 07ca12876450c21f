package com.dralavia.sdk.ui.explore

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * Forwards every screen action to the view model's postViewAction, unchanged.
 */
class ViewModelActionReference(private val model: ExploreViewModel) : (SlViewAction) -> Unit {
    override fun invoke(action: SlViewAction) {
        model.postViewAction(action)
    }
}
