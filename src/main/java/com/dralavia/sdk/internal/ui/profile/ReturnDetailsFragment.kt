/*
 * Hosts the Compose return-details screen in a fragment: onCreateView returns a bare ComposeView,
 * and onViewCreated sets its content to ReturnDetailsScaffold wrapped in SlTheme.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.SlTheme

class ReturnDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as ComposeView)
            .setContent {
                SlTheme {
                    ReturnDetailsScaffold()
                }
            }
    }
}
