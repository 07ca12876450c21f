/*
 * Shows text that copies its whole string to the clipboard on a long press and confirms with a
 * short toast, but only on API level 32 and below.
 */
package app.ui.product

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

@Composable
fun CopyOnLongClickText(
    text: String,
    style: TextStyle,
    color: Color
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    Text(
        text = text,
        modifier = Modifier
            .pointerInput(text) {
                detectTapGestures(
                    onLongPress = {
                        clipboard.setText(AnnotatedString(text))
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            },
        style = style,
        color = color
    )
}
