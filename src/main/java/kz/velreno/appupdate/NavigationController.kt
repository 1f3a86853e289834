/*
 * Declares the navigation operations a screen uses: starting activities plainly, with a cleared
 * top, or for a result delivered as a Single tied to that launch, plus finishing and restarting
 * the current one.
 */
package kz.velreno.appupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Single

interface NavigationController {
    fun launchActivity(activityClass: Class<out Activity>, options: Bundle? = null)
    fun launchActivityClearTop(activityClass: Class<out Activity>, options: Bundle? = null)
    fun launchActivityForResult(
        activityClass: Class<out Activity>,
        options: Bundle? = null
    ): Single<ActivityResultDispatcher.ActivityResult>

    fun finishWithResult(resultCode: Int)
    fun startActivityWithIntent(intent: Intent)
    fun finishActivity()
    fun restartActivity()
}
