package kz.velreno.ui.module.main

import android.app.Activity
import android.content.Intent
import kz.velreno.R
import kz.velreno.navigation.BaseView

/**
 * Opens the app's main screen as a new task, closing the screens of the current one (the deep-link
 * screen opens it for a signed-out user, whom the main screen sends to login).
 */
fun openMainScreen(activity: Activity) {
    activity.startActivity(
        Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}

object MainActivityIntents {

    /**
     * Extra keys carry the activity's simple name as a prefix, keeping them apart from other
     * extras.
     */
    private val prefix = MainActivity::class.java.simpleName
    private val reattachRouter = "$prefix.reattachRouter"
    private val mainRouteKey = "$prefix.mainRouteKey"
    private val mainRouteBundle = "$prefix.mainRouteBundle"
    private val openQrScanner = "$prefix.openQrScanner"

    @JvmStatic
    val extraRouteKey: String
        get() = mainRouteBundle

    @JvmStatic
    val routeKey: String
        get() = mainRouteKey

    @JvmStatic
    val qrScannerKey: String
        get() = openQrScanner

    @JvmStatic
    val reattachRouterKey: String
        get() = reattachRouter

    /**
     * Before this screen hands over to MainActivity: the keyboard closes and this screen's dialogs
     * are dismissed, as the screens above MainActivity are about to close.
     */
    private fun BaseView.prepareToLeave() {
        activity.hideKeyboard()
        if (activity.isInjected) activity.dialogManager.dismissForActivity(activity.dialogOwnerTag)
    }

    @JvmStatic
    fun BaseView.doLogout() {
        prepareToLeave()

        activity.startActivity(
                Intent(activity, MainActivity::class.java)
                        .setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        .putExtra(mainRouteKey, "login")
        )

        activity.overridePendingTransition(R.anim.none, R.anim.none)
    }

    @JvmStatic
    fun BaseView.launchMainActivity(
        reattach: Boolean = true,
        noAnimation: Boolean = false,
        newTask: Boolean = false
    ) : Unit {

        prepareToLeave()

        // newTask replaces the whole task; otherwise an existing MainActivity comes to the front
        // and receives the intent in onNewIntent. A true reattach rebuilds the start screen.
        if (newTask) {

            val intent = Intent(activity, MainActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                .putExtra(reattachRouter, reattach)

            activity.launchIntent(intent)

        } else {

            val intent = Intent(activity, MainActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                .putExtra(reattachRouter, reattach)

            activity.launchIntent(intent)
        }


        // Passing 0 for both animations disables the transition.
        if (noAnimation) {
            activity.overridePendingTransition(0, 0)
        }
    }
}
