/*
 * Turns an image from a content URI or a file into a downsampled JPEG file. Both public methods
 * give decodeToJpeg a lambda that opens a fresh stream, because the source is read twice: once for
 * bounds only, then again for pixels with a power-of-two sample size. The decoded bitmap gets
 * white painted beneath it, so transparent pixels come out white in the JPEG. It is then
 * compressed into a file created by FileUtils. A failure to open, decode or write yields null.
 */
package kz.velreno.core.common.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kz.velreno.cookie.FileUtils
import timber.log.Timber

class AndroidImageLoader(
    private val context: Context
) : ImageLoader {

    override fun loadFromUri(imageUri: Uri): File? {
        return decodeToJpeg {
            // Yields null instead of throwing when the resolver can't open the URI, which
            // decodeToJpeg treats as failure.
            try { context.getContentResolver().openInputStream(imageUri) } catch (e: IOException) { null }
        }
    }

    override fun loadFromFile(originalFile: File): File? {
        return decodeToJpeg {
            try { FileInputStream(originalFile) } catch (e: IOException) { null }
        }
    }

    private fun decodeToJpeg(openStream: () -> InputStream?): File? {
        val stream = openStream()
        if (stream != null) {
            val options = BitmapFactory.Options()
            // This pass only fills outWidth and outHeight without allocating pixels, and it
            // consumes the stream, which is why a second stream is opened below.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(stream, null, options)
            stream.close()
            options.inJustDecodeBounds = false
            // For example, 4000x3000 gives 4, so the decoded bitmap is about 1000x750.
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight)
            // Canvas needs a mutable bitmap, so fillBackground depends on this flag.
            options.inMutable = true

            val pixelStream = openStream()
            if (pixelStream != null) {
                val bitmap = BitmapFactory.decodeStream(pixelStream, null, options)
                pixelStream.close()
                if (bitmap != null) {
                    fillBackground(bitmap, Color.WHITE)
                    try {
                        val file = FileUtils.createExternalImageFile(context)
                        FileOutputStream(file).use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream)
                        }
                        return file
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
            }
        }
        return null
    }

    // Doubles the sample size until both sides fit within the maximum
    private fun calculateSampleSize(width: Int, height: Int): Int {
        var sampleSize = 1
        // Each limit is inclusive: 3000x1000 gives 2, because 1500 is not over the limit. If the
        // bounds pass failed and a side is zero or negative, the loop never runs and the size
        // stays 1.
        while (width / sampleSize > MAX_IMAGE_WIDTH || height / sampleSize > MAX_IMAGE_HEIGHT) {
            sampleSize *= 2
        }
        return sampleSize
    }

    // Paints the color behind the existing pixels
    private fun fillBackground(bitmap: Bitmap, color: Int) {
        val canvas = Canvas(bitmap)
        // DST_OVER draws the color only under the existing pixels, so opaque pixels stay
        // unchanged.
        canvas.drawColor(color, PorterDuff.Mode.DST_OVER)
    }

    companion object {
        private const val MAX_IMAGE_WIDTH = 1500
        private const val MAX_IMAGE_HEIGHT = 1500
        private const val IMAGE_QUALITY = 80
    }
}
