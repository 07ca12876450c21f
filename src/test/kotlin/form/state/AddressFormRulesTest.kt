/*
 * Tests the address form's rules. Each value is entered into the empty form, and its field is then
 * re-checked as it is when the field loses focus. A screen counts as having unsaved changes only
 * once a field differs from the form built from the saved user.
 */
package form.state

import app.cart.quantity.FieldType
import app.repository.UserDetailsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AddressFormRulesTest {
    private val form = AddressFormFields.empty

    /** Types [value] into the field, then checks it as the form does when the field loses focus. */
    private fun enter(type: FieldType, value: String) =
        form.withValue(form.getField(type), value).let { it.withFieldReset(it.getField(type)).getField(type) }

    @Test
    fun requiredFieldsUsStateAndFiveCharacterPostCode() {
        // The !! turns a hasError left null into a NullPointerException, which fails the test.
        assertTrue(enter(FieldType.Name, "").hasError!!)
        assertTrue(enter(FieldType.State, "XX").hasError!!)
        assertFalse(enter(FieldType.State, "NY").hasError!!)
        assertTrue(enter(FieldType.PostCode, "1234").hasError!!)
        assertFalse(enter(FieldType.PostCode, "12345").hasError!!)
    }

    @Test
    fun phoneIsRewrittenInInternationalFormOrMarkedWrong() {
        // Ten digits come back with +1 and dashes, while two digits cannot be formatted and are
        // marked wrong.
        assertEquals("+1 201-555-0123", enter(FieldType.Phone, "2015550123").value)
        assertTrue(enter(FieldType.Phone, "12").hasError!!)
    }

    @Test
    fun onlyAnEditedFormHasUnsavedChanges() {
        val user = UserDetailsMapper.SAMPLE_USER
        val saved = AddressFormFields.builder.createFormState(user)
        assertFalse(ScreenState.Main(user, saved).hasUnsavedChanges())
        val edited = saved.withValue(saved.getField(FieldType.City), "Elsewhere")
        assertTrue(ScreenState.Main(user, edited).hasUnsavedChanges())
    }
}
