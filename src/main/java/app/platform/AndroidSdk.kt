package app.platform

class AndroidSdk : uk.a_2() {
    object SdkVersion {
        // Android API level read reflectively; null when unavailable or not positive.
        @JvmField
        val sdkVersion: Int? =
            try {
                // Reflection keeps this usable off Android; any lookup failure gives null instead
                // of throwing.
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (_: Throwable) {
                null
            }.takeIf { it != null && it > 0 }
    }
}
