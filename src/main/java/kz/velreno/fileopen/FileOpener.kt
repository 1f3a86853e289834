/*
 * Opens a local file for viewing and reports whether that succeeded.
 */
package kz.velreno.fileopen

import java.io.File

interface FileOpener {
    fun openFile(file: File): Boolean
}
