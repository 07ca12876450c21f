/*
 * Checks that wrapApiCall returns the block's value as Result.Success and turns each thrown
 * exception into an ApiError kind. SlapiException maps by its status and HttpException by its HTTP
 * code. IOException becomes a network interruption and anything else Generic.
 */
package app.repository

import com.dralavia.common.SlapiException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class WrapApiCallTest {
    /**
     * The cast to Result.Failure throws if the call succeeds, which fails the test.
     */
    private fun failure(error: Exception) = runBlocking { wrapApiCall<Unit> { throw error } as Result.Failure }.error

    @Test
    fun mapsEachFailureToItsKind() {
        assertEquals("ok", (runBlocking { wrapApiCall { "ok" } } as Result.Success).value)
        assertTrue(failure(SlapiException("x", 404, null, null, null)) is ApiError.ApiFailure.NotFound)
        assertTrue(failure(SlapiException("x", 401, null, null, null)) is ApiError.ApiFailure.Unauthorized)
        assertTrue(failure(SlapiException("x", 503, null, null, null)) is ApiError.ApiFailure.ServerError)
        assertTrue(failure(HttpException(Response.error<Unit>(400, "".toResponseBody()))) is ApiError.ApiFailure.BadRequest)
        // 418 has no kind of its own, so it lands in the catch-all HttpError, unlike 400.
        assertTrue(failure(HttpException(Response.error<Unit>(418, "".toResponseBody()))) is ApiError.ApiFailure.HttpError)
        assertTrue(failure(IOException("down")) is ApiError.ApiFailure.NetworkInterrupted)
        assertTrue(failure(IllegalStateException("bug")) is ApiError.ApiFailure.Generic)
    }
}
