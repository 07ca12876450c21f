/*
 * Checks BarcodeParser on three jobs. It reads tagged fields from a Data Matrix payload once a
 * group separator is ensured, and extracts a code from a 22-digit string. It also tests the check
 * digit.
 */
package barcode

import barcode.BarcodeParser.Length
import barcode.BarcodeParser.ensureGroupSeparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeParserTest {
    private fun field(raw: String, tag: String, length: Length) =
        BarcodeParser.extractTagField(raw.toByteArray().ensureGroupSeparator(), tag, length)

    @Test
    fun dataMatrixReadsFixedGtinAndVariableSerial() {
        val raw = "01050123456789001234\u001d211234567"
        assertEquals("05012345678900", field(raw, "01", Length.Fixed()))
        assertEquals("1234567", field(raw, "21", Length.Variable))
        // Only 13 digits follow the tag here, one short of the 14 a fixed field took above, so no
        // field is read.
        assertNull(field("010501234567890", "01", Length.Fixed()))
        assertNull(field(raw, "10", Length.Variable))
    }

    @Test
    fun itfCodeTakesPrefixGenderSettingDepartment() {
        assertEquals("123450678912", BarcodeParser.extractCode("2012345678901200000004"))
        // A changed final digit, a non-zero digit inside the run of zeros, or one digit fewer each
        // make extraction return null.
        assertNull(BarcodeParser.extractCode("2012345678901200000005"))
        assertNull(BarcodeParser.extractCode("2012345678901230000004"))
        assertNull(BarcodeParser.extractCode("201234567890120000004"))
    }

    @Test
    fun checkDigitIsMod10WeightedThreeOne() {
        // Weighting the first seven digits 3 and 1 from the right gives 21+6+15+4+9+2+3 = 60, so
        // only a final 0 completes a multiple of ten.
        assertTrue(BarcodeParser.isValidCheckDigit("12345670"))
        assertFalse(BarcodeParser.isValidCheckDigit("12345671"))
        // Two bytes led by the separator stay two bytes.
        assertEquals(2, byteArrayOf(0x1d, 0x31).ensureGroupSeparator().size)
    }

    @Test(expected = NumberFormatException::class)
    fun checkDigitRejectsNonDigits() {
        BarcodeParser.isValidCheckDigit("1234A670")
    }
}
