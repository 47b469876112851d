/*
 * get creates the ACache folder under the cache directory when missing; the key is used directly
 * as the file name, put overwrites the whole file, and getAsString gives null for a key never
 * written.
 */
package com.sy277.app.utils.cache

import android.content.Context
import java.io.File

/** Strings kept as files in the app's cache folder, one file per key. */
class ACache private constructor(private val dir: File) {
    fun put(key: String, value: String) {
        File(dir, key).writeText(value)
    }

    fun getAsString(key: String): String? = File(dir, key).takeIf { it.exists() }?.readText()

    companion object {
        @JvmStatic
        fun get(context: Context) = ACache(File(context.cacheDir, "ACache").apply { mkdirs() })
    }
}
