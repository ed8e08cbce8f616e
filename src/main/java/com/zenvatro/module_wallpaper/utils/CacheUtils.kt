/*
 * Keeps images in an app cache folder and copies JPEG files into the public DCIM Camera folder.
 * Call init before saveBitmap so imgCachePath points at the cache download folder. moveJpgToPublic
 * uses a MediaStore-based copy on Android 10 and later, and a direct file copy plus a media-scan
 * broadcast on older versions.
 */
package com.zenvatro.module_wallpaper.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.blankj.utilcode.util.FileUtils
import com.zenvatro.module_wallpaper.utils.mimetype.MimeUtils

import java.io.File
import java.io.FileOutputStream

object CacheUtils {
    /**
     * Ends with a separator, so callers only append a file name.
     */
    var imgCachePath: String =""

    fun init(context: Context) {
        imgCachePath  = context.cacheDir.path + File.separator+"download" +File.separator
        FileUtils.createOrExistsDir(imgCachePath)
    }



    /**
     * Writes lossless PNG named pdf plus position, so position 3 gives pdf3.png and replaces any
     * earlier file of that name. The bitmap is recycled afterwards and must not be reused. Any
     * exception yields an empty string instead of a path.
     */
    fun saveBitmap(bitmap: Bitmap, position: Int):String {
        try {
            val file = File(imgCachePath + "pdf" + position + ".png")
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            bitmap.recycle()
            return file.path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Camera subfolder of the public DCIM directory, ending with a slash.
     */
    fun getOutputFileRootDir(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera/"





    fun moveJpgToPublic(context: Context, file: File): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaUtils.copyImagePrivateToDCIM(context,
                MimeUtils.guessMimeTypeFromExtension("jpg"),file.path,file.name)
        } else {
            val realName = getOutputFileRootDir() + File.separator +
                    file.name
            val copyFile = FileUtils.copy(file.path, realName)
            // The scan broadcast is sent only after a successful copy, so the gallery indexes the
            // new file.
            if (copyFile) {
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(realName)))
                )
            }
            copyFile
        }
    }


}
