/*
 * True when any tag's text is "final sale", ignoring case.
 */
package util

import com.dralavia.sdk.internal.common.Tag

fun hasFinalSaleTag(tags: List<Tag>) = tags.any { it.text.equals("final sale", ignoreCase = true) }
