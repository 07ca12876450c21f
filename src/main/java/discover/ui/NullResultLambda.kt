/*
 * Function that ignores its argument and always returns null.
 */
package discover.ui

private val NullResultLambda: (Any?) -> Any? = { null }
