/*
 * Checks two store rules on copies of SAMPLE_STORE. hasAdyenCheckout follows a payment setting's
 * name and its time bounds. In cutOffForToday, an exception dated today overrides the weekly
 * cut-off times.
 */
package app.repository

import app.dralavia.DateFormats
import com.dralavia.slapi.model.SlapiCutOffTimeExceptions
import com.dralavia.slapi.model.SlapiCutOffTimes
import com.dralavia.slapi.model.SlapiPaymentProviderSetting
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StoreRulesTest {
    /**
     * Each call replaces the store's whole list of payment settings with the given ones.
     */
    private fun adyen(vararg settings: SlapiPaymentProviderSetting) =
        SAMPLE_STORE.copy(paymentProviderSettings = settings.toList()).hasAdyenCheckout()

    @Test
    fun adyenCheckoutOnlyInsideItsWindow() {
        assertTrue(adyen(SlapiPaymentProviderSetting("AdyenCheckout", "2000-01-01T00:00:00Z", null)))
        assertFalse(adyen(SlapiPaymentProviderSetting("AdyenCheckout", null, "2000-01-01T00:00:00Z")))
        assertFalse(adyen(SlapiPaymentProviderSetting("Other", null, null)))
    }

    @Test
    fun todaysCutOffExceptionOverridesTheWeeklyTimes() {
        // All seven weekly entries carry the same times, so the expected values hold whichever day
        // the test runs.
        val week = (0..6).map { SlapiCutOffTimes("day$it", "name$it", "16:00", "18:00") }
        val today = DateFormats.dateFormat().format(Calendar.getInstance().time)
        val plain = SAMPLE_STORE.copy(storeTags = StoreTags(week, emptyList(), true)).cutOffForToday
        assertEquals("16:00", plain.shipFromStore)
        assertFalse(plain.shipFromStoreClosedAllDay)
        val exception = SlapiCutOffTimeExceptions(true, false, today, "12:00", null)
        val changed = SAMPLE_STORE.copy(storeTags = StoreTags(week, listOf(exception), true)).cutOffForToday
        // The exception supplies the ship-from-store time and the closed flag; having no pick-up
        // time of its own, pick-up keeps the weekly 18:00.
        assertEquals("12:00", changed.shipFromStore)
        assertEquals("18:00", changed.pickUpInStore)
        assertTrue(changed.shipFromStoreClosedAllDay)
    }
}
