/*
 * Draws a full-screen, scrollable column with a titled top bar and one chevron row per showcase
 * type. Both the back click and the row clicks go out as UiAction values through onAction.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.modifiers.screenInsetsPadding
import app.previews.renderActionItem
import app.previews.ItemTrailing
import app.previews.TopBar
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseType
import com.dralavia.sdk.internal.ui.developer.sollaVik.SollaVikViewModel.UiAction

@Composable
internal fun SollaVikScreen(onAction: (UiAction) -> Unit) {
	// Insets padding sits before verticalScroll, so it pads the scroll container itself rather
	// than the scrolled content.
	Column(
		modifier = Modifier
			.fillMaxSize()
			.screenInsetsPadding()
			.verticalScroll(rememberScrollState())
	) {
		TopBar("Theme Explorer") { onAction(UiAction.BackClick) }
		// Rows follow enum declaration order, so a new ShowcaseType constant appears here with no
		// other change.
		ShowcaseType.values().forEach { showcase ->
			renderActionItem(
				actionType = ItemTrailing.ChevronTrailing,
				text = showcase.title,
				onClick = { onAction(UiAction.ClickShowcase(showcase)) },
			)
		}

	}
}
