/*
 * Builds SLAPI purchase history items by hand, converts them with toOrder, and checks the
 * resulting rules. The shipping fee line is split off from the items, line statuses are mapped,
 * and the order type and status together choose the status label. The test runs under Robolectric
 * so the labels can be read as string resources and compared.
 */
package app.checkout.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dralavia.slapi.model.SlapiOmsPurchaseHistoryItem
import com.dralavia.slapi.model.SlapiOrderAddress
import com.dralavia.slapi.model.SlapiOrderLineItem
import com.dralavia.slapi.model.SlapiOrderPaymentDetails
import com.dralavia.slapi.model.SlapiOrderStore
import com.hm.monki.monkispace.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderRulesTest {
    private val ten = BigDecimal.TEN

    /**
     * Builds a line item that differs only by title and description; every amount is ten SEK, and
     * the fixed arguments include the string "Pending" and the list "New".
     */
    private fun line(title: String, description: String) = SlapiOrderLineItem(0, 1, 1, null, null, null, title, null,
        description, null, null, false, false, "SEK", ten, null, false, ten, ten, ten, ten, null, null, "Pending", listOf("New"))

    /**
     * Wraps the lines in a purchase history item for a store named "Mall" in "Lund" and converts
     * it with toOrder; only type and status vary between calls.
     */
    private fun order(type: String, status: String, vararg lines: SlapiOrderLineItem) = SlapiOmsPurchaseHistoryItem(
        "1", null, "o1", null, null, null, null, status, type, null, null,
        SlapiOrderStore(SlapiOrderAddress(null, null, null, "Lund", null, null, null), "s1", "Mall", null),
        SlapiOrderPaymentDetails("SEK", ten, ten, ten, null, null, null, null, null, null, "Estimated", ten),
        null, lines.toList(), null, null, "2026-01-01",
    ).toOrder()

    @Test
    fun shippingFeeIsKeptApartAndOnlyItLeavesTheItems() {
        // Two lines are titled "Fee", and only the one described as "Shipping Fee" becomes the
        // delivery fee, so the split rests on the description.
        val o = order("ShipFromStore", "shipped", line("Fee", "Shipping Fee"), line("Fee", "Socks"), line("Top", "Top"))
        assertEquals("Shipping Fee", o.deliveryFeeItem?.description)
        assertEquals(listOf("Socks", "Top"), o.lineItems.map { it.description })
        // The "Pending" string passed in each line comes out as OrderStatus2.Pending.
        assertEquals(OrderStatus2.Pending, o.lineItems[0].status)
        // With the payment details built here, carryoutBagCharge stays null.
        assertEquals(null, o.paymentDetails.carryoutBagCharge)
    }

    @Test
    fun statusAndStoreLabels() {
        val c = ApplicationProvider.getApplicationContext<Context>()
        // The label depends on type and status together: a delivered ShipFromStore order reads as
        // delivered, a delivered PickupInStore order as picked up in store, and an undeliverable
        // one as canceled.
        assertEquals(c.getString(R.string.sl_orderHistory_orderStatusDelivered_label), order("ShipFromStore", "Delivered").orderTypeData.getLabel(c))
        assertEquals(c.getString(R.string.sl_orderHistory_orderStatusPickUpInStore_label), order("PickupInStore", "Delivered").orderTypeData.getLabel(c))
        assertEquals(c.getString(R.string.sl_orderHistory_orderStatusCanceled_label), order("PickupInStore", "Undeliverable").orderTypeData.getLabel(c))
        // The store label joins the name and the city with ", "; the OrderStore built below with
        // two nulls gives an empty string.
        assertEquals("Mall, Lund", order("ScanAndPay", "x").store?.getStoreLabel())
        assertEquals("", OrderStore("1", null, null).getStoreLabel())
    }
}
