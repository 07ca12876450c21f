package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

// Content of the "check again" text button.
internal val CheckAgainButtonLabel: @Composable RowScope.() -> Unit = {
    val text: String = stringResource(R.string.sl_alneToModal_checkAgain_action)
    Text(
        text,
        style = LocalTypography.current.pExtraSmall
            .copy(textDecoration = TextDecoration.Underline)
    )
}
