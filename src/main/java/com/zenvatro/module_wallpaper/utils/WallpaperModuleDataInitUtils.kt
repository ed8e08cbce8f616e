/*
 * Sets up the file downloader and the image cache, then parses the wallpaper catalog from a
 * bundled JSON asset on an IO thread. The result is published through three shared properties: the
 * flat list, a map keyed by category, and the ordered category names. init returns before parsing
 * finishes, so readers can see the old or initial values for a while. Errors are only printed. A
 * failure partway leaves the later properties unchanged.
 */
package com.zenvatro.module_wallpaper.utils

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.liulishuo.filedownloader.FileDownloader

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.InputStream

object WallpaperModuleDataInitUtils {

    var wallpaperList : MutableList<WallpaperInfoEntity> = arrayListOf()

    /**
     * Typed as a read-only Map and replaced as a whole on each load, never edited in place.
     */
    var wallpaperCategoryMap: Map<String,MutableList<WallpaperInfoEntity>> = mutableMapOf()

    var categoryList: MutableList<String> = arrayListOf()


    @JvmStatic
    fun init(context : Context){
        FileDownloader.setup(context)
        CacheUtils.init(context)

        // The emitter never calls onNext or onComplete, so the observer only reacts to errors.
        Observable.create<String> {
            val inputStream = context.assets.open("bizhi.json")
            val wallpaperListType = object : TypeToken<List<WallpaperInfoEntity>>(){}.type
            wallpaperList = inputStream.use { GsonUtils.fromJson<MutableList<WallpaperInfoEntity>>(convertStreamToString(it),wallpaperListType) }
            // LinkedHashMap keeps categories in order of first appearance. For example, kind_scd
            // values A, B, A give keys A and B, and A holds two items.
            wallpaperCategoryMap = wallpaperList.groupByTo(LinkedHashMap()) { wallpaperEntity : WallpaperInfoEntity -> wallpaperEntity.kind_scd  }
            // associateBy keeps each distinct kind_scd once, with keys in order of first
            // appearance, so this list matches the map's key order.
            categoryList = wallpaperList.associateBy { it.kind_scd }.keys.toMutableList()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }


    // 将流中的数据转换成字符串
    fun convertStreamToString(input: InputStream): String {
        // Reads in chunks of 4096 bytes until read returns -1, then decodes all bytes at once as
        // UTF-8. Multibyte characters split across chunks therefore still decode correctly. The
        // caller closes the stream.
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        var length: Int
        while (input.read(buffer).also { length = it } != -1) {
            outputStream.write(buffer, 0, length)
        }
        return outputStream.toByteArray().toString(Charsets.UTF_8)
    }
}
