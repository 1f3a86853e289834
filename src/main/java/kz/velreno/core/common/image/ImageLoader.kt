package kz.velreno.core.common.image

import android.net.Uri
import java.io.File

/**
 * Turns an image source into a downsampled JPEG file; null covers every failure.
 */
interface ImageLoader {
    /**
     * Loads an image from a URI, downsamples it if needed, and returns it as a JPEG file.
     * @return the saved JPEG file, or null on failure
     */
    fun loadFromUri(imageUri: Uri): File?

    /**
     * Loads an image from a file, downsamples it if needed, and returns it as a JPEG file.
     * @return the saved JPEG file, or null on failure
     */
    fun loadFromFile(originalFile: File): File?
}
