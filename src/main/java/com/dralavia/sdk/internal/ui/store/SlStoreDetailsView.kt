/*
 * Compound store-details row that inflates its own layout, then reads two boolean styled
 * attributes to pick the text color, icon visibility and icon tint. The icon drawable and tint
 * also depend on session state, and they are set only once, during construction. The public views
 * are getters over the binding, which is only valid after bind has run from init.
 */
package com.dralavia.sdk.internal.ui.store

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.hm.monki.monkispace.R
import com.hm.monki.monkispace.R.styleable.CampaignBanner as CampaignBannerStyleable
import databinding.SlStoreDetailsBinding
import app.ui.extensions.getThemeColor
import app.config.SlSessionState

internal class SlStoreDetailsView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, DEFAULT_STYLE) {

    private lateinit var binding: SlStoreDetailsBinding

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        bind(context, attrs)
    }

    private fun bind(context: Context, attrs: AttributeSet?) {
        // Inflated with attachToRoot false and added explicitly, so the binding can be built from
        // the returned child view.
        val view = LayoutInflater.from(context).inflate(R.layout.sl_store_details, this, false)
        addView(view)
        binding = SlStoreDetailsBinding.bind(view)

        context.obtainStyledAttributes(attrs, CampaignBannerStyleable, DEFAULT_STYLE, DEFAULT_STYLE)
            .apply {
                try {
                    // Index 0 of the styleable array selects the inverse scheme: surface color
                    // instead of primary text color.
                    val useInverseStyle = getBoolean(0, false)
                    val textColor = if (useInverseStyle) {
                        context.getThemeColor(R.attr.slColorSurfacePrimary)
                    } else {
                        context.getThemeColor(R.attr.slColorTextPrimary)
                    }

                    // The icon stays visible unless the second attribute explicitly turns it off.
                    val isCampaignBannerShowIconEnabled =
                        getBoolean(1, true)

                    val locationIcon = if (SlSessionState.isVelnoRoEnabled()) {
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.sl_ic_personal_shopper
                        )
                    } else {
                        AppCompatResources.getDrawable(context, R.drawable.sl_ic_location)
                    }

                    icon.setImageDrawable(locationIcon)
                    icon.visibility =
                        if (isCampaignBannerShowIconEnabled) View.VISIBLE else View.GONE
                    // SRC_IN replaces the drawable's colors with the resolved tint while keeping
                    // its shape.
                    icon.setColorFilter(
                        resolveIconColor(useInverseStyle),
                        PorterDuff.Mode.SRC_IN
                    )
                    store.setTextColor(textColor)
                    hours.setTextColor(textColor)
                    separator.setTextColor(textColor)
                } finally {
                    // Typed arrays must be recycled even if a lookup throws.
                    recycle()
                }
            }
    }

    val icon: ImageView get() = binding.storeDetailsIcon
    val store: TextView get() = binding.storeDetailsName
    val hours: TextView get() = binding.storeDetailsOpeningHours
    val separator: TextView get() = binding.storeDetailsSeparator

    /**
     * Branch order matters: the session flag and a verified current store both force the brand
     * highlight, overriding the inverse choice; for example, isInverse true with a verified store
     * still yields the highlight color.
     */
    fun resolveIconColor(isInverse: Boolean): Int {
        val context: Context = context
        return when {
            SlSessionState.isVelnoRoEnabled() -> context.getThemeColor(
                R.attr.slColorBrandHighlight
            )

            SlSessionState.analytics.isCurrentStoreVerified() -> context.getThemeColor(
                R.attr.slColorBrandHighlight
            )

            isInverse -> context.getThemeColor(R.attr.slColorSurfacePrimary)
            else -> context.getThemeColor(R.attr.slColorTextPrimary)
        }
    }
}
