/*
 * Maps a fixed set of countries to two-letter country codes and looks a country up by its code.
 */
package app.config

@Suppress("unused")
enum class Country(val countryCode: String) {
    Belgium("BE"),
    Canada("CA"),
    Chile("CL"),
    Denmark("DK"),
    France("FR"),
    Germany("DE"),
    Netherlands("NL"),
    Sweden("SE"),
    Usa("US"),
    UnitedKingdom("GB");

    companion object {
        /**
         * Exact, case-sensitive match; any code not listed returns null.
         */
        fun findByCountryCode(countryCode: String): Country? =
            entries.find { it.countryCode == countryCode }
    }
}
