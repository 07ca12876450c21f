package app.image.map

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.image.request.ImageContext

/**
 * 负责解析格式为 "android.resource://{packageName}/{type}/{entry}" 的 android.resource Uri（类型为 Uri），
 * 将其归一化为包含资源整型 ID 的 android.resource Uri（仍为 Uri 类型）。
 * 非资源 Uri 返回 null。
 */
internal class ResourceUriMapper : Mapper {
  override fun map(data: Any, imageContext: ImageContext): Any? {
    // 获取 Uri 类型参数
    val uri = data as Uri
    // 判断 Uri 是否为 android.resource 格式
    if (!uri.isAndroidResourceUri()) return null
    // 解析资源 ID：使用 type/name 对应的包内资源 ID
    val resId = resolveResourceId(uri, imageContext)
    // 归一化为 android.resource://{packageName}/{id} 的 Uri，仍为 Uri 类型
    return Uri.parse("android.resource://${uri.authority.orEmpty()}/$resId")
  }

  /** 校验 Uri 是否为 android.resource 格式且包含有效包名与路径。 */
  private fun Uri.isAndroidResourceUri(): Boolean {
    // 校验 scheme 是否为 android.resource
    if (scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return false
    // 校验包名 host 不为空
    if (authority.isNullOrBlank()) return false
    // 校验路径段数量为 2（type/entry 结构）
    return pathSegments.size == 2
  }

  /**
   * 解析资源整型 ID。
   * - path 为 "/{type}/{name}" 时通过 [Resources.getIdentifier] 获取包内资源 ID。
   * 前提: path 的段数量必须为2
   */
  private fun resolveResourceId(uri: Uri, imageContext: ImageContext): Int {
    // 按 "/" 分隔形成段数组 [type, entry]
    val segments = uri.pathSegments
    // 通过包管理器查找对应的资源 ID
    val packageName = uri.authority.orEmpty()
    // Throws PackageManager.NameNotFoundException when the authority names a package that is not
    // installed.
    val packageResources = imageContext.context.packageManager.getResourcesForApplication(packageName)
    val type = segments[0]
    val entry = segments[1]
    // getIdentifier returns ID_NULL (0) when nothing matches, which error() turns into
    // IllegalStateException. For example, {pkg}/drawable/icon becomes {pkg}/{numeric id}.
    return packageResources.getIdentifier(entry, type, packageName).takeIf { it != Resources.ID_NULL }
      ?: error("Invalid android.resource URI: $uri")
  }
}
