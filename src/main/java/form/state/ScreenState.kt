package form.state

import app.cart.quantity.FormState
import com.dralavia.sdk.internal.repository.UserDetails

internal sealed interface ScreenState {
    fun hasUnsavedChanges(): Boolean

    object IdleState : ScreenState {
        override fun hasUnsavedChanges(): Boolean = false
    }

    data class Main(
        val savedUserDetails: UserDetails,
        val formState: FormState = AddressFormFields.empty,
        val isLoading: Boolean = false
    ) : ScreenState {
        /**
         * An untouched form built by createFormState(savedUserDetails) matches pair for pair; any
         * edited value makes the lists differ.
         */
        override fun hasUnsavedChanges(): Boolean {
            val initialUserDetails: UserDetails = savedUserDetails

            val initialFormState = AddressFormFields.builder.createFormState(initialUserDetails)
                .allFields
                .map { Pair(it.type, it.value) }
            // Compare the saved details with the current form as type/value pairs
            val formState = this.formState.allFields.map { Pair(it.type, it.value) }

            // List equality is positional, so reordered fields also count as changed.
            return initialFormState != formState
        }
    }
}
