package com.zenvatro.module_wallpaper.utils.mimetype

object MimeUtils {
    private val imageTypes = mapOf("jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png")

    /** The image MIME type of a file extension, or null for one it doesn't know. */
    @JvmStatic
    fun guessMimeTypeFromExtension(extension: String?): String? = imageTypes[extension?.lowercase()]
}
