/*
 * Keeps one JPEG avatar per chat address in an "avatars" folder of app storage. downloadAvatar
 * fetches a bitmap from a URL and saves it under the name from avatarFileName. getAvatarFile looks
 * that name up and returns the file only if it exists, and deleteAvatar removes whatever that
 * lookup finds.
 */
package kz.velreno.chat.repository

import java.io.File
import kz.velreno.chat.model.XmppAddress
import kz.velreno.core.system.storage.ImageStore
import kz.velreno.data.provider.imageloader.ImageLoader

class AvatarStore(
        private val fileStorage: ImageStore,
        private val imageLoader: ImageLoader) {

    /**
     * Only the username is used, so "anna" gives "anna.jpg" and the rest of the address plays no
     * part in the name.
     */
    private fun avatarFileName(chatId: XmppAddress): String =
            chatId.username + ".jpg"

    fun deleteAvatar(chatId: XmppAddress) {
        val avatar = getAvatarFile(chatId)
        avatar?.delete()
    }

    fun downloadAvatar(chatId: XmppAddress, url: String): File? {
        val directory = fileStorage.getFilesSubdir("avatars")
        if (directory != null) {
            timber.log.Timber.d("Downloading avatar for $chatId")
            try {
                // get() blocks the calling thread until the loader finishes; a null bitmap or any
                // exception ends in a null return, with the exception logged.
                val avatarBitmap = imageLoader.loadBitmapUrl(url).get()
                if (avatarBitmap != null) {
                    return fileStorage.saveImage(directory, avatarFileName(chatId), avatarBitmap)
                }
            } catch (ioEx: Exception) {
                timber.log.Timber.e(ioEx)
            }
        }
        return null
    }

    fun getAvatarFile(chatId: XmppAddress): File? {
        val path = fileStorage.joinPath(fileStorage.getFilesDir().toString(), "avatars", avatarFileName(chatId))
        val avatar = File(path)
        return if (avatar.exists()) avatar else null
    }
}
