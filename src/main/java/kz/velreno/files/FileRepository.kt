/*
 * Declares asynchronous file queries: documents, photos, videos, audio, files by path or name, and
 * a plain listing, each delivered once through a Single.
 */
package kz.velreno.files

import io.reactivex.Single
import java.io.File
import kz.velreno.util.ValueHolder

interface FileRepository {
    val documents: Single<ValueHolder<File>>
    fun listFiles(): Single<List<File>>
    fun getFilesByPaths(paths: Array<String>): Single<ValueHolder<File>>
    fun getPhotos(): Single<ValueHolder<File>>
    fun getVideos(): Single<ValueHolder<File>>
    fun getAudios(): Single<ValueHolder<File>>
    fun getFileByName(name: String): Single<ValueHolder<File>>
}
