/*
 * Checks and requests Android runtime permissions through whichever activity ActivityProvider
 * currently supplies. With no activity, checks return false and requests emit false. A request
 * emits true at once when everything is already granted. Otherwise it opens the system dialog and
 * maps the first result from the activity's permissionHandler to an all-granted flag. On denial it
 * reports the denied names and may offer a shortcut to the app's settings page. The camera request
 * also waits 500 ms, then switches to the main thread.
 */
package kz.velreno.core.system.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.snackbar.Notifier
import kz.velreno.util.os.SdkVersion

class PermissionManager(
    private val activityProvider: ActivityProvider,
    private val errorLogger: ErrorReporter,
    private val messageDisplayer: Notifier
) : PermissionChecker {
    override fun hasPermissions(vararg permissions: String): Boolean {
        activityProvider.getActivity()?.let { activity ->
            var granted = true
            // The loop stops at the first permission that isn't granted. An empty argument list
            // leaves granted true.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == -1) {
                    granted = false
                    break
                }
            }
            return granted
        }
        return false
    }

    override fun requestPermissions(vararg permissions: String): Single<Boolean> {
        return activityProvider.getActivity()?.let { activity ->
            if (hasPermissions(*permissions)) {
                // This return leaves requestPermissions itself, not just the let block, so no
                // dialog is shown.
                return Single.just(true)
            }
            ActivityCompat.requestPermissions(activity, permissions, 2)
            // The dialog's answer comes from the activity's permissionHandler, not from the
            // request call.
            activity.permissionHandler.firstResult().map { result ->
                val granted = result.allGranted()
                if (!granted) {
                    // This runs inside map, so reporting only happens once the returned Single is
                    // subscribed and emits a result.
                    reportDeniedPermissions(result.deniedPermissions())
                }
                granted
            }
        } ?: Single.just(false)
    }

    override fun hasLocationPermission(): Boolean =
        hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun requestLocationPermission(): Single<Boolean> =
        requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun hasCameraPermission(): Boolean =
        hasPermissions(Manifest.permission.CAMERA)

    override fun requestContactsPermission(): Single<Boolean> =
        requestPermissions(Manifest.permission.READ_CONTACTS)

    override fun hasContactsPermission(): Boolean =
        hasPermissions(Manifest.permission.READ_CONTACTS)

    /**
     * By default delay emits on RxJava's computation scheduler, so observeOn brings the result
     * back to the main thread for callers.
     */
    override fun requestCameraPermission(): Single<Boolean> =
        this.requestPermissions(Manifest.permission.CAMERA).delay(
            500,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread())

    private fun reportDeniedPermissions(deniedPermissions: List<String>) {
        activityProvider.getActivity()?.let { activity ->
            if (SdkVersion.supportsRuntimePermissions()) {
                val shouldShowRationale =
                    deniedPermissions.all { permission -> activity.shouldShowRequestPermissionRationale(permission) }
                if (!shouldShowRationale) {
                    // Permanently denied: offer a shortcut to the app's system settings
                    messageDisplayer.showCustom {
                        setMessage(R.string.error_permission_denied)
                        setAction(R.string.label_settings) {
                            dismiss()
                            val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // The package: URI points the settings screen at this app's own
                            // details page.
                            settings.data = Uri.parse("package:" + activity.packageName)
                            activity.startActivity(settings)
                        }
                        setDuration(5000L)
                    }
                }
                // This report is sent whether or not the settings shortcut was shown.
                errorLogger.reportUserError("Permission denied for '" + deniedPermissions.joinToString(", ") + "'")
            }
        }
    }
}
