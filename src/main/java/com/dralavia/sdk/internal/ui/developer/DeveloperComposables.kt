/*
 * Groups the sample settings screen and the restart notice lambdas under one object.
 */
package com.dralavia.sdk.internal.ui.developer

internal object DeveloperComposables {
    val SettingsScreenComposable = SettingsScreenContent
    val RestartNoticeComposable = RestartNoticeContent
}
