/*
 * Orders scanned barcodes by their y value, ascending, via compareValues.
 */
package barcode

import barcode2.CameraBarcodeScanner.Barcode
import java.util.Comparator

class EntryComparator : Comparator<Barcode> {
	override fun compare(first: Barcode, second: Barcode): Int =
		compareValues(first.y, second.y)
}
