/*
 * Wraps an error reply into an exception whose message joins whichever of status, error, result
 * and errorDescription are non-null, and sorts the reply into an ErrorKind from statusCode and the
 * exact error text.
 */
package com.dralavia.common

class SlapiException(
    error: String?,
    val statusCode: Int,
    status: String?,
    errorDescription: String?,
    result: String?
) : Exception(
    (if (status != null) "status: $status " else "") +
        (if (error != null) "error: $error " else "") +
        (if (result != null) "result: $result" else "") +
        (if (errorDescription != null) "errorDescription: $errorDescription" else "")
) {
    val errorType: ErrorKind

    init {
        // Only 400 and 404 map to specific kinds, and the text must match exactly, so any other
        // wording, or a code such as 500, gives GENERIC.
        errorType = if (statusCode == 400) {
            when (error) {
                "User for the given Token was not found!" -> ErrorKind.USER_NOT_FOUND
                "The UserId already exists" -> ErrorKind.USER_ALREADY_REGISTERED
                "User not found for the supplied UserId!" -> ErrorKind.USER_NOT_FOUND
                else -> ErrorKind.GENERIC
            }
        } else if (statusCode == 404) {
            when (error) {
                "User Not Found!" -> ErrorKind.USER_NOT_FOUND
                else -> ErrorKind.GENERIC
            }
        } else {
            ErrorKind.GENERIC
        }
    }

    enum class ErrorKind { GENERIC, USER_NOT_FOUND, USER_ALREADY_REGISTERED }
}
