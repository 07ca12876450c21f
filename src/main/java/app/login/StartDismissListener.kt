/*
 * Once the dialog closes, puts the start screen's view model into the loading state, then launches
 * navigation to the next fragment in the view model's scope.
 */
package app.login

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.hm.dralavia.onboarding.StartFragment
import kotlinx.coroutines.launch

class StartDismissListener(
    val fragment: StartFragment,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        fragment.let { frag ->
            val vm = frag.viewModel
            // Loading is set before the coroutine starts, so progress shows while the navigation
            // call suspends.
            vm.mutableViewState.value = vm.uiState.value.copy(isLoading = true)
            vm.viewModelScope.launch {
                vm.navigateToNextFragment()
            }
        }
    }
}
