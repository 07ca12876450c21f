/*
 * Lists the showcase kinds, each with the title its screen shows.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik.showcase

import androidx.annotation.Keep

@Keep
enum class ShowcaseType(val title: String) {
    Color("Color"), Typography("Typography"), Button("Button"),
    LineCell("Line Cell"), Accordion("Accordion")
}
