package app.attribution

import android.net.Uri

internal data class Attribution(
    val name: String,
    val url: Uri,
    val copyright: String,
    val license: License
) {
    companion object {
        /**
         * Bound to adapter position 0 whenever the adapter's footer flag is set, ahead of the
         * parsed entries.
         */
        val DEFAULT = Attribution(
            "Bonapputils",
            Uri.parse("https://www.exampleapps.example"),
            "Copyright © 2008–2022, Example Apps AB. All rights reserved.",
            License.BONAPPUTILS
        )
    }
}
