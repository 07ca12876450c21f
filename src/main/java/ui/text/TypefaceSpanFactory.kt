/*
 * Builds a TypefaceSpan directly from a Typeface. This constructor needs API level 28.
 */
package ui.text

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpanFactory {
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan {
        return TypefaceSpan(typeface)
    }
}
