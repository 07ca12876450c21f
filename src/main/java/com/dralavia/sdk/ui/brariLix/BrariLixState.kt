package com.dralavia.sdk.ui.brariLix

sealed interface BrariLixState {
    /**
     * Stamp counts are stored as given; nothing here limits either value.
     */
    data class Card(
        val numberOfStamps: Int,
        val numberOfStampsRequired: Int,
        val qrCodeUrl: String,
    ) : BrariLixState

    object EmptyState : BrariLixState

    object LoadingState : BrariLixState

}
