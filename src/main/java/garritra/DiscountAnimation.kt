/*
 * Bundles what one discount animation needs: the AnimationLifecycle to play and stop, optional
 * discount, promotion and tag texts, an optional CampaignBanner, colour resources and a callback
 * to run when it ends. The callback defaults to EmptyEndAction.instance and both colours default
 * to 0.
 */
package garritra

import androidx.annotation.ColorRes
import app.config.AnimationLifecycle

data class DiscountAnimation(val animation: AnimationLifecycle, val discountText: String? = null,
                                      val promotionText: String? = null, val tagPromotionText: String? = null,
                                      val campaignBanner: CampaignBanner? = null, val doOnEndOfAnimation: () -> Unit = EmptyEndAction.instance,
                                      @ColorRes val foregroundColorRes: Int = 0, @ColorRes val backgroundColorRes: Int = 0)
