package app.basket2

import java.math.BigDecimal

object PriceConstants {
  /**
   * BigDecimal(Double) keeps the binary value of 1002.2, which is not exactly 1002.2.
   */
  val defaultPrice = Price(BigDecimal(1002.2), "SEK")
}
