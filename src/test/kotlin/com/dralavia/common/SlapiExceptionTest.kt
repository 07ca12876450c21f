/*
 * Checks that SlapiException picks an ErrorKind from the error text only under the status that
 * text belongs to, and otherwise GENERIC. It also checks what the message contains.
 */
package com.dralavia.common

import com.dralavia.common.SlapiException.ErrorKind
import org.junit.Assert.assertEquals
import org.junit.Test

class SlapiExceptionTest {
    private fun kind(status: Int, error: String?) = SlapiException(error, status, null, null, null).errorType

    @Test
    fun mapsKnownErrorTextsPerStatus() {
        assertEquals(ErrorKind.USER_NOT_FOUND, kind(400, "User for the given Token was not found!"))
        assertEquals(ErrorKind.USER_ALREADY_REGISTERED, kind(400, "The UserId already exists"))
        assertEquals(ErrorKind.USER_NOT_FOUND, kind(404, "User Not Found!"))
        assertEquals(ErrorKind.GENERIC, kind(404, "The UserId already exists"))
        assertEquals(ErrorKind.GENERIC, kind(500, "User Not Found!"))
        assertEquals(ErrorKind.GENERIC, kind(400, null))
    }

    @Test
    fun messageHoldsOnlyTheGivenParts() {
        // The numeric status does not appear; the message joins the status text and the error,
        // each followed by a space.
        assertEquals("status: BAD error: oops ", SlapiException("oops", 400, "BAD", null, null).message)
    }
}
