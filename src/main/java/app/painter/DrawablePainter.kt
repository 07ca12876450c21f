package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws the given [drawable].
 */
class DrawablePainter(internal val drawable: Drawable) : Painter(), RememberObserver {
    // Bumped by the callback on invalidation; read in onDraw to trigger a redraw
    internal val invalidateTick = mutableStateOf(0)
    /**
     * Holds Size.Unspecified when the drawable has no intrinsic size. The callback refreshes it on
     * every invalidation, so intrinsicSize follows size changes.
     */
    internal val size = mutableStateOf(drawable.size)

    /**
     * Created once and reused across remember and forget cycles. onForgotten detaches it from the
     * drawable but keeps the instance.
     */
    private val callback by lazy {
        DrawableCallback(this)
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // Convert Compose color filter to Android color filter.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0f..1f to 0..255, for example 0.5f becomes 127.5 and rounds to 128. The coerce
        // keeps out-of-range alphas inside the drawable's range.
        val alphaInt = (alpha * 255).roundToInt().coerceIn(0, 255)
        drawable.alpha = alphaInt
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Convert Compose layout direction to Android layout direction.
        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        drawable.setLayoutDirection(direction)
        return true
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        // Reading this ensures that we invalidate when invalidateDrawable is called
        invalidateTick.value

        drawIntoCanvas { canvas ->
            // need to update the drawable's bounds to the current size
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            // Restores any canvas state that the drawable changes while drawing.
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }

    override fun onRemembered() {
        callback.let {
            // The callback is attached before setVisible(true, true) so that invalidations from
            // restarting reach the painter.
            drawable.callback = it
            drawable.setVisible(true, true)
        }
        if (drawable is Animatable) drawable.start()
    }

    override fun onForgotten() {
        // Teardown runs in reverse order of onRemembered: stop, hide, then detach the callback.
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() {
        // Runs the same teardown as onForgotten.
        onForgotten()
    }

    init {
        // Start with the intrinsic bounds when the drawable has an intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }
}
