package app.compose

import android.content.res.Resources
import com.hm.monki.monkispace.R
import network.ApiConfig

/** Settings of the inventory client. The client credentials are not in the code. */
class ComposeUtils : ApiConfig {
    override val code = ""
    override val clientId = ""
    override val brand = ""
    override val clientSecret = ""
    override val resource = ""
    override val baseUrl = "https://gateway-prd.backend.example/inventory/api/"

    companion object {
        /** " (n items)"; preserveMultiple keeps the plural form for one item. */
        fun pluralItems(resources: Resources, count: Int, preserveMultiple: Boolean): String =
            " (" + resources.getQuantityString(R.plurals.sl_basket_items_label, if (preserveMultiple && count == 1) 2 else count, count) + ")"
    }
}
