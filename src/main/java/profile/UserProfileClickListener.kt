package profile

import android.view.View
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment
import com.dralavia.sdk.internal.ui.profile.UserProfileViewModel
import app.config.SlSessionState

class UserProfileClickListener(
    private val type: Int,
    private val userProfileFragment: UserProfileFragment
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 handles back navigation; every other value logs the user out.
        when (type) {
            0 -> {
                val viewModel = userProfileFragment.viewModel
                // A personal shopper mode that differs from its value on opening sends Main;
                // otherwise Back.
                if (viewModel.initialVelnoRoEnabled != SlSessionState.isVelnoRoEnabled()) {
                    viewModel.onEvent(UserProfileViewModel.Main)
                } else {
                    viewModel.onEvent(UserProfileViewModel.Back)
                }
            }

            else -> userProfileFragment.viewModel.onLogoutButtonClicked()
        }
    }
}
