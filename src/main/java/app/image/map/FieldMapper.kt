/*
 * Unwraps a SourceData to its value; any other input type throws ClassCastException.
 */
package app.image.map

import app.image.request.ImageContext
import app.source.SourceData

internal class FieldMapper : Mapper {
  override fun map(data: Any, imageContext: ImageContext): Any? {
    data as SourceData
    return data.value
  }
}
