/*
 * Connects the card drop-in to the app's payment and basket repositories. makePaymentsCall builds
 * a return URL, reads the active basket id, starts the payment and turns the reply into either a
 * follow-up action or a finished result code. The drop-in then sends that action's output to
 * makeDetailsCall, which submits it and polls until a final code arrives. Both repositories are
 * fetched lazily from the session's repository provider on first use, so the provider must be set
 * before either call runs.
 */
package com.dralavia.sdk.internal.payment.provider.adyen

import android.net.Uri
import android.os.LocaleList
import app.config.SlSessionState
import app.repository.BasketRepository
import app.repository.InitiatePaymentAction
import app.repository.PaymentRepository
import app.repository.Result
import app.repository.submitAdditionalPaymentDetails
import app.repository.wrapApiCall
import extensions.asMap
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent
import com.dralavia.sdk.internal.repository.data.Basket
import java.net.URL
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import returns.ReturnStatus

internal class SlAdyenDropInService : DropInService() {
    companion object {
        /**
         * The custom return URL is used only when this is exactly true and the session's custom
         * URL is not blank.
         */
        var testMode: Boolean? = null
        var isNotChangingConfigurations = true
        private const val MAX_DETAILS_ATTEMPTS = 5
    }

    /**
     * Resolved on first access, not at construction, so the service can be created before the
     * session has a repository provider.
     */
    private val paymentRepository: PaymentRepository by lazy {
        SlSessionState.requireRepositoryProvider().paymentRepository
    }

    private val basketRepository: BasketRepository by lazy {
        SlSessionState.requireRepositoryProvider().basketRepository
    }

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        // If the details cannot be turned into a map, returns an error without contacting the
        // repository.
        val details = actionComponentJson.asMap() ?: return DropInServiceResult.Error()
        return runBlocking {
            var attemptCount = 0
            var result: DropInServiceResult? = null

            // Poll until a final result code arrives, waiting longer after each attempt, at most
            // MAX_DETAILS_ATTEMPTS times.
            while (result == null && attemptCount < MAX_DETAILS_ATTEMPTS) {
                when (val response = wrapApiCall { paymentRepository.submitAdditionalPaymentDetails(details) }) {
                    is Result.Failure -> result = DropInServiceResult.Error()
                    is Result.Success -> {
                        val paymentResult = response.value as Map<String, Any>
                        val paymentResultCode = paymentResult["resultCode"].toString()

                        // Only these three codes end polling with that code. Any other non-null
                        // code, such as a pending one, leaves result null and triggers another
                        // attempt.
                        if (paymentResultCode == ReturnStatus.Authorized.value || paymentResultCode == ReturnStatus.Cancelled.value || paymentResultCode == ReturnStatus.Refused.value) {
                            result = DropInServiceResult.Finished(paymentResultCode)
                        } else if (paymentResultCode == "null") {
                            result = DropInServiceResult.Finished(ReturnStatus.Refused.value)
                        }
                    }
                }

                attemptCount++

                if (result == null) {
                    // The wait grows with the square of the attempt count: 1 s after the first
                    // attempt, 4 s after the second and 9 s after the third.
                    delay(1000L * attemptCount * attemptCount)
                }
            }

            // Still pending after the last attempt counts as an error.
            result ?: DropInServiceResult.Error()
        }
    }

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        val paymentMethodJson = paymentComponentJson.getJSONObject("paymentMethod")
        val paymentMethod = paymentMethodJson.asMap() ?: return DropInServiceResult.Error()
        val storePaymentMethod = paymentComponentJson.getBoolean("storePaymentMethod")
        val sessionData = SlSessionState.sessionHelper.customReturnUrl

        val returnUrl = if (testMode == true && !sessionData.isNullOrBlank()) {
            // With a custom URL, the t query parameter carries the repository's transaction id.
            // The locale parameter is the first default locale, for example en_US.
            val baseReturnUrl = Uri.parse(sessionData)

            // Parsing through java.net.URL throws MalformedURLException if the built string has no
            // known protocol.
            URL(
                baseReturnUrl.buildUpon()
                    .appendQueryParameter("t", paymentRepository.transactionId)
                    .appendQueryParameter("locale", LocaleList.getDefault()[0].toString())
                    .build().toString()
            ).toString()
        } else {
            RedirectComponent.getReturnUrl(applicationContext)
        }

        // With no active basket, returns an error before any payment request is sent.
        val basketId = (basketRepository.activeBasketFlow.value as Basket?)?.id ?: return DropInServiceResult.Error()

        val dropInServiceResult = async {
            when (val response = wrapApiCall { InitiatePaymentAction(paymentRepository, paymentMethod, returnUrl, storePaymentMethod, basketId)() }) {
                is Result.Failure -> DropInServiceResult.Error()
                is Result.Success -> {
                    val paymentResult = response.value as Map<String, Any>

                    // An action such as a redirect is handed back to the drop-in as JSON to
                    // perform. Its result later reaches makeDetailsCall.
                    if (paymentResult.keys.contains("action")) {
                        val action: JSONObject = JSONObject(paymentResult).getJSONObject("action")
                        DropInServiceResult.Action(action.toString())
                    } else {
                        DropInServiceResult.Finished(paymentResult["resultCode"].toString())
                    }
                }
            }
        }

        // Blocks the calling thread until the payment request and its mapping finish.
        return runBlocking {
            dropInServiceResult.await()
        }
    }
}
