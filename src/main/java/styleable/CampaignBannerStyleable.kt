package styleable

import com.hm.monki.monkispace.R

/** CampaignBanner's attrs in the order its init reads them. */
object CampaignBannerStyleable {
    val ATTRS = intArrayOf(R.attr.bannerColor, R.attr.bannerTextFont, R.attr.bannerTextColor,
        R.attr.bannerTextSize, R.attr.bannerAnimating, R.attr.bannerSloping)
}
