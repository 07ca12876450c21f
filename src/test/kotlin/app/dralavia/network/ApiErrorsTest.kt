/*
 * Checks how ApiErrors turns failed Retrofit responses into SlapiException. The status code is
 * kept, and the JSON error text chooses the error kind and builds the message. A body that is not
 * JSON still throws, with the generic kind. A last test checks that the Moshi adapter for the
 * response envelope requires the error field.
 */
package app.dralavia.network

import com.dralavia.common.SlapiException
import com.dralavia.common.SlapiException.ErrorKind
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

class ApiErrorsTest {
    /**
     * Builds an error response with the given code and raw text body.
     */
    private fun failed(code: Int, body: String) = Response.error<Any>(code, body.toResponseBody())

    @Test
    fun errorBodyBecomesSlapiException() {
        val e = ApiErrors.toException(failed(404, """{"status":"NOK","error":"User Not Found!","result":null}"""))
        assertEquals(404, e.statusCode)
        assertEquals(ErrorKind.USER_NOT_FOUND, e.errorType)
        // The message labels the status and the error text and ends with a space.
        assertEquals("status: NOK error: User Not Found! ", e.message)
    }

    @Test
    fun requireBodyThrowsOnFailureEvenWithoutJson() {
        val e = assertThrows(SlapiException::class.java) { ApiErrors.requireBody(failed(500, "gateway down")) }
        assertEquals(500, e.statusCode)
        assertEquals(ErrorKind.GENERIC, e.errorType)
    }

    @Test
    fun envelopeParsesAndRejectsMissingError() {
        val type = Types.newParameterizedType(SlapiBaseResponse::class.java, SlapiPurchaseHistory::class.java)
        val adapter = Moshi.Builder().build().adapter<SlapiBaseResponse<SlapiPurchaseHistory>>(type)
        val ok = adapter.fromJson("""{"status":"OK","error":"","result":{"totalAmount":3,"result":null}}""")!!
        assertEquals(3, ok.result.totalAmount)
        // error may be empty, as above, but leaving it out throws JsonDataException.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"status":"OK","result":{"totalAmount":3}}""") }
    }
}
