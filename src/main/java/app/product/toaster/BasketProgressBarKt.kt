/*
 * Hosts the view-based basket progress bar inside Compose and plays its whole animation once, when
 * the view is first created. AndroidView runs the factory only at creation, so later changes to
 * data do not restart the animation.
 */
package app.product.toaster

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.basket2.BasketProgressBarData
import com.dralavia.sdk.internal.ui.view.BasketProgressBar

@Composable
fun BasketProgressBar(data: BasketProgressBarData, onAnimationEnd: () -> Unit) {
    AndroidView(factory = { c ->
        val bar = BasketProgressBar(c, null)
        AnimatorSet().apply {
            // The order is fade in, then the basket animation built from data, then a fade-out
            // from alpha 1 to 0.
            play(bar.fadeInAnimator)
                .before(bar.createBasketAnimation(data))
                .before(ObjectAnimator.ofFloat(bar, View.ALPHA, 1f, 0f).apply {
                    duration = 150L
                    // The bar stays visible for 2000 ms after the basket animation, then fades out
                    // over 150 ms.
                    startDelay = 2000L
                    // onAnimationEnd fires after the fade-out, so it marks the end of the whole
                    // sequence.
                    addListener(ProgressAnimatorListener(endCallback = onAnimationEnd))
                })
            // Sets the starting state before start(). A missing levelFrom or progressFrom falls
            // back to 0.
            bar.setProgressState(
                level = data.levelFrom ?: 0,
                progress = data.progressFrom ?: 0f,
                whiteTint = false
            )
            start()
        }
        bar
    }, modifier = Modifier.fillMaxWidth())
}
