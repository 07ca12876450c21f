/*
 * Models a money amount as a BigDecimal plus a currency code, with ordering, locale currency
 * formatting and Parcel support. Ordering is only defined within one currency. writeToParcel and
 * CREATOR must agree on field order: the amount as Serializable first, then the currency string.
 */
package app.basket2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

data class Price(
    val amount: BigDecimal,
    val currency: String,
) : Comparable<Price>, Parcelable {

  override operator fun compareTo(other: Price): Int {
    // Prices in different currencies have no ordering, so the comparison throws instead of
    // comparing raw amounts.
    if (currency != other.currency) {
      throw IllegalArgumentException("Operations on prices in different currencies not supported")
    }
    return amount.compareTo(other.amount)
  }

  fun formatAmount(includeCurrencySymbol: Boolean = true): String {
    // Rounds to three places before checking decimals: 1002.2 becomes 1002.200 with remainder
    // 0.200, so two fraction digits are shown, while 10.0001 becomes 10.000 and prints with none.
    val amount = amount.setScale(3, RoundingMode.HALF_UP)
    val hasDecimals = amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) != 0

    val numberFormat = NumberFormat.getCurrencyInstance()
    numberFormat.currency = Currency.getInstance(currency)

    if (!includeCurrencySymbol) {
      val decimalFormatSymbols = DecimalFormatSymbols()
      decimalFormatSymbols.currencySymbol = ""
      (numberFormat as DecimalFormat).decimalFormatSymbols = decimalFormatSymbols
    }

    if (hasDecimals) {
      numberFormat.minimumFractionDigits = 2
      numberFormat.maximumFractionDigits = 2
    } else {
      numberFormat.minimumFractionDigits = 0
      numberFormat.maximumFractionDigits = 0
    }

    // trimEnd drops trailing whitespace, such as a gap left where a trailing currency symbol was
    // blanked.
    return numberFormat.format(amount).trimEnd()
  }

  companion object CREATOR : Parcelable.Creator<Price> {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null currency string
     * fails the !! check.
     */
    override fun createFromParcel(parcel: Parcel): Price =
        Price(parcel.readSerializable() as BigDecimal, parcel.readString()!!)

    override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(amount)
    parcel.writeString(currency)
  }
}
