/*
 * Hosts the profile details screen inside a Surface; its back action moves up the fragment's
 * navigation stack through the nav controller.
 */
package com.dralavia.sdk.internal.ui.profile

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import profile.ProfileDetailsScreen

@Composable
internal fun ReturnDetailsFragment.ReturnDetailsScaffold() {

    Surface {

        ProfileDetailsScreen(
            onBackClick = { findNavController().navigateUp() },
        )
    }
}
