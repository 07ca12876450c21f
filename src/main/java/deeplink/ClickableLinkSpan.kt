/*
 * Clickable text span that runs the given action on tap and sets the underline on or off after the
 * default link styling.
 */
package deeplink

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableLinkSpan(
  private val underlined: Boolean,
  private val clickAction: () -> Unit,
) : ClickableSpan() {

  override fun onClick(widget: View) = clickAction()

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = underlined
  }
}
