/*
 * Holds one complete set of text styles for the SDK's UI, one immutable SlTextStyle for each role,
 * grouped as headings, labels, paragraphs, product elements and button labels.
 */
package com.dralavia.sdk.ui.theme

import androidx.annotation.Keep
import text.SlTextStyle

@Keep
data class SlTypography(

    // ── Headings ───────────────────────────────────────────────────────────────
    val display: SlTextStyle,
    val h1: SlTextStyle,
    val h2: SlTextStyle,
    val h3: SlTextStyle,
    val h4: SlTextStyle,

    // ── Labels ─────────────────────────────────────────────────────────────────
    val labelExtraLarge: SlTextStyle,
    val labelLarge: SlTextStyle,
    val label: SlTextStyle,
    val labelSmall: SlTextStyle,
    val labelExtraSmall: SlTextStyle,

    // ── Paragraphs ─────────────────────────────────────────────────────────────
    val pExtraLarge: SlTextStyle,
    val pLarge: SlTextStyle,
    val p: SlTextStyle,
    val pSmall: SlTextStyle,
    val pExtraSmall: SlTextStyle,

    // ── Product ────────────────────────────────────────────────────────────────
    val productTitleLarge: SlTextStyle,
    val productTitleMedium: SlTextStyle,
    val productTitleSmall: SlTextStyle,
    val productMarkerLarge: SlTextStyle,
    val productMarkerSmall: SlTextStyle,
    val productPriceLarge: SlTextStyle,
    val productPriceSmall: SlTextStyle,
    val productTagLarge: SlTextStyle,
    val productTagSmall: SlTextStyle,

    // ── Buttons  ───────────────────────────────────────────────────────────────
    val btnLabelLarge: SlTextStyle,
    val btnLabelSmall: SlTextStyle,
    val btnLabelTab: SlTextStyle,
    val btnLabelTabChip: SlTextStyle,
    val btnLabelFilterChip: SlTextStyle,

    )
