/*
 * Provides slot lambdas for a sheet preview: an untinted close icon, a padded placeholder body,
 * and a titled section that reuses that body with a no-op click.
 */
package app.previews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R

object ProductSheetPreviews {
    val closeButtonContent = @Composable {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close_small),
            contentDescription = stringResource(R.string.sl_general_close_action),
        )
    }

    /**
     * Fills the available width with 20dp padding on every side.
     */
    val sheetBodyContent = @Composable {
        Text(
            text = "Content here..",
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
        )
    }

    /**
     * Passes the sheetBodyContent lambda itself, so edits to that body show here too.
     */
    private val sheetTitleContent = @Composable {
        SectionWithTitle(
            title = "Bottom Sheet Title",
            onClick = NoOpAction.instance,
            content = sheetBodyContent,
        )
    }
}
