/*
 * Checks Price.formatAmount in the US locale: 5.0004 shows as "$5" with the symbol, and 12.5 shows
 * as "12.50" without it.
 */
package app.basket2

import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceTest {
    private fun fmt(amount: String, symbol: Boolean) = Price(BigDecimal(amount), "USD").formatAmount(symbol)

    @Test
    fun showsDecimalsOnlyForFractionalAmounts() {
        // This sets the locale for the whole JVM, including later tests.
        Locale.setDefault(Locale.US)
        assertEquals("$5", fmt("5.0004", true))
        assertEquals("12.50", fmt("12.5", false))
    }
}
