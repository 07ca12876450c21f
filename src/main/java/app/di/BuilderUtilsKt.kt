/*
 * Small inline helpers for string building and Dagger provider wiring, expanded at each call site.
 */
package app.di

import a2.i0_2
import dagger.internal.DoubleCheck
import dagger.internal.Provider

@Suppress("NOTHING_TO_INLINE", "ReplaceJavaStaticMethodWithKotlinAnalog")
inline fun appendFormatted(value: Long, builder: StringBuilder, suffix: String) {
    // i0_2.i(value) is appended before the suffix, so the value always comes first in the builder.
    builder.append(i0_2.i(value))
    builder.append(suffix)
}

@Suppress("NOTHING_TO_INLINE", "ReplaceJavaStaticMethodWithKotlinAnalog", "UNCHECKED_CAST")
inline fun <T> AppComponent.toFlow(id: Int): Provider<T> {
    // DoubleCheck.provider memoizes the switching provider, so the instance for id is built once
    // and then reused.
    return DoubleCheck.provider(AppComponent.SwitchingProvider<T>(this, id))
}

@Suppress("NOTHING_TO_INLINE", "ReplaceJavaStaticMethodWithKotlinAnalog")
inline fun buildStringWithCapacity(capacity: Int, string: String, logMessage: String): String {
    val result = StringBuilder(capacity).append(string).toString()
    return result ?: throw NullPointerException("$logMessage must not be null")
}

@Suppress("NOTHING_TO_INLINE", "ReplaceJavaStaticMethodWithKotlinAnalog")
inline fun requireNull(obj: Any?) {
    // Throws ClassCastException for any non-null argument; null returns normally.
    if (obj != null) throw ClassCastException()
}

@Suppress("NOTHING_TO_INLINE", "ReplaceJavaStaticMethodWithKotlinAnalog")
inline fun StringBuilder.appendAndGet(length: Int, string: String): String {
    append(length)
    append(string)
    // Returns the whole builder, not only the appended parts: a builder holding "x" with (3, "ab")
    // yields "x3ab".
    return this.toString()
}
