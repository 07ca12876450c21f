/*
 * Three screen states; only the card one carries data, the QR URL and stamp counts.
 */
package com.dralavia.sdk.ui.brariLix

sealed interface BrariLixState {
    data class CardState(
        val qrCodeUrl: String,
        val stampCount: Int,
        val stampsRequired: Int,
    ) : BrariLixState

    object EmptyState : BrariLixState

    object LoadingState : BrariLixState

}
