/*
 * Colours, text and offer type of one product label, defaulting to discount.
 */
package app.product

import androidx.compose.ui.graphics.Color
import app.dralavia.OfferType

data class LabelData(val textColor: Color, val backgroundColor: Color, val text: String, val type: OfferType = OfferType.Discount)
