/*
 * Keeps the first length characters; shorter text comes back whole.
 */
package strings

object StringTruncator {
    fun truncate(length: Int, text: String) = text.take(length)
}
