/*
 * Plays a level-up celebration over a product view. Init inflates the layout and binds its
 * children. playLevelUpAnimation fills the texts from a LevelUpAnimation, mounts the session's
 * shared level-up view and starts one choreographed AnimatorSet. First the backgrounds, discount
 * layout and progress bar fade in. Then the basket progress animation and the delayed, bouncing
 * level animation run side by side, and after a fixed pause everything fades out. Session data
 * comes lazily from SlSessionState, and animatorSet is replaced on each call so the listeners it
 * is given and outside code can reach the running set.
 */
package com.dralavia.sdk.internal.ui.product.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding.LevelUpAnimationBinding
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.view.BasketProgressBar
import app.config.Animations
import app.config.SlSessionState
import format.toDiscountFormattedString
import androidx.viewbinding.ViewBindings
import garritra.DiscountStartAnimationListener
import garritra.LevelUpAnimation
import garritra.LevelUpCancelListener
import garritra.LevelUpEndListener
import garritra.LevelUpStartListener
import app.basket2.BasketProgressBarData

class ProductDetailsLevelUpAnimationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    val binding: LevelUpAnimationBinding
    /**
     * Lazy, so the session helper is first read on the first playLevelUpAnimation call rather than
     * at inflation.
     */
    private val animations: Animations by lazy { SlSessionState.sessionHelper.animations }
    /**
     * Holds the set started by the latest playLevelUpAnimation; it stays empty until the first
     * call.
     */
    var animatorSet: AnimatorSet = AnimatorSet()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.sl_product_details_levelup_animation, this)

        // Finds a required child view or fails with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val animationLayout = requireChild(R.id.animationLayout) as FrameLayout
        // Checked for presence and type only; not kept in the binding.
        requireChild(R.id.animationText) as LinearLayout
        val background = requireChild(R.id.background) as ImageView
        val backgroundGradient = requireChild(R.id.backgroundGradient) as ImageView
        val bagIcon = requireChild(R.id.bagDiscount) as TextView
        val discountLayout = requireChild(R.id.discountLayout) as LinearLayout
        val discountText = requireChild(R.id.discountText) as TextView
        // Checked for presence and type only; not kept in the binding.
        requireChild(R.id.guidelineAnimation) as Guideline
        val levelProgressBar = requireChild(R.id.levelProgress) as BasketProgressBar
        val promotionText = requireChild(R.id.promotionText) as TextView

        binding = LevelUpAnimationBinding(
            animationLayout = animationLayout,
            background = background,
            backgroundGradient = backgroundGradient,
            bagIcon = bagIcon,
            discountLayout = discountLayout,
            discountText = discountText,
            levelProgressBar = levelProgressBar,
            promotionText = promotionText
        )
    }

    fun playLevelUpAnimation(animation: LevelUpAnimation) {
        // The !! throws NullPointerException if the session has no level-up animation.
        val levelUpAnimation = animations.levelUp!!

        // Clears the host first so that repeated calls do not stack animation views.
        binding.animationLayout.removeAllViews()

        val basketProgressBarChange = animation.basketProgressBarChange
        val discount = resources.getString(R.string.sl_level_up_animation_discount_progress,
            basketProgressBarChange.discount.toDouble().toDiscountFormattedString()
        )
        binding.discountText.text = discount

        // Carries both start and target values for the basket animation built further down;
        // lightColor and shouldAnimate are always true here.
        val levelData = BasketProgressBarData(
            levelTo = basketProgressBarChange.levelTo,
            levelFrom = basketProgressBarChange.levelFrom,
            progressTo = basketProgressBarChange.progressTo,
            progressFrom = basketProgressBarChange.progressFrom,
            lightColor = true, shouldAnimate = true,
            maxLevel = basketProgressBarChange.maxLevel
        )
        // Shows the starting state at once so the bar fades in at its "from" values; a null
        // levelFrom or progressFrom falls back to 0.
        binding.levelProgressBar.setProgressState(
            basketProgressBarChange.levelFrom ?: 0,
            basketProgressBarChange.progressFrom ?: 0f,
            true
        )

        val bagDiscountText = resources.getString(R.string.sl_basket_bagDiscount_label) + " " + basketProgressBarChange.discount.toDouble().toDiscountFormattedString()
        binding.bagIcon.text = bagDiscountText

        // The animation view comes from the session and may still sit in another parent, which
        // would make addView throw IllegalStateException; it is detached first.
        val animationView = levelUpAnimation.animationView
        (animationView.parent as? ViewGroup)?.removeView(animationView)
        binding.animationLayout.addView(levelUpAnimation.animationView)

        // Keyed by the target level. With no entry, promotionText keeps whatever text it already
        // had.
        val promotionText = SlSessionState.sessionHelper.texts.levelUp[basketProgressBarChange.levelTo]

        if (promotionText != null) {
            binding.promotionText.text = promotionText
        }

        levelUpAnimation.onResume()


        // Without progress to animate, the level animation starts without delay
        val levelAnimationDelay =
            if (basketProgressBarChange.progressTo == 0f) 0L else 1000L

        // Phase one: the background goes to 0.7 alpha and the rest to full alpha over 800 ms; the
        // progress bar's own fade-in is shortened to 300 ms, so the set ends after 800 ms.
        val fadeInAndAppearSet: AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.background, View.ALPHA, 0f, 0.7f)
                    .setDuration(800L),
                ObjectAnimator.ofFloat(binding.backgroundGradient, View.ALPHA, 0f, 1f)
                    .setDuration(800L),
                ObjectAnimator.ofFloat(binding.discountLayout, View.ALPHA, 0f, 1f)
                    .setDuration(800L),
                binding.levelProgressBar.fadeInAnimator
                    .setDuration(300L),
            )
        }
        // The three views fade in after levelAnimationDelay. The start listener hangs on the
        // animationLayout fade, so it fires when that child starts.
        val levelAnimationAppearSet: AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.animationLayout, View.ALPHA, 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    addListener(LevelUpStartListener(this@ProductDetailsLevelUpAnimationView))
                },
                ObjectAnimator.ofFloat(binding.discountText, View.ALPHA, 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                },
                ObjectAnimator.ofFloat(binding.promotionText, View.ALPHA, 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                }
            )
        }
        // Scales the same three views from 0 with a bounce and the same delay, so growth and
        // fade-in begin together.
        val levelAnimationBounceSet: AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.animationLayout, "scaleX", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                },
                ObjectAnimator.ofFloat(binding.animationLayout, "scaleY", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                },
                ObjectAnimator.ofFloat(binding.discountText, "scaleX", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                },
                ObjectAnimator.ofFloat(binding.discountText, "scaleY", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                },
                ObjectAnimator.ofFloat(binding.promotionText, "scaleX", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                },
                ObjectAnimator.ofFloat(binding.promotionText, "scaleY", 0f, 1f).apply {
                    setDuration(300L)
                    setStartDelay(levelAnimationDelay)
                    setInterpolator(BounceInterpolator())
                }
            )
        }

        // Every view fades out over 800 ms after a 3400 ms start delay, counted from when this set
        // is started.
        val fadeOutSet: AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.background, View.ALPHA, 0.7f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.backgroundGradient, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.animationLayout, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.discountText, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.promotionText, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.levelProgressBar, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                },
                ObjectAnimator.ofFloat(binding.discountLayout, View.ALPHA, 1f, 0f).apply {
                    setDuration(800L)
                    setStartDelay(3400L)
                }
            )
        }

        // The local shadows the field until the field is assigned below. The start and end
        // listeners get the session animation, and the end listener also gets animation.doOnEnd.
        val animatorSet = AnimatorSet().apply {
            addListener(DiscountStartAnimationListener(levelUpAnimation))
            addListener(LevelUpEndListener(levelUpAnimation,
                this@ProductDetailsLevelUpAnimationView, animation.doOnEnd))
        }
        // The basket animation runs after the fade-in phase; builder still points at
        // fadeInAndAppearSet.
        val builder = animatorSet.play(fadeInAndAppearSet)
            .before(binding.levelProgressBar.createBasketAnimation(levelData))
        // setDuration on an AnimatorSet resets each child's duration, so these fades take 1000 ms
        // instead of 300 ms while keeping their start delays.
        levelAnimationAppearSet.setDuration(1000L)
        // The appear set also follows the fade-in, so it runs alongside the basket animation
        // rather than after it.
        builder.before(levelAnimationAppearSet)

        // The bounce starts with the appear set; its children keep their 300 ms duration.
        animatorSet.play(levelAnimationAppearSet).with(levelAnimationBounceSet)
        // Example with progressTo nonzero: the fade-in ends at 800 ms, the appear set ends at
        // 800+1000+1000 = 2800 ms, and the fade-out runs from 6200 to 7000 ms. With progressTo 0
        // the fade-out runs from 5200 to 6000 ms.
        animatorSet.play(fadeOutSet)
            .after(levelAnimationAppearSet)
        // Stored before start so the cancel listener and outside code see the running set.
        this.animatorSet = animatorSet

        // The cancel listener receives this view rather than the session animation.
        animatorSet.addListener(LevelUpCancelListener(this))

        animatorSet.start()
    }
}
