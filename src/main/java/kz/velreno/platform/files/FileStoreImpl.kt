/*
 * Implements FileStore, which declares no members, and holds the given context.
 */
package kz.velreno.platform.files

import android.content.Context

class FileStoreImpl(private val context: Context) : FileStore
