/*
 * Shows a Compose-built developer settings screen and carries out the navigation events its view
 * model emits. onCreateView returns an empty ComposeView. onViewCreated then subscribes to the
 * view model's navigation flow, asks it to refresh, and sets the themed content. Events either go
 * back, recreate the activity, open the store selector, or restart the app. The restart path posts
 * a notification that launches the app and then ends the process, asking for the notification
 * permission first when the check fails on newer Android versions.
 */
package com.dralavia.sdk.internal.ui.developer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.hm.monki.monkispace.R
import app.config.SlSessionState
import app.theme.SlTheme
import app.ui.extensions.collectFlow
import kotlin.system.exitProcess

class DeveloperSettingsFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(); it supplies the navigation flow and receives the
     * Refresh action.
     */
    internal val viewModel: DeveloperSettingsViewModel by viewModels()
    /**
     * Registered as a property initializer so registration happens before the fragment is created;
     * the callback ignores the grant result and posts the notification either way, which also ends
     * the process.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        showDeveloperNotification()
    }

    // Posts a notification that relaunches the app, then terminates the process
    @SuppressLint("MissingPermission")
    private fun showDeveloperNotification(): Nothing {
        val context = requireContext()
        // The channel id "12345" must match the id given to NotificationCompat.Builder below so
        // the notification is posted on this high-importance channel.
        val channel = NotificationChannel(
            "12345",
            "Developer notification channel",
            NotificationManager.IMPORTANCE_HIGH,
        )
        channel.description = "Channel used to deliver developer notifications"

        val systemNotificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        systemNotificationManager.createNotificationChannel(channel)

        val packageName = context.packageName
        // Launch intent of this same package, so tapping the notification starts the app again
        // after the process has exited.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        val pendingIntent = PendingIntent.getActivity(
            context,
            999,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )

        val builder = NotificationCompat.Builder(context, "12345")
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setContentTitle("Dev settings have been applied")
        builder.setContentText("Click here or launch the app")
        builder.setSmallIcon(R.drawable.slEmpty)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setContentIntent(pendingIntent)
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        val notificationManager = NotificationManagerCompat.from(context)
        // Notification id 12345 is fixed, so a repeated restart replaces the earlier notification
        // instead of adding a second one.
        notificationManager.notify(12345, builder.build())
        // Ends the process with status 1 right after posting; the Nothing return type tells
        // callers that control never comes back.
        exitProcess(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returned empty; onViewCreated casts the view back to ComposeView and fills it, so this
        // must stay a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps each navigation event to one action; RestartMainActivity only recreates the hosting
        // activity, while RestartApplication ends the whole process.
        collectFlow(viewModel.navigationFlow) { event ->
            when (event) {
                DeveloperSettingsViewModel.ViewEvent.Back -> {
                    findNavController().navigateUp()
                }

                is DeveloperSettingsViewModel.ViewEvent.RestartMainActivity -> {
                    requireActivity().recreate()
                }

                is DeveloperSettingsViewModel.ViewEvent.RestartApplication -> {
                    // Because showDeveloperNotification never returns, the code after this if runs
                    // only when the permission check fails.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        showDeveloperNotification()
                    }
                    // On TIRAMISU and later the permission is requested at runtime and the
                    // launcher callback posts the notification; on older versions it is posted
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        showDeveloperNotification()
                    }
                }

                DeveloperSettingsViewModel.ViewEvent.StoreSelector -> {
                    findNavController().navigate(
                        R.id.developerSettingsToDeveloperSettingsStoreSelector,
                        Bundle(),
                        null,
                    )
                }
            }
        }

        // Asks the view model to reload its state each time the view is created.
        viewModel.postViewAction(DeveloperSettingsViewModel.ViewAction.Refresh)

        (view as ComposeView).setContent {
            // DeveloperSettingsFragmentContent is constructed with the fragment argument, and the
            // result is invoked at once to emit the UI inside the theme.
            SlTheme {
                DeveloperSettingsFragmentContent(
                    fragment = this,
                )()
            }
        }
    }
}
