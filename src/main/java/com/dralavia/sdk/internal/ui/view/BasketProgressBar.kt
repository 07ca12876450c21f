/*
 * Custom layout that shows basket progress as a bar plus two icons, one for the current level and
 * one for the next. setProgressState draws a fixed state. createBasketAnimation builds an
 * unstarted sequential AnimatorSet that walks from data.levelFrom to data.levelTo one level at a
 * time, filling or emptying the bar and bouncing the icons at each step. applyLevelImages chooses
 * icons and tints per level; it runs directly and from an animator callback.
 */
package com.dralavia.sdk.internal.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.basket2.BasketProgressBarData
import app.basket2.ProgressDirection
import com.hm.monki.monkispace.R
import databinding.BasketProgressBarBinding
import app.ui.extensions.getThemeColor
import kotlin.math.abs
import kotlin.math.max

internal class BasketProgressBar (
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated in init with this view as parent; every child view is reached through it.
     */
    private val binding: BasketProgressBarBinding

    init {
        binding = BasketProgressBarBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * A getter, so each read creates a new, unstarted 0→1 alpha animator on the root.
     */
    val fadeInAnimator: ObjectAnimator
        get() = ObjectAnimator.ofFloat(binding.root, ALPHA, 0f, 1f)

    /**
     * Shrinks the next-level icon over 300 ms and regrows it over the following 300 ms. The
     * regrow's scaleX listener applies the images for `from`. Callers pass the new level as `from`
     * and maxLevel as `to`.
     */
    private fun createLevelChangeAnimator(
        from: Int,
        to: Int,
        whiteTint: Boolean,
    ): AnimatorSet {
        val animatorSet = AnimatorSet()
        // The current-level icon bounces too only when `from` is below `to`. With maxLevel 5,
        // `from` 2 animates both icons, while `from` 5 animates only the next-level icon.
        if (from < to) {
            val levelDown =
                ObjectAnimator.ofFloat(binding.level, "scaleX", 1f, 0f).apply {
                    duration = 300
                    interpolator = BounceInterpolator()
                }
            val verticalOutAnim =
                ObjectAnimator.ofFloat(binding.level, "scaleY", 1f, 0f).apply {
                    duration = 300
                    interpolator = BounceInterpolator()
                }
            val levelIn =
                ObjectAnimator.ofFloat(binding.level, "scaleX", 0f, 1f).apply {
                    duration = 300
                    startDelay = 300
                    interpolator = BounceInterpolator()
                }
            val verticalInAnim =
                ObjectAnimator.ofFloat(binding.level, "scaleY", 0f, 1f).apply {
                    duration = 300
                    startDelay = 300
                    interpolator = BounceInterpolator()
                }
            animatorSet.playTogether(levelDown, verticalOutAnim, levelIn, verticalInAnim)
        }
        val levelUpDown = ObjectAnimator.ofFloat(binding.levelUp, "scaleX", 1f, 0f).apply {
            duration = 300
            interpolator = BounceInterpolator()
        }
        val verticalHideCircle = ObjectAnimator.ofFloat(binding.levelUp, "scaleY", 1f, 0f).apply {
            duration = 300
            interpolator = BounceInterpolator()
        }
        val levelUp =
            ObjectAnimator.ofFloat(binding.levelUp, "scaleX", 0f, 1f).apply {
                duration = 300
                startDelay = 300
                interpolator = BounceInterpolator()
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                            // Images are set from this start callback, not when the animator is
                            // built, so the icons change as this animator is played.
                            applyLevelImages( from, whiteTint)
                        }

                        override fun onAnimationEnd(animation: Animator) = Unit

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    },
                )
            }
        val verticalBounceCircle =
            ObjectAnimator.ofFloat(binding.levelUp, "scaleY", 0f, 1f).apply {
                duration = 300
                startDelay = 300
                interpolator = BounceInterpolator()
            }
        animatorSet.playTogether(levelUpDown, verticalHideCircle, levelUp, verticalBounceCircle)
        return animatorSet
    }

    private fun createProgressAnimator(from: Int, to: Int): AnimatorSet {
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofInt(binding.progressBar, "progress", from, to))
        // Allows 10 ms per progress point, with a minimum of 500 ms. Example: 0→100 takes 1000 ms,
        // while 40→60 takes 500 ms.
        animatorSet.duration = maxOf(abs(from - to) * 10L, 500L)
        return animatorSet
    }

    fun createBasketAnimation(
        data: BasketProgressBarData,
    ): AnimatorSet {
        val animators = mutableListOf<Animator>()
        val from = data.levelFrom ?: INITIAL_LEVEL
        val to = data.levelTo
        var fromLevel = from
        // Both endpoints go through toProgress with the target level, so the minimum-2 rule
        // depends on levelTo, not on levelFrom.
        var fromProgress = toProgress(to, data.progressFrom)
        val toProgress = toProgress(to, data.progressTo)
        while (fromLevel != to) {
            val maxLevel = data.maxLevel
            val whiteTint = data.lightColor
            // Example with maxLevel 5, from 3 to 5: first INCREASE moves to level 4; then
            // INCREASE_TO_MAX fills the bar and jumps straight to 5. Reaching the last level below
            // max is checked before plain INCREASE so that final step fills to 100 instead of
            // resetting to 0.
            val direction = when {
                fromLevel == maxLevel - 1 && to >= maxLevel -> ProgressDirection.INCREASE_TO_MAX
                fromLevel >= maxLevel && to < maxLevel -> ProgressDirection.DECREASE_FROM_MAX
                fromLevel < to -> ProgressDirection.INCREASE
                fromLevel > to -> ProgressDirection.DECREASE
                else -> ProgressDirection.UNCHANGED
            }
            when (direction) {
                ProgressDirection.INCREASE_TO_MAX -> {
                    animators.add(createProgressAnimator(fromProgress, 100))
                    // `to` is at least maxLevel here, so only the next-level icon animates.
                    // Setting fromProgress to toProgress afterwards means no final animator is
                    // added, and the bar stays full.
                    animators.add(createLevelChangeAnimator(to, maxLevel, whiteTint))
                    fromLevel = to
                    fromProgress = toProgress
                }

                ProgressDirection.DECREASE_FROM_MAX -> {
                    // No level-change animator is added here. The icons are swapped immediately
                    // while the animation is being built, and the bar animates down from 100 only
                    // on the step that reaches `to`.
                    fromLevel--
                    fromProgress = if (to == fromLevel) {
                        animators.add(createProgressAnimator(100, toProgress))
                        toProgress
                    } else {
                        100
                    }
                    applyLevelImages( fromLevel, whiteTint)
                }

                ProgressDirection.INCREASE -> {
                    fromLevel++
                    val progress = createProgressAnimator(fromProgress, 100).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                // Snaps the bar back to empty after each full fill, so the next
                                // level's fill starts from 0.
                                binding.progressBar.progress = 0
                            }
                            override fun onAnimationStart(p0: Animator) = Unit
                            override fun onAnimationCancel(p0: Animator) = Unit
                            override fun onAnimationRepeat(p0: Animator) = Unit
                        })
                    }
                    animators.add(progress)
                    animators.add(createLevelChangeAnimator(fromLevel, maxLevel, whiteTint))
                    fromProgress = 0
                }

                ProgressDirection.DECREASE -> {
                    fromLevel--
                    val progress = createProgressAnimator(fromProgress, 0).apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                // Snaps the bar to full after each drain, so draining the lower
                                // level starts from 100.
                                binding.progressBar.progress = 100
                            }
                            override fun onAnimationStart(p0: Animator) = Unit
                            override fun onAnimationCancel(p0: Animator) = Unit
                            override fun onAnimationRepeat(p0: Animator) = Unit
                        })
                    }
                    animators.add(progress)
                    animators.add(createLevelChangeAnimator(fromLevel, maxLevel, whiteTint))
                    fromProgress = 100
                }

                ProgressDirection.UNCHANGED -> break
            }
        }
        // Adds the partial move inside the target level. Example: level 2 from 30 to 70 skips the
        // loop and produces a single 500 ms animator from 30 to 70.
        if (fromLevel == to && fromProgress != toProgress) {
            val progress = createProgressAnimator(fromProgress, toProgress)
            animators.add(progress)
        }
        val animatorSet = AnimatorSet().apply {
            // The steps play one after another in the order they were added; the caller starts the
            // set.
            playSequentially(animators)
        }
        return animatorSet
    }



    fun setProgressState(
        level: Int?,
        progress: Float?,
        whiteTint: Boolean,
    ) {
        // A null level shows the INITIAL_LEVEL icons, but toProgress still treats null as
        // non-initial for the minimum of 2.
        binding.progressBar.progress = toProgress(level, progress)
        applyLevelImages (level ?: INITIAL_LEVEL , whiteTint)
    }

    private fun applyLevelImages(
        level: Int,
        whiteTint: Boolean
    ) {
        // Levels 4 and above all share the level_4 icon, and the next-level icon stops at level_5.
        val levelDrawableRes = when (level) {
            0 -> R.drawable.sl_ic_level_0
            1 -> R.drawable.sl_ic_level_1
            2 -> R.drawable.sl_ic_level_2
            3 -> R.drawable.sl_ic_level_3
            else -> R.drawable.sl_ic_level_4
        }
        binding.level.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                levelDrawableRes
            )
        )
        val levelUpDrawableRes = when (level) {
            0 -> R.drawable.sl_ic_level_1
            1 -> R.drawable.sl_ic_level_2
            2 -> R.drawable.sl_ic_level_3
            3 -> R.drawable.sl_ic_level_4
            else -> R.drawable.sl_ic_level_5
        }
        binding.levelUp.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                levelUpDrawableRes
            )
        )
        // In the white variant the progress drawable is also replaced. In both variants, levels 5
        // and up swap the two icons' tints.
        if (whiteTint) {
            binding.level.imageTintList =
                ColorStateList.valueOf(
                    context.getThemeColor(
                        if (level >= 5) {
                            R.attr.slColorBrandTertiary
                        } else {
                            R.attr.slColorSurfacePrimary
                        },
                    ),
                )
            binding.progressBar.progressDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.basket_progress_drawable_white,
                )
            binding.levelUp.imageTintList =
                ColorStateList.valueOf(
                    context.getThemeColor(
                        if (level >= 5) {
                            R.attr.slColorSurfacePrimary
                        } else {
                            R.attr.slColorBrandTertiary
                        },
                    ),
                )
        } else {
            binding.level.imageTintList =
                ColorStateList.valueOf(
                    context.getThemeColor(
                        if (level >= 5) {
                            R.attr.slColorBrandTertiary
                        } else {
                            R.attr.slColorBrandHighlight
                        },
                    ),
                )
            binding.levelUp.imageTintList =
                ColorStateList.valueOf(
                    context.getThemeColor(
                        if (level >= 5) {
                            R.attr.slColorBrandHighlight
                        } else {
                            R.attr.slColorBrandTertiary
                        },
                    ),
                )
        }
    }

    companion object {
        internal const val INITIAL_LEVEL = 0

        /**
         * Any level other than INITIAL_LEVEL raises non-null progress to at least 2, and toInt
         * truncates fractions. Examples: level 1 with 0.5 gives 2, level 0 with 0.5 gives 0, level
         * null with 1 gives 2, and null progress gives 0.
         */
        fun toProgress(
            level: Int?,
            progress: Float?,
        ): Int {
            val actualProgress =
                if (level != INITIAL_LEVEL && progress != null) {
                    max(progress, 2F)
                } else {
                    progress
                }
            return actualProgress?.toInt() ?: 0
        }
    }
}
