package app.text

import android.text.SpannableString
import android.text.Spanned
import deeplink.ClickableLinkSpan

/** Makes [part] of [text] an underlined link that runs [onClick]; a [text] without [part] stays plain. */
fun SpannableString.addClickableSpan(text: CharSequence, part: String, onClick: () -> Any?) {
    val start = text.indexOf(part)
    if (start >= 0) setSpan(ClickableLinkSpan(true) { onClick() }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
