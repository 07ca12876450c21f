/*
 * Shows a vertical list of attribution entries built from a resource id in session state. A
 * circular close button navigates up.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.attribution.AttributionAdapter
import com.dralavia.sdk.databinding.SlFragmentAttributionsBinding
import app.config.SlSessionState
import viewbinding.viewBinding
import app.ui.extensions.clipToCircle
import ui.listeners.InsetsPaddingListener

class AttributionsFragment : Fragment() {
    val binding by viewBinding(SlFragmentAttributionsBinding::bind)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SlFragmentAttributionsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button's inner button is clipped to a circle and pops back to the previous
        // destination on click.
        with(binding.closeButton) {
            this.button.clipToCircle()
            button.setOnClickListener { findNavController().navigateUp() }
        }

        binding.licenseList.layoutManager = LinearLayoutManager(view.context)
        // When attributionsResId is null the adapter is null and the list shows nothing. Otherwise
        // the id is converted with toInt before it reaches AttributionAdapter.
        binding.licenseList.adapter = SlSessionState.sessionHelper.attributionsResId?.let {
            AttributionAdapter(view.context, it.toInt())
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            view, InsetsPaddingListener(this, 1)
        )


    }
}
