package com.dralavia.sdk.ui.brariLix

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * Data-free singleton actions; being sealed, a `when` over them can be exhaustive.
 */
sealed class DiscoverViewAction : SlViewAction {

    object ViewActionA : DiscoverViewAction()

    object ViewActionB : DiscoverViewAction()

    object ViewActionC : DiscoverViewAction()
}
