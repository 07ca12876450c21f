/*
 * Shows a product description in an ExpandableProductSection titled from a string resource, with a
 * platform TextView drawing the text. The caller owns the expansion state, and onClick reaches
 * both the section and the TextView.
 */
package app.product

import android.widget.TextView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.hm.monki.monkispace.R
import app.productdetails.ExpandableProductSection

/**
 * The default modifier only adds 20dp of horizontal padding, and a caller's modifier replaces it
 * entirely.
 */
@Composable
fun ProductDescription(
    description: String,
    modifier: Modifier = Modifier.padding(horizontal = 20.dp),
    expanded: Boolean,
    onClick: () -> Unit
) {
    // Both the section and the text view's listener call onClick, so a tap on either toggles
    // expansion the same way.
    ExpandableProductSection(
        title = stringResource(R.string.sl_productDetails_description_label),
        expanded = expanded,
        onClick = onClick,
        content = {
            // The description is rendered by a classic Android view
            AndroidView(
                factory = { context -> TextView(context) },
                modifier = modifier.animateContentSize(),
                update = { textView ->
                    textView.text = description
                    textView.setOnClickListener { onClick() }
                }
            )
        }
    )
}
