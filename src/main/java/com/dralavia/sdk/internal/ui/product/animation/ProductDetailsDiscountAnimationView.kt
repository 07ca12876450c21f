/*
 * Inflates the discount animation layout straight into this ConstraintLayout and exposes its key
 * children through a DiscountAnimationBinding. Each child is looked up by id and cast, so during
 * construction a missing id throws NullPointerException naming the resource and a wrong type
 * throws ClassCastException. animatorSet starts as an empty AnimatorSet, and nothing in this class
 * builds or plays an animation; callers replace or use it.
 */
package com.dralavia.sdk.internal.ui.product.animation

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.DiscountAnimationBinding
import com.hm.monki.monkispace.R
import com.hm.dralavia.cares.CampaignBanner
import androidx.viewbinding.ViewBindings

class ProductDetailsDiscountAnimationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: DiscountAnimationBinding
    /**
     * Public and mutable so callers can swap in the set they run; it starts empty.
     */
    var animatorSet: AnimatorSet = AnimatorSet()

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the children directly to this view, which lets
        // findChildViewById search from this.
        inflater.inflate(R.layout.sl_product_details_discount_animation, this)

        // Finds a required child view or fails with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val animationLayout = requireChild(R.id.animationLayout) as FrameLayout
        // The result is discarded; the lookup only enforces that the view exists and has this
        // type, because the binding has no slot for it.
        requireChild(R.id.animationText) as LinearLayout
        val background = requireChild(R.id.background) as ImageView
        val backgroundGradient = requireChild(R.id.backgroundGradient) as ImageView
        // Same as above: a check for presence and type only.
        requireChild(R.id.campaign) as ImageView
        val campaignBanner = requireChild(R.id.campaignBanner) as CampaignBanner
        val discountText = requireChild(R.id.discountText) as TextView
        // Also a check only; the guideline is not kept in the binding.
        requireChild(R.id.guidelineAnimation) as Guideline
        val promotionText = requireChild(R.id.promotionText) as TextView
        val tagPromotionText = requireChild(R.id.tagPromotionText) as TextView

        // Named arguments keep each found view tied to its binding slot regardless of parameter
        // order.
        binding = DiscountAnimationBinding(
            animationLayout = animationLayout,
            background = background,
            backgroundGradient = backgroundGradient,
            campaignBanner = campaignBanner,
            discountText = discountText,
            promotionText = promotionText,
            tagPromotionText = tagPromotionText
        )
    }
}
