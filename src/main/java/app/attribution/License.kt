/*
 * Fixed licence texts, one shared License instance per licence, held in the companion so other
 * code picks them by name; the class is internal, so only its own module sees them.
 */
package app.attribution

internal class License(val text: String) {
    companion object {
        val BSD_3 = License("BSD 3-Clause License, https://opensource.org/licenses/BSD-3-Clause")
        val BSD_2 = License("BSD 2-Clause License, https://opensource.org/licenses/BSD-2-Clause")
        val MIT = License("MIT License, https://opensource.org/licenses/MIT")
        val APACHE_2 = License("Apache License 2.0, https://www.apache.org/licenses/LICENSE-2.0")
        val OFL_1_1 = License("SIL Open Font License 1.1, https://openfontlicense.org")
        /**
         * BONAPPUTILS carries no link, only a rights notice.
         */
        val BONAPPUTILS = License("All rights reserved.")
    }
}
