/*
 * Modal bottom sheet that previews one text style by drawing a fixed sample paragraph in it,
 * passed through applyTextCase, or a notice when no style is set. The show flag in the UI state is
 * never read here, so the caller decides when to compose the sheet, and dismissal is passed to the
 * caller's onDismissRequest.
 */
package app.typography.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TypographyBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    uiState: TypographyBottomSheetUiState,
) {
    // The container color comes from the SlLocals color composition local, so it follows whichever
    // palette is provided above.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        containerColor = SlLocals.LocalSlColors.current.surfacePrimary
    ) {
        // The let block returns Text's Unit result, which is never null, so the fallback Text
        // after ?: runs only when style itself is null.
        uiState.style?.let { style ->
            Text(
                text = 
                    ("Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                            "Aenean nibh mi, mattis vestibulum congue in, porta eu est. " +
                            "Praesent nec lacinia nisl. Duis quis volutpat felis. " +
                            "Donec dolor tortor, aliquam at laoreet non, tristique sed nisl. " +
                            "Aenean vulputate in felis non maximus. " +
                            "Maecenas feugiat libero ut nunc porttitor, " +
                            "in lobortis nunc luctus").applyTextCase(
                    style
                ),
                modifier = Modifier.padding(16.dp),
                style = style
            )
        } ?: Text(
            text = "Something is wrong! Style is null.",
            modifier = Modifier.padding(16.dp)
        )
    }
}
