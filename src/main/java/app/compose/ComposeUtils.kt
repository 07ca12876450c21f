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
        // "3 items"; preserveMultiple puts it in brackets after a label: " (3 items)".
        fun pluralItems(resources: Resources, count: Int, preserveMultiple: Boolean) =
            resources.getQuantityString(R.plurals.sl_general_items_label, count, count).let { if (preserveMultiple) " ($it)" else it }
    }
}
