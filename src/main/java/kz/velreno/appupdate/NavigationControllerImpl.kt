/*
 * Runs navigation through a single BaseActivity. Each start path calls analyticsScreen, then
 * startActivity, then applies the open transition; finishing applies the close transition. A
 * launch for a result takes a new request code from a per-instance counter and returns the Single
 * from navigationStack.awaitResult for that code. The caller gets the result once the activity's
 * stack dispatches it.
 */
package kz.velreno.appupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Single
import kz.velreno.R
import kz.velreno.base.BaseActivity

class NavigationControllerImpl(
    private val baseActivity: BaseActivity
) : NavigationController {

    /**
     * The counter is incremented before use, so the first request code handed out is 101.
     */
    private var requestCodeCounter = 100

    override fun launchActivity(
        activityClass: Class<out Activity>,
        options: Bundle?,
    ) = startActivity(activityClass, options)

    override fun finishActivity() {
        baseActivity.finish()
        // The transition is set right after finish so that it animates this exit.
        applyCloseTransition()
    }

    override fun launchActivityClearTop(
        activityClass: Class<out Activity>,
        options: Bundle?
    ) {
        val intent = Intent(baseActivity, activityClass).apply {
            options?.let { putExtras(options) }
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task and
            // finishes the activities above it, instead of creating a new instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivityWithIntent(intent)
    }

    override fun startActivityWithIntent(intent: Intent) {
        baseActivity.analyticsScreen()
        baseActivity.startActivity(intent)
        applyOpenTransition()
    }

    private fun startActivity(
        activityClass: Class<out Activity>,
        options: Bundle?
    ) {
        val intent = Intent(baseActivity, activityClass).apply {
            options?.let { putExtras(options) }
        }
        baseActivity.analyticsScreen()
        baseActivity.startActivity(intent)
        applyOpenTransition()
    }

    private fun startActivityForResult(
        requestCode: Int,
        activityClass: Class<out Activity>,
        options: Bundle?
    ) {
        val intent = Intent(baseActivity, activityClass).apply {
            options?.let { putExtras(options) }
        }
        baseActivity.analyticsScreen()
        baseActivity.startActivityForResult(intent, requestCode)
        applyOpenTransition()
    }

    private fun nextRequestCode(): Int {
        requestCodeCounter++
        // Start over once the code no longer fits into the lower 16 bits
        if ((requestCodeCounter and 0xFFFF0000.toInt()) > 0) {
            requestCodeCounter = 100
        }
        return requestCodeCounter
    }

    private fun applyOpenTransition() {
        baseActivity.overridePendingTransition(
            R.anim.screen_open_enter_ios,
            R.anim.screen_open_exit_ios
        )
    }

    fun applyCloseTransition() {
        baseActivity.overridePendingTransition(
            R.anim.screen_close_enter_ios,
            R.anim.screen_close_exit_ios
        )
    }

    override fun launchActivityForResult(
        activityClass: Class<out Activity>,
        options: Bundle?
    ): Single<ActivityResultDispatcher.ActivityResult> {
        val requestCode = nextRequestCode()
        startActivityForResult(requestCode, activityClass, options)
        // The Single's filter starts only when the caller subscribes; since results wait in the
        // queue until dispatch, subscribing before the stack dispatches is enough to receive it.
        return baseActivity.navigationStack.awaitResult(requestCode)
    }

    override fun restartActivity() {
        baseActivity.finish()
        // Relaunches the same activity class with a new intent, so extras and flags from the old
        // intent are not carried over; R.anim.none hides the transition.
        val intent = Intent(baseActivity, baseActivity::class.java)
        baseActivity.analyticsScreen()
        baseActivity.startActivity(intent)
        baseActivity.overridePendingTransition(R.anim.none, R.anim.none)
    }

    override fun finishWithResult(resultCode: Int) {
        // setResult is given no data intent, so the caller sees a result whose intent is null.
        baseActivity.setResult(resultCode)
        finishActivity()
    }
}
