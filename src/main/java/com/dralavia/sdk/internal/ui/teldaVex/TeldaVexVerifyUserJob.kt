/*
 * Verifies a student with the request signature through the view model's user state and turns the
 * result into a navigation effect. Success gives Verified, an SlapiException with status 409 gives
 * Conflict, and any other failure gives Failed.
 */
package com.dralavia.sdk.internal.ui.teldaVex

import com.dralavia.common.SlapiException
import app.teldavex.TeldaVexVerificationArgs
import app.repository.Result

internal class TeldaVexVerifyUserJob(
    private val viewModel: TeldaVexViewModel,
    private val request: TeldaVexVerificationArgs
) {
    suspend fun run() {
        when (val result = viewModel.userState.verifyStudent(request.signature)) {
            is Result.Success -> viewModel.navigateTo(TeldaVexEffect.Verified)
            is Result.Failure -> {
                val error = result.error.exception
                if (error is SlapiException && error.statusCode == 409) {
                    viewModel.navigateTo(TeldaVexEffect.Conflict)
                } else {
                    viewModel.navigateTo(TeldaVexEffect.Failed)
                }
            }
        }
    }
}
