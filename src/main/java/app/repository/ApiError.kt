/*
 * Every API error kind in this sealed hierarchy carries its cause as an exception. Request
 * failures sit under ApiFailure, while StoreNotFound sits directly under ApiError, so callers can
 * match one branch or the whole group.
 */
package app.repository

import java.io.IOException
import retrofit2.HttpException

sealed class ApiError {
    abstract val exception: Exception

    sealed class ApiFailure : ApiError() {
        /**
         * HttpError and BadRequest accept only an HttpException, and NetworkInterrupted accepts
         * only an IOException; the other cases take any Exception.
         */
        data class HttpError(override val exception: HttpException) : ApiFailure()
        data class BadRequest(override val exception: HttpException) : ApiFailure()
        data class Unauthorized(override val exception: Exception) : ApiFailure()
        data class NotFound(override val exception: Exception) : ApiFailure()
        data class Generic(override val exception: Exception) : ApiFailure()
        data class FailedToParse(override val exception: Exception) : ApiFailure()
        data class ServerError(override val exception: Exception) : ApiFailure()
        data class NetworkInterrupted(override val exception: IOException) : ApiFailure()
    }

    data class StoreNotFound(override val exception: Exception) : ApiError()
}
