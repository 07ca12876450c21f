package barcode

import logging.Logger
import java.nio.charset.StandardCharsets.UTF_8
import java.util.regex.Pattern

/**
 * Extracts fields from decoded barcodes.
 */
object BarcodeParser {

	/**
	 * Returns the digits that follow the identifier [tag] after a group separator,
	 * or `null` if the barcode has no such field.
	 */
	fun extractTagField(raw: ByteArray, tag: String, length: Length): String? {
		val fieldLength = when (length) {
			is Length.Fixed -> "{${length.length}}"
			is Length.Variable -> "+"
		}
		// Field digits must directly follow '|' and the identifier: Fixed(14) needs exactly 14
		// digits, Variable one or more.
		val pattern = Pattern.compile("\\|$tag(\\d$fieldLength)")
		// Group separator bytes (0x1D) are written as '|'
		val data: String = raw
			.joinToString(separator = "") { byte ->
				if (byte == 0x1d.toByte()) "|" else String(byteArrayOf(byte), UTF_8)
			}

		return pattern.matcher(data).run {
			// Only the first match is used; a field at the very start without a separator is not
			// found, hence ensureGroupSeparator.
			if (find(0))
				group(1)
			else
				null.also {
					Logger.debug("Failed to extract tag field with identifier=$tag from barcode")
				}
		}
	}

	sealed interface Length {

		object Variable : Length

		class Fixed(
			val length: Int = 14
		) : Length
	}

	/**
	 * Accepts only 22 characters with '0' at indexes 1 and 14; returns 12 characters: prefix(5),
	 * gender(1), setting(4), department(2).
	 */
	fun extractCode(barcode: String): String? =
		if (barcode.length == 22
			&& barcode.substring(1, 2) == "0"
			&& barcode.substring(14, 15) == "0"
			&& isValidCheckDigit(barcode)) {

			with(barcode) {
				val prefix = substring(2, 7)
				val setting = substring(7, 11)
				val gender = substring(11, 12)
				val department = substring(12, 14)
				"$prefix$gender$setting$department"
			}
		}
		else
			null

	private fun String.toIntArray(): List<Int> =
		map { s -> s.toString().toInt() }

	/**
	 * Checks the last digit as a mod-10 check digit over the preceding digits,
	 * weighted alternately by 3 and 1.
	 */
	fun isValidCheckDigit(code: String): Boolean =
		with (code.toIntArray()) {
			// Weights start at 3 from the left. For "12345670": 3+2+9+4+15+6+21 = 60, checksum 0,
			// valid. Non-digits throw NumberFormatException.
			val sum = dropLast(1).foldIndexed(0) { index, acc, digit ->
				when (index % 2) {
					0 -> acc + digit * 3
					else -> acc + digit
				}
			}
			// The outer % 10 turns a sum already divisible by 10 into 0, not 10.
			val checksum = (10 - (sum % 10)) % 10
			last() == checksum
		}

	/**
	 * Prepends a group separator symbol if necessary; ensures that the given [ByteArray] starts
	 * with the GS byte (`0x1D`.).
	 */
	fun ByteArray.ensureGroupSeparator(): ByteArray =
		if (getOrNull(0) == 0x1d.toByte()) this else byteArrayOf(0x1d) + this
}
