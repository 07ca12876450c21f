/*
 * Wraps the store selector content in a Material Surface so it takes the theme's surface
 * background and content colours.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class StoreSelectorSurfaceLambda(
	private val fragment: DeveloperSettingsStoreSelectorFragment
) {
	@Composable
	operator fun invoke() {
		Surface {
			StoreSelectorContentLambda(fragment)()
		}
	}
}
