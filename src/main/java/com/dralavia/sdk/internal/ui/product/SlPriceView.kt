/*
 * Inflates the price layout as a child of this RelativeLayout and wraps its four required children
 * in a binding. It then gives all three price text views one text appearance, read from index 0 of
 * the styled attributes with a default style as fallback. Finally it colours the discount text
 * from the theme. The three TextView properties read through the binding, so the binding has to be
 * assigned before the styling block uses them.
 */
package com.dralavia.sdk.internal.ui.product

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.extensions.getThemeColor
import com.hm.monki.monkispace.R
import databinding.SlPriceBinding
import androidx.viewbinding.ViewBindings
import styleable.CampaignBannerStyleable

class SlPriceView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * Assigned exactly once in init; the price view getters below read through it, so nothing may
     * touch them before this is set.
     */
    val binding: SlPriceBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so rootView is the layout's own
        // root; the RelativeLayout cast below relies on that root's type.
        val rootView = inflater.inflate(R.layout.sl_price, this, false)
        addView(rootView)

        // Finds a required child of the inflated layout or fails with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Built before the styling block because originalPriceView, discountPriceView and
        // overridePriceView all read from binding.
        binding = SlPriceBinding(
            rootView as RelativeLayout,
            requireChild(R.id.priceDiscount) as TextView,
            requireChild(R.id.priceOriginal) as TextView,
            requireChild(R.id.priceOverride) as TextView,
            requireChild(R.id.priceOverrideLine)
        )

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, CampaignBannerStyleable.ATTRS, 0, 0)
        try {
            // When the attribute is absent, getResourceId returns the fallback, so every price
            // view gets SL_TextStyle_p.
            val priceTextAppearanceId = typedArray.getResourceId(
                0,
                R.style.SL_TextStyle_p
            )
            originalPriceView.setTextAppearance(priceTextAppearanceId)
            discountPriceView.setTextAppearance(priceTextAppearanceId)
            overridePriceView.setTextAppearance(priceTextAppearanceId)

            // Runs after setTextAppearance so this theme colour wins over the appearance's colour,
            // and only on the discount view.
            val originalPriceTextColor = context.getThemeColor(R.attr.slDiscountedPriceTextColor)
            discountPriceView.setTextColor(originalPriceTextColor)
        } finally {
            // Placed in finally so the TypedArray is recycled even if styling throws.
            typedArray.recycle()
        }
    }

    /**
     * Getters hold no field of their own; each access casts the bound view again.
     */
    val originalPriceView: TextView
        get() = binding.priceOriginal as TextView

    val discountPriceView: TextView
        get() = binding.priceDiscount as TextView

    val overridePriceView: TextView
        get() = binding.priceOverride as TextView
}
