/*
 * Inflates a layout into this ConstraintLayout and builds an SlPriceBinding from four child views,
 * looked up by ID in a fixed order. If any child is absent, construction stops with an exception
 * that names it.
 */
package app.basket.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.basket2.BasketProgressBarData
import app.databinding.SlPriceBinding
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

internal class BasketDiscountProgressView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

	internal val binding: SlPriceBinding

	/**
	 * Nullable and starts as null. This class does not bind it to the views.
	 */
	var data: BasketProgressBarData? = null

	init {
		// Passing this as the root attaches the inflated children to this view, so the lookups
		// below search this view's own subtree.
		LayoutInflater.from(context).inflate(R.layout.sl_basket_discount_progress_view, this)
		binding = run {
			// Bind the inflated child views; fail with the name of the first missing one
			var missingId = R.id.bagDiscount
			val bagDiscount = ViewBindings.findChildViewById<View>(this, R.id.bagDiscount) as TextView?
			if (bagDiscount != null) {
				missingId = R.id.discountLayout
				val discountLayout = ViewBindings.findChildViewById<View>(this, R.id.discountLayout) as LinearLayout?
				if (discountLayout != null) {
					missingId = R.id.levelProgress
					val levelProgress = ViewBindings.findChildViewById<View>(this, R.id.levelProgress) as BasketProgressBar?
					if (levelProgress != null) {
						missingId = R.id.snackbarView
						val snackbarView = ViewBindings.findChildViewById<View>(this, R.id.snackbarView) as ConstraintLayout?
						if (snackbarView != null) {
							return@run SlPriceBinding(this, bagDiscount, discountLayout, levelProgress, snackbarView)
						}
					}
				}
			}
			throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
		}
	}
}
