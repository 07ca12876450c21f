/*
 * Serves several profile views with one click listener chosen by type: type 0 acts as back
 * navigation, every other type triggers logout.
 */
package profile

import android.view.View
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment
import com.dralavia.sdk.internal.ui.profile.UserProfileViewModel
import app.config.SlSessionState

internal class UserProfileClickListener(
    private val type: Int,
    private val userProfileFragment: UserProfileFragment
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = userProfileFragment.viewModel
                // If the VelnoRo mode now differs from the view model's recorded initial value,
                // navigation goes to Main instead of Back.
                if (viewModel.initialVelnoRoEnabled != SlSessionState.isVelnoRoEnabled()) {
                    viewModel.navigateTo(UserProfileViewModel.Main)
                } else {
                    viewModel.navigateTo(UserProfileViewModel.Back)
                }
            }

            else -> userProfileFragment.viewModel.onLogoutButtonClicked()
        }
    }
}
