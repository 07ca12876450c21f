/*
 * Wraps the check for showing the camera-permission rationale from an Activity, and starting an
 * activity from any Context.
 */
package ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat

fun Activity.shouldShowCameraPermissionRationale(): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)

fun Context.startApplication(intent: Intent) = startActivity(intent)
