/*
 * Writes bitmaps as quality-100 JPEG files into app-private storage and exposes the files
 * directory. saveImage and saveToCache build a target File and pass it to saveJpeg. saveJpeg
 * replaces any existing file and deletes the output again if compression fails, returning null.
 * shareImage always writes to the same cache path, so each share overwrites the previous image,
 * then turns the file into a URI through FileUtils.
 */
package kz.velreno.core.system.storage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kz.velreno.cookie.FileUtils
import timber.log.Timber

class AndroidImageStore(
    private val context: Context
) : ImageStore {

    override fun saveImage(
        directory: File,
        name: String,
        bitmap: Bitmap
    ): File? {
        return try {
            val file = File(directory, name)
            saveJpeg(bitmap, file)
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    override fun shareImage(bitmap: Bitmap): Uri? {
        val cacheDir = context.cacheDir
        // The subdirectory must exist before saving into it, or FileOutputStream fails to create
        // the file.
        ensureDirectory(cacheDir, "shared_cache")
        val fileName = "shared_cache/shared_image.jpg"

        val result = saveToCache(bitmap, fileName)
        if (result != null) {
            return FileUtils.getFileUri(context, result)
        }
        return null
    }

    override fun getFilesDir(): File {
        return context.getFilesDir()
    }

    override fun getFilesSubdir(path: String): File? {
        val dir = File(context.getFilesDir(), path)
        // mkdirs returns false when the directory already exists, so the exists check decides the
        // result instead.
        dir.mkdirs()
        if (dir.exists()) {
            return dir
        }
        return null
    }

    override fun joinPath(vararg segments: String): String {
        return segments.joinToString(File.separator)
    }

    fun saveToCache(bitmap: Bitmap, fileName: String?): File? {
        // A null name falls back to the current time in milliseconds, giving names like
        // 1712345678901.jpg.
        val name = fileName ?: (System.currentTimeMillis().toString() + ".jpg")
        return try {
            val image = File(context.cacheDir, name)
            saveJpeg(bitmap, image)
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    private fun ensureDirectory(directory: File, subPath: String) {
        val dir = File(directory, subPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    private fun saveJpeg(bitmap: Bitmap, target: File): File? {
        return try {
            if (target.exists()) {
                target.delete()
            }
            val outputStream = FileOutputStream(target)
            val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            // A false result from compress means the JPEG was not written fully, so the partial
            // file is removed.
            if (!compressed) {
                target.delete()
                return null
            }
            target
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }
}
