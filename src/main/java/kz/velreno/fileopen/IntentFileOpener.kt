package kz.velreno.fileopen

import android.content.Intent
import kz.velreno.cookie.FileUtils
import kz.velreno.resources.activity.ActivityProvider
import java.io.File
import java.net.URLConnection

class IntentFileOpener(
    private val activityProvider: ActivityProvider
) : FileOpener {

    override fun openFile(file: File): Boolean {
        val activity = activityProvider.getActivity() ?: return false
        val intent = Intent(Intent.ACTION_VIEW)
        val fileUri = FileUtils.getFileUri(activity, file)
        val type = URLConnection.guessContentTypeFromName(file.name)
        intent.setDataAndType(fileUri, type ?: "*/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        // Returns false without starting anything when no app resolves the intent; a missing
        // activity already returned false above.
        return intent.resolveActivity(activity.packageManager)?.run {
            activity.startActivityWithIntent(intent)
            true
        } ?: false
    }
}
