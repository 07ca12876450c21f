/*
 * Chooses the slide direction for an animated integer count from whether the count fell or rose.
 */
package app.cart.quantity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

/**
 * A drop such as 3 to 2 brings the new value in from above while the old one leaves downward; a
 * rise or an equal value reverses this, and the unclipped SizeTransform lets both draw outside the
 * bounds while they slide.
 */
internal val CountTransition: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    (if (initialState > targetState){
        (slideInVertically { -it } + fadeIn()).togetherWith(
                slideOutVertically { it } + fadeOut()
        )
    } else{
        (slideInVertically { it } + fadeIn()).togetherWith(
            slideOutVertically { -it } + fadeOut()
        )
    }).using(SizeTransform(clip = false))
}
