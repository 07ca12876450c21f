package app.image.map

import android.content.res.Resources
import android.net.Uri
import app.image.request.ImageContext

/**
 * 负责将 int 类型的资源 ID 转换为 android.resource Uri（类型为 Uri）。
 * 非资源 ID 返回 null。
 */
internal class ResourceIdToUriMapper : Mapper {
  override fun map(data: Any, imageContext: ImageContext): Any? {
    // 获取资源 ID
    val id = (data as Number).toInt()
    // 检查该资源 ID 是否有效（应用资源表中存在对应条目）
    val context = imageContext.context
    val resources = context.resources
    // An ID missing from this app's resource table yields null instead of a Uri.
    return if(resources.getResourceEntryNameOrNull(id) != null)
      Uri.parse("android.resource://${context.packageName}/$id")
    else null
  }
}

/**
 * Turns NotFoundException into null so invalid IDs never throw.
 */
private fun Resources.getResourceEntryNameOrNull(id: Int): String? = try {
  getResourceEntryName(id)
} catch(throwable: Resources.NotFoundException) {
  null
}
