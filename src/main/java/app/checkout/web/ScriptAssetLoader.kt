/*
 * Reads the bundled delivery script asset as text on every call and closes the stream afterwards.
 */
package app.checkout.web

import android.content.Context

/**
 * 从资产文件夹获取ingrid脚本
 */
internal class ScriptAssetLoader(private val context: Context): () -> String {
  override fun invoke(): String = context.assets.open("IngridCheckoutDeliveryOptionsScript.js")
    .bufferedReader().use { it.readText() }
}
