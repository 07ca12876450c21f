package media

import android.content.Context
import android.net.Uri

/** Address of a raw resource looked up by its name. */
object RawResourceUri {
    fun of(context: Context, name: String): Uri =
        Uri.parse("android.resource://${context.packageName}/raw/$name")
}
