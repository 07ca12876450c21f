/*
 * Loads a drawable resource as a Compose painter and passes it to a composable callback.
 */
package barcode

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun renderAction(@DrawableRes id: Int, action: @Composable (Painter) -> Unit) {
	val context = LocalContext.current
	val drawable = AppCompatResources.getDrawable(context, id)
	rememberDrawablePainter(drawable)
		.apply {
			// Painters reporting Size.Unspecified are skipped, so action never runs for them.
			if (intrinsicSize != Size.Unspecified) {
				action(this)
			}
		}
}
