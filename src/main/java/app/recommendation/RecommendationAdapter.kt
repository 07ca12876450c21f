/*
 * Shows recommended products in a RecyclerView, with one inflated item binding per row. setData
 * swaps the whole list and redraws every row, and bind then fills the image, title, price block
 * and discount badge from each Product. Each bind sets the visibility and text it relies on,
 * because holders are reused and would otherwise keep values from the previous product.
 */
package app.recommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bindings.RecommendationItemBinding
import app.config.SlSessionState
import format.toDiscountFormattedString
import com.dralavia.sdk.internal.ui.product.SlPriceView
import app.ui.extensions.getThemeColor
import coil.load
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product

internal class RecommendationAdapter(val context: Context) :
    RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {
    var products: List<Product> = emptyList()

    fun setData(data: List<Product>) {
        products = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = RecommendationItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return RecommendationViewHolder(binding)
    }

    override fun getItemCount(): Int = products.count()

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        // getOrNull leaves the holder unbound, rather than throwing, if position is outside the
        // list.
        products.getOrNull(position)?.let { product -> holder.bind(product) }
    }

    inner class RecommendationViewHolder(val binding: RecommendationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            binding.productImage.load(product.coverImage()?.url) {
                crossfade(300)
            }

            val productTagsBinding = binding.productTags
            productTagsBinding.isVisible = true
            // Both tag views are hidden on every bind, and only their container is shown.
            binding.productTagFirst.isGone = true
            binding.productTagSecond.isGone = true

            binding.productTitle.text = product.name
            binding.productTitle.isVisible = true
            binding.productTitleBackground.isVisible = true

            with(binding.productPriceLabel as SlPriceView) {
                val originalPrice = product.originalPrice
                val discountPrice = product.discountPrice

                // With no original price the whole price view is hidden and no price text is set.
                if (originalPrice == null) {
                    this.isVisible = false
                    return@with
                }

                this.isVisible = true
                // Example: original 100 and discount 80 give true, showing 100 in
                // overridePriceView and 80 in discountPriceView; a discount of 100 or null shows
                // only originalPriceView with 100.
                val hasDiscount = discountPrice != null && discountPrice < originalPrice

                originalPriceView.isVisible = !hasDiscount
                discountPriceView.isVisible = hasDiscount
                overridePriceView.isVisible = hasDiscount

                if (hasDiscount) {
                    overridePriceView.text = originalPrice.formatAmount(true)
                    discountPriceView.text = discountPrice?.formatAmount(true)
                } else {
                    originalPriceView.text = originalPrice.formatAmount(true)
                }
            }
            // The discount colour is set outside the with block, so it is applied even when the
            // price view was hidden.
            val discountPriceView = (binding.productPriceLabel as SlPriceView).discountPriceView
            discountPriceView.setTextColor(
                context.getThemeColor(R.attr.slDiscountedPriceTextColor)
            )

            binding.productDiscountLabel.apply {
                // The badge needs the flag plus a positive percentage: 25 shows it, while 0 or a
                // negative value hides it. Its colours come from the session's discount labels.
                if (product.showDiscountLabel &&
                    product.discountPercentageBeforeBasketDiscount != null &&
                    product.discountPercentageBeforeBasketDiscount!!.toDouble() > 0
                ) {
                    val discountLabels = SlSessionState.sessionHelper.labels.discount
                    setTextColor(this@RecommendationAdapter.context.getColor(discountLabels.textColor))
                    setBackgroundColor(this@RecommendationAdapter.context.getColor(discountLabels.backgroundColor))
                    text = product.discountPercentageBeforeBasketDiscount!!.toDouble().toDiscountFormattedString()
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
        }
    }
}
