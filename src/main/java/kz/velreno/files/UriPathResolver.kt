/*
 * Turns a content or file Uri into a readable filesystem path. resolvePath first tries a document
 * Uri (only when the feature flag allows it), then a Photos content Uri, then a file Uri. Any case
 * that yields null falls back to copying the stream into the app cache and returning the path of
 * that copy. Document Uris are resolved from their raw document id according to their provider:
 * external storage, downloads or media, with media ids looked up through a MediaStore DATA query.
 */
package kz.velreno.files

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.equalsIgnoreCase

class UriPathResolver(
    private val context: Context
) {

    fun resolvePath(uri: Uri): String? {
        val path = when {
            FeatureFlags.isGetContentSupported() && DocumentsContract.isDocumentUri(context, uri) -> getDocumentPath(uri)
            ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.scheme) && isPhotosUri(uri) -> uri.lastPathSegment
            ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.scheme) -> uri.path
            else -> null
        }
        // Every branch that yields null, including unknown schemes, ends in a copy, so a null
        // result here means the copy failed too.
        return path ?: copyToCache(uri)
    }

    private fun copyToCache(uri: Uri): String? {
        try {
            // Any exception is caught below and gives null, including a missing DISPLAY_NAME
            // column in queryDisplayName. Without a display name, the copy is named after
            // System.nanoTime().
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val name = queryDisplayName(uri)
                val id = name ?: System.nanoTime().toString()
                val file = createCacheFile(id)
                inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                return file.absolutePath
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    // Only the last path component is used so the file stays inside the cache directory.
    private fun createCacheFile(name: String): File = File(context.cacheDir, File(name).name)

    private fun queryDisplayName(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else {
                    null
                }
            }
        } finally {
            cursor?.close()
        }
    }

    /**
     * getRawPath returns a value only for ids prefixed "raw:", so other document ids give null
     * here and resolvePath falls back to the cache copy.
     */
    private fun getDocumentPath(uri: Uri): String? {
        return getRawPath(uri)?.let {
            when {
                isExternalStorageUri(uri) -> getExternalPath(it)
                isDownloadsUri(uri) -> if (DocumentsContract.getDocumentId(uri).startsWith("raw:")) it else getDownloadsPath(it)
                isMediaUri(uri) -> getMediaPath(it)
                else -> null
            }
        }
    }

    /**
     * Reads the DATA column of the first row for the given Uri and selection. It returns null when
     * there is no cursor or no row, and the finally block closes the cursor on every path.
     */
    private fun getCurrentPath(uri: Uri, selection: String?, args: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.MediaColumns.DATA
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, args, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(column)
                    return it.getString(columnIndex)
                }
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Tries each downloads provider in turn with the id as a numeric row id and returns the first
     * path found; a provider whose query throws is skipped.
     */
    private fun getDownloadsPath(id: String): String? {
        val contentUris = listOf(
            "content://downloads/public_downloads",
            "content://downloads/my_downloads",
            "content://downloads/all_downloads"
        )
        contentUris.forEach {
            val contentUri = ContentUris.withAppendedId(
                Uri.parse(it), id.toLong()
            )
            try {
                val path = getCurrentPath(contentUri, null, null)
                if (path != null) {
                    return path
                }
            } catch (e: Exception) {
                // Try the next downloads provider.
            }
        }
        return null
    }

    private fun getExternalPath(path: String): String? {
        // Example: "primary:Pictures/a.jpg" gives the external storage directory plus
        // "/Pictures/a.jpg"; any other volume name gives null.
        val split = path.split(":")
        return if ("primary".equalsIgnoreCase(split[0])) {
            "${Environment.getExternalStorageDirectory()}${File.separator}${split[1]}"
        } else {
            null
        }
    }

    private fun getRawPath(uri: Uri): String? {
        val id: String = DocumentsContract.getDocumentId(uri)
        return if (id.isBlank()) {
            null
        } else if (id.startsWith("raw:")) {
            // Example: "raw:/storage/emulated/0/Download/a.pdf" becomes
            // "/storage/emulated/0/Download/a.pdf".
            id.replace("raw:", "")
        } else {
            null
        }
    }

    private fun getMediaPath(path: String): String? {
        val split = path.split(":")
        val type = split[0]
        // Example: "image:42" selects the Images table and queries its DATA column with _id = 42;
        // unknown types give null without any query.
        val contentUri: Uri? = when (type) {
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> null
        }

        val selection = "_id = ?"

        return if (contentUri != null) {
            val selectionArgs = arrayOf(split[1])
            getCurrentPath(contentUri, selection, selectionArgs)
        } else {
            null
        }
    }

    /**
     * These helpers match the Uri authority against fixed provider authorities to choose how a
     * document or content Uri is resolved.
     */
    private fun isDownloadsUri(uri: Uri): Boolean = "com.android.providers.downloads.documents" == uri.authority

    private fun isExternalStorageUri(uri: Uri): Boolean = "com.android.externalstorage.documents" == uri.authority

    private fun isMediaUri(uri: Uri): Boolean = "com.android.providers.media.documents" == uri.authority

    private fun isPhotosUri(uri: Uri): Boolean = "com.google.android.apps.photos.content" == uri.authority
}
