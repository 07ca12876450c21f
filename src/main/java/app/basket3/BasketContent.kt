/*
 * Draws the basket as one LazyColumn. It first adds list entries for each BasketRow in state
 * order. Then, only when the active basket has items, it adds the optional progress summary, the
 * price block, the optional student discount link and the checkout or action buttons. A missing or
 * empty basket ends the list after the rows, with at most a continue-shopping button. Taps leave
 * through BasketScreenCallbacks, whose noOp default makes every tap do nothing.
 */
package app.basket3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.ui2.BasketRow
import app.basket.ui2.BasketScreenCallbacks
import app.basket.ui2.BasketState
import app.basket.ui2.BasketViewModel
import app.basket2.Price
import app.config.Labels
import app.config.SlSessionState
import app.previews.ProductCard
import app.theme.SlLocals
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.hm.monki.monkispace.R
import ui.button.LoadingState
import ui.button.PrimaryButton

/**
 * The basket's rows (single items, bundle deals, paused items), its progress bar and totals, and
 * the checkout or transfer buttons; an empty basket offers continue shopping.
 */
@Composable
fun BasketContent(
    state: BasketState,
    style: Labels = SlSessionState.sessionHelper.labels,
    callbacks: BasketScreenCallbacks = BasketScreenCallbacks.noOp,
    showContinueShopping: Boolean = false,
) {
    // Read once into a local, so after the null and empty check below the compiler treats it as
    // non-null for the rest of the list.
    val basket = state.activeBasket
    val pad = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
    LazyColumn(Modifier.fillMaxSize()) {
        // Single items and bundle members use the item id as their key, so an entry keeps its
        // state when rows move. The same id in two rows would make LazyColumn throw on the
        // duplicate key.
        state.rows.forEach { row ->
            when (row) {
                is BasketRow.Item -> item(row.basketItem.id, content = BasketItemRow(style, row) { item, label ->
                    BasketItemCard(item!!, callbacks, label)
                })
                is BasketRow.BundleDeal -> basketItems(row.basketItems, callbacks)
                is BasketRow.PausedItems -> {
                    // The title has no key, unlike the paused items listed under it.
                    item { PausedItemsTitle() }
                    basketItems(row.basketItems, callbacks)
                }
            }
        }
        // Ends the list before totals and buttons when there is no active basket or it has no
        // items. Rows already added still show.
        if (basket == null || basket.items.isEmpty()) {
            // Shown only when the explore tab exists and state.isLoading is false.
            if (showContinueShopping && !state.isLoading) item {
                PrimaryButton(
                    onClick = callbacks.onContinueShoppingClicked,
                    text = stringResource(R.string.sl_basket_emptyContinueShopping_action),
                    modifier = pad,
                )
            }
            // Returns from the LazyColumn content lambda only, so nothing after this is added.
            return@LazyColumn
        }
        // BasketSummaryItem(basket) returns something that is then called with the item scope, so
        // it runs inside this list entry.
        if (state.progressBarEnabled) item { Column(pad) { BasketSummaryItem(basket)(this@item) } }
        item {
            Column(pad) {
                // The subtotal is the original price, before any discount.
                renderSubtotal(basket, basket.originalPrice)
                basket.discountPrice?.let {
                    // The discount row shows original minus discounted price: 50.00 original with
                    // a 40.00 discount price gives a 10.00 row in the basket currency.
                    renderDiscountRow(Price(basket.originalPrice.amount - it.amount, basket.currency))
                }
                // The tax row appears only when prices do not include tax.
                if (!state.isTaxIncludedInPrice) renderTaxRow()
                renderTotal(basket)
            }
        }
        // Tapping the text calls onActivateStudentDiscountClicked.
        if (state.showStudentDiscount) item {
            Text(
                stringResource(R.string.sl_profilePersonalDetails_studentDiscount_label),
                pad.clickable(onClick = callbacks.onActivateStudentDiscountClicked),
                style = SlLocals.typography.pSmall,
            )
        }
        item {
            Column(pad) {
                // Only the Payment step gets the checkout button, shown as loading while
                // state.isLoading is true. Every other step draws renderActions instead.
                if (state.checkoutButtonType == BasketViewModel.CheckoutStep.Payment) PrimaryButton(
                    onClick = callbacks.onCheckoutButtonClicked,
                    text = stringResource(R.string.sl_checkout_title_label),
                    state = if (state.isLoading) LoadingState.Loading else LoadingState.Enabled,
                ) else renderActions(callbacks)
            }
        }
    }
}

/**
 * Adds one entry per basket item, keyed by id and kept in list order, with no label override.
 */
private fun LazyListScope.basketItems(items: List<BasketItem>, callbacks: BasketScreenCallbacks) {
    items.forEach { item(it.id) { BasketItemCard(it, callbacks) } }
}

/**
 * A passed label replaces the product's own discount label. The card tap sends the product, while
 * the more button sends the whole basket item.
 */
@Composable
private fun BasketItemCard(item: BasketItem, callbacks: BasketScreenCallbacks, label: app.product.LabelData? = null) {
    ProductCard(
        product = item.product,
        modifier = Modifier.clickable { callbacks.onItemClicked(item.product) },
        price = item.basketPrice,
        labelData = label ?: item.product.discountLabelData(),
        onMoreClick = { callbacks.onMoreClicked(item) },
    )
}

/**
 * Heading of the paused section, with 12 dp of vertical padding against the 8 dp used by the rows.
 */
@Composable
fun PausedItemsTitle() {
    Text(
        stringResource(R.string.sl_general_pause_action),
        Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        style = SlLocals.typography.labelSmall,
    )
}
