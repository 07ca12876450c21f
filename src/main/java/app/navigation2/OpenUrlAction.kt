/*
 * Sends a URL to one of two in-app web screens, passing it unchanged in WebPageFragmentNavArgs, or
 * to openUrl for everything else.
 */
package app.navigation2

import app.di.GlobalActionToMintCareFragment
import app.di.GlobalActionToPlanetPower
import app.ui.extensions.openUrl
import com.hm.dralavia.MainActivity
import com.hm.dralavia.web.WebPageFragmentNavArgs

class OpenUrlAction(
    private val activity: MainActivity
) : (String) -> Unit {
    /**
     * Plain, case-sensitive prefix checks pick an in-app web screen. Any other URL leaves the app
     * through openUrl.
     */
    override fun invoke(url: String) {
        when {
            // when takes the first true branch, so this check is made before the Planet Power
            // prefix.
            url.startsWith(MINTCARE_HOST) -> {
                activity.navController.navigate(GlobalActionToMintCareFragment(WebPageFragmentNavArgs(url = url))
                )
            }
            url.startsWith(PLANET_POWER_URL) -> {
                activity.navController.navigate(GlobalActionToPlanetPower(WebPageFragmentNavArgs(url = url))
                )
            }
            else -> activity.openUrl(url)
        }
    }
}

/**
 * Both constants are compared as raw string prefixes, so any longer URL starting with them, such
 * as one with a deeper path or query, also stays in-app.
 */
private const val MINTCARE_HOST = "https://app.mintcare.com"
private const val PLANET_POWER_URL = "https://www.brand.example/about/planet-power"
