/*
 * A composable wrapper that draws a BasketItemSheet by calling its content().
 */
package app.basket3

import androidx.compose.runtime.Composable

@Composable
internal fun SheetContent(sheet: BasketItemSheet) {
    sheet.content()
}
