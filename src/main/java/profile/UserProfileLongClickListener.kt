/*
 * Long-pressing the view opens the user-token login dialog by copying the login state with
 * showDialog set.
 */
package profile

import android.view.View
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment

internal class UserProfileLongClickListener(private val userProfileFragment: UserProfileFragment) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        userProfileFragment.viewModel.userTokenLoginState =
            userProfileFragment.viewModel.userTokenLoginState.copy(showDialog = true)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
