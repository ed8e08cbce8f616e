package com.ll.module_build.util.cache

import android.content.Context
import java.io.File
import java.util.Locale

object CacheDataManager {

    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * The size of the app's internal and external caches in megabytes with one decimal, e.g. "0.0M"
     * for an empty cache.
     */
    fun getTotalCacheSize(context: Context): String =
        String.format(Locale.US, "%.1fM", cacheDirs(context).sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } } / 1048576.0)

    /** Deletes every file in the caches; the folders stay, so paths set up at start stay usable. */
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.walk().filter { it.isFile }.forEach(File::delete) }
    }
}
