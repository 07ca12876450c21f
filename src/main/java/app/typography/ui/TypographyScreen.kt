/*
 * Shows a small hint line above a padded lazy list with one row per style pair passed in, and
 * opens a bottom sheet for a chosen style. One remembered state holder links them: each row
 * receives it, and the sheet is composed only while its show flag is set and its style is
 * non-null.
 */
package app.typography.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.SlSessionState

object TypographyScreen {

    private val samples: List<Pair<String, TextStyle>> = with(SlSessionState.sessionHelper.theme.typography) {
        listOf( Pair("h1", h1), Pair("h2", h2),
            Pair("h3", h3) )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(data: List<Pair<String, TextStyle>>) {
        // Remembered so the selection survives recomposition; it is handed to every row and
        // replaced whole when the sheet is dismissed.
        val typographyState = remember {
            mutableStateOf(TypographyBottomSheetUiState())
        }

        val state = rememberModalBottomSheetState()

        Text("Tips : Click on the typography item to see a sample text in that style",
            modifier = Modifier.padding(16.dp), fontSize = 10.sp)
        LazyColumn(contentPadding = PaddingValues(16.dp)) {
            // Builds a TypographyListItems from the full list and shared state, then invokes it
            // with this item scope and the row index.
            itemsIndexed(data) { i, _ ->
                TypographyListItems(data, typographyState)(this, i)
            }
        }

        if (typographyState.value.show) {
            typographyState.value.run {
                if (style != null) {
                    // Dismissal keeps the current style but passes false, swapping in a new state
                    // object rather than mutating the old one.
                    TypographyBottomSheet(
                        onDismissRequest = {
                            typographyState.value = TypographyBottomSheetUiState(typographyState.value.style, false)
                        },
                        sheetState = state,
                        uiState = typographyState.value
                    )
                }
            }
        }
    }
}
