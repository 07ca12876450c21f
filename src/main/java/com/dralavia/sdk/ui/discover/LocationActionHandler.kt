/*
 * Text-change callback that drops selection and composition, forwarding only the text as
 * SearchQueryChanged.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.ui.text.input.TextFieldValue

class LocationActionHandler(
    private val onAction: (DiscoverAction) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        onAction(DiscoverAction.SearchQueryChanged(value.text))
    }
}
