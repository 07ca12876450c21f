package app.basket2

import java.math.BigDecimal

object PriceConstants {
  /**
   * BigDecimal(String) keeps the exact decimal value 1002.2.
   */
  val defaultPrice = Price(BigDecimal("1002.2"), "SEK")
}
