package app.basket3

import androidx.compose.runtime.Composable

// The basket item's sheet: ItemClickAction shows it, SheetContent draws it.
interface BasketItemSheet {
    fun show(): Unit?

    @Composable
    fun content()
}
