package com.zenvatro.module_wallpaper.utils

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

object MediaUtils {
    /** Copies the private file at path into the gallery's DCIM as name (Android Q and later); false when it can't. */
    @JvmStatic
    fun copyImagePrivateToDCIM(context: Context, mimeType: String?, path: String, name: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            context.contentResolver.openOutputStream(uri)!!.use { out -> File(path).inputStream().use { it.copyTo(out) } }
            true
        } catch (e: IOException) {
            false
        }
    }
}
