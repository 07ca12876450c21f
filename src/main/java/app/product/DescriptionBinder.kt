package app.product

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.hm.monki.monkispace.R

class DescriptionBinder(
    private val description: String,
    private val onClick: () -> Unit
): (TextView) -> Unit {

    override fun invoke(view: TextView) {
        // The text appearance is set before the text, so the spans from the HTML draw on top of
        // this base style.
        view.setTextAppearance(R.style.SL_TextStyle_pSmall)

        // Collapse runs of line breaks into a single one and drop breaks that directly follow a paragraph tag
        val description = description
            .replace("(<br ?/?> *)+".toRegex(), "<br>")
            .replace("</?p><br>".toRegex(), "<p>")

        val spanned = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
        view.linksClickable = true
        // Link spans only respond to taps when a LinkMovementMethod is set.
        view.movementMethod = LinkMovementMethod.getInstance()
        // Trim drops the line breaks left at the edges by paragraph tags.
        view.text = spanned.trim()
        view.setOnClickListener { onClick() }
    }
}
