package app.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.a_2
import app.common.formatText

@Composable
fun ProductTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    // The same style is given to formatText and to Text, so both use the same typography.
    Text(
        text = formatText(text, a_2.o().productTitleMedium),
        modifier = modifier.background(a_2.l().surfacePrimary).padding(horizontal = 6.dp, vertical = 4.dp),
        color = a_2.l().textPrimary,
        style = a_2.o().productTitleMedium
    )
}
