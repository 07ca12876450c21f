/*
 * Runs a suspend API call on the IO dispatcher and turns its outcome into a Result. A returned
 * value becomes Success. A thrown exception is logged and mapped to a Failure that carries an
 * ApiError subtype, and the first catch clause that matches decides which one. Server status
 * errors are also passed to SlSessionState.reportError. Exceptions that no earlier clause matches
 * are also sent to analytics.
 */
package app.repository

import app.analytics.AnalyticsReporter
import app.config.SlSessionState
import app.navigation.ShopAction
import app.repository.Result.Failure
import app.repository.Result.Success
import com.squareup.moshi.JsonDataException
import logging.Logger
import com.dralavia.common.SlapiException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException

suspend fun <T> wrapApiCall(function: suspend () -> T): Result<T> = withContext(Dispatchers.IO) {
    try {
        Success(function.invoke())
    } catch (exception: SlapiException) {
        Logger.error(exception)

        // Of the SlapiException cases, only a 404 is not reported to the session state. A 404
        // becomes NotFound without a report, while a 403 is reported and becomes ServerError.
        when (val statusCode = exception.statusCode) {
            401 -> {
                val errorMessage = "Server response code $statusCode: ${exception.message.orEmpty()}"
                SlSessionState.reportError(errorMessage)
                Failure(ApiError.ApiFailure.Unauthorized(exception))
            }
            404 -> {
                Failure(ApiError.ApiFailure.NotFound(exception))
            }
            else -> {
                val errorMessage = "Server response code $statusCode: ${exception.message.orEmpty()}"
                SlSessionState.reportError(errorMessage)
                Failure(ApiError.ApiFailure.ServerError(exception))
            }
        }
    } catch (exception: HttpException) {
        Logger.error(exception)

        val errorMessage = "Server response code ${exception.code()}: ${exception.message.orEmpty()}"
        SlSessionState.reportError(errorMessage)
        // Unlike the SlapiException branch, this one reports every HTTP code before mapping it.
        // Codes other than 400, 401, 404 and 500, such as 403, become HttpError.
        when (exception.code()) {
            400 -> Failure(ApiError.ApiFailure.BadRequest(exception))
            401 -> Failure(ApiError.ApiFailure.Unauthorized(exception))
            404 -> Failure(ApiError.ApiFailure.NotFound(exception))
            500 -> Failure(ApiError.ApiFailure.ServerError(exception))
            else -> Failure(ApiError.ApiFailure.HttpError(exception))
        }
    } catch (exception: IOException) {
        Logger.error(exception)
        Failure(ApiError.ApiFailure.NetworkInterrupted(exception))
    } catch (exception: JSONException) {
        Logger.error(exception)
        Failure(ApiError.ApiFailure.FailedToParse(exception))
    } catch (exception: JsonDataException) {
        Logger.error(exception)
        Failure(ApiError.ApiFailure.FailedToParse(exception))
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so it keeps reaching the caller. This clause must stay above
        // the Exception clause, which would otherwise catch it and turn it into a Generic failure.
        throw exception
    } catch (exception: Exception) {
        Logger.error("Unhandled API exception", exception)
        AnalyticsReporter.logEvent(ShopAction.UnhandledApiException(exception), null)
        Failure(ApiError.ApiFailure.Generic(exception))
    }
}
