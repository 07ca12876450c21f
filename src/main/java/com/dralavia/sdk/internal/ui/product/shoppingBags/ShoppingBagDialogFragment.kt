/*
 * Shows the shopping bag as a bottom sheet whose Compose content is driven by
 * ShoppingBagViewModel. The view posts actions to the view model, and the view model's navigation
 * destinations come back here. Each destination becomes navigating up, a retry dialog or a pay-now
 * basket transfer, unless a caller-supplied override claims it first.
 */
package com.dralavia.sdk.internal.ui.product.shoppingBags

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import app.dialog2.SingleDialogHolder
import app.dialog2.createRetryDialog
import app.ui.extensions.collectFlow
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.navigation.navigateSafely
import app.shoppingbag.ActionEvent
import app.shoppingbag.AdditionalItemAction
import app.shoppingbag.ContinueClick
import app.shoppingbag.ShoppingBagAction
import app.shoppingbag.ShoppingBagDialog
import app.shoppingbag.ShoppingBagToBasketTransferArgs
import app.shoppingbag.ShoppingBagViewModel
import app.theme.SlTheme

internal class ShoppingBagDialogFragment
/**
 * JvmOverloads also generates a no-argument constructor, and a fragment recreated through it has
 * no override, so every action takes the default handling.
 */
@JvmOverloads constructor(
    private val navigationOverride: ((ShoppingBagAction) -> Boolean)? = null
) : BottomSheetDialogFragment() {

    private val viewModel: ShoppingBagViewModel by viewModels()

    private val dialogLauncher = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The navigation bar gets this color so it matches the sheet's surface; only this dialog's
        // window changes, not the activity's.
        val color = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
        dialog.window?.apply {
            setStatusBarsLight(false)
            setNavigationBarsLight(true)
            navigationBarColor = color
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A bare ComposeView is returned here and its content is set in onViewCreated, which casts
        // the view back to ComposeView.
        return ComposeView(requireContext())
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigationDestinations) {
            // Default handling runs unless the override reports the action as handled
            if (navigationOverride?.invoke(it) != true) {
                when (it) {
                    is ContinueClick -> findNavController().navigateUp()
                    is ActionEvent -> {
                        // The retry dialog's retry action runs the callback carried by the event.
                        dialogLauncher.showDialog(
                            createRetryDialog(
                                onRetry = it.onAction,
                            ),
                        )
                    }

                    is AdditionalItemAction -> {
                        // The quantity is null when the action carries no additional item, so
                        // PayNow then receives null.
                        val payNow = TransferType.PayNow(it.additionalItem?.quantity)
                        navigateSafely(
                            ShoppingBagToBasketTransferArgs(
                                payNow,
                            )
                        )
                    }
                }
            }
        }

        (view as ComposeView).setContent {
            // Content is rendered in SlTheme and a Surface, and view actions go straight to the
            // view model's postViewAction.
            SlTheme {
                Surface {
                    ShoppingBagDialog(
                        postViewAction = viewModel::postViewAction,
                        uiState = viewModel.uiState,
                    )
                }
            }
        }
    }
}
