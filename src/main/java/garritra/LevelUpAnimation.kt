/*
 * Pairs a basket progress-bar change with a callback for when its animation ends.
 */
package garritra

import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

data class LevelUpAnimation(val basketProgressBarChange: BasketProgressBarChange, val doOnEnd: () -> Unit)
