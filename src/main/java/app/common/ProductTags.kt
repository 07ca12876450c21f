package app.common

import com.dralavia.sdk.internal.common.Tag

/** A tag reading "resell", in any case, marks a resell product. */
fun hasResellTag(tags: List<Tag>) = tags.any { it.text.equals("resell", ignoreCase = true) }

/** A tag reading "final sale", in any case, marks a final-sale product. */
fun hasFinalSaleTag(tags: List<Tag>) = tags.any { it.text.equals("final sale", ignoreCase = true) }
