package kz.velreno.core.system.storage

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Storage for bitmaps and app file paths; the write methods return null on failure instead of
 * throwing.
 */
interface ImageStore {
    /**
     * Saves a bitmap as JPEG to the specified directory.
     * @return the saved file, or null on failure
     */
    fun saveImage(directory: File, name: String, bitmap: Bitmap): File?

    /**
     * Saves a bitmap as a shared JPEG in the app's cache directory.
     * @return a URI for the saved file, or null on failure
     */
    fun shareImage(bitmap: Bitmap): Uri?

    /**
     * Returns the app's files directory.
     */
    fun getFilesDir(): File

    /**
     * Returns a subdirectory within the app's files directory, creating it if needed.
     */
    fun getFilesSubdir(path: String): File?

    /**
     * Joins path segments using the platform path separator.
     */
    fun joinPath(vararg segments: String): String
}
