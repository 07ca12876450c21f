/*
 * Banner styles keyed by server value in map; Text's key is null.
 */
package app.checkout.model

enum class BannerStyle(val slapiValue: String?) {
    Icon("icon"),
    Image("photo"),
    Text(null);

    companion object {
        @JvmField
        val map = entries.associateBy(BannerStyle::slapiValue)
    }
}
