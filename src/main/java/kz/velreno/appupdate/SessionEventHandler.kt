/*
 * Reacts to app-wide session and network events on behalf of whichever activity is attached.
 * attachActivity subscribes to logout, server error, unauthentication, timeout and network error
 * events, and detachActivity disposes of them all. The handlers use the stored activity to show
 * messages or open login, and they skip work when no activity is attached. A flag guarded by
 * synchronized keeps at most one server error dialog visible at a time.
 */
package kz.velreno.appupdate

import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.preferences.SessionManager
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.events.EventBus
import kz.velreno.events.model.ApiErrorHolder
import kz.velreno.events.model.NetworkErrorEvent
import kz.velreno.events.model.NoConnectionEvent
import kz.velreno.events.model.SocketTimeoutEvent
import kz.velreno.events.model.UnauthenticatedEvent
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.base.BaseActivity
import kz.velreno.snackbar.Notifier
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ErrorDialog

class SessionEventHandler(
    private val errorLogger: ErrorReporter,
    private val eventBus: EventBus,
    private val dialogManager: DialogManager,
    private val logoutInteractor: LogoutObserver,
    private val messageDisplayer: Notifier,
    private val networkStatus: ConnectivityChecker,
    private val res: StringProvider,
    private val prefs: SessionManager,
    private val userInteractor: UserProfileService
) {
    private var currentActivity: BaseActivity? = null
    private val disposables = CompositeDisposable()

    private var errorDialogShown = false

    fun attachActivity(activity: BaseActivity) {
        currentActivity = activity

        disposables.add(logoutInteractor.observeLogoutWith {
            handleLogout()
        })

        disposables.add(eventBus.subscribeFunction(ApiErrorHolder::class) {
            handleApi500Event(it)
        })

        disposables.add(eventBus.subscribeFunction(UnauthenticatedEvent::class) {
            handleUnauthenticatedEvent(it)
        })
        disposables.add(eventBus.subscribeAction(SocketTimeoutEvent::class) {
            handleHttpTimeoutEvent()
        })
        disposables.add(eventBus.subscribeAction(NetworkErrorEvent::class) {
            handleConnectionErrorEvent()
        })
    }

    /**
     * The identity check keeps a late detach from an older activity from clearing the state of a
     * newer one.
     */
    fun detachActivity(activity: BaseActivity) {
        if (currentActivity === activity) {
            currentActivity = null
            disposables.clear()

            // Reset here so that a dialog left open on the detached activity does not block the
            // next one.
            errorDialogShown = false
        }
    }

    private fun handleLogout() {
        // On logout the stored Firebase registration token is cleared, but only when notifications
        // are enabled.
        if (prefs.isNotificationsEnabled) {
            prefs.setFirebaseRegistrationToken(null)
        }
    }

    private fun handleConnectionErrorEvent() {
        // A generic network error is turned into NoConnectionEvent only when the checker reports
        // no connection.
        if (!networkStatus.isConnected()) {
            eventBus.post(NoConnectionEvent())
        }
    }

    private fun handleHttpTimeoutEvent() {
        currentActivity?.let {
            // The timeout message is skipped while the activity's isProcessed flag is set.
            if (!it.isProcessed) {
                messageDisplayer.showInfo(R.string.error_timeout)
            }
        }
    }

    private fun handleUnauthenticatedEvent(event: UnauthenticatedEvent) {
        timber.log.Timber.d("UnauthenticatedEvent")

        val activity = currentActivity
        // The handler ignores the event unless an activity is attached and the phone is verified;
        // otherwise it records the screen, reports the reason and opens login.
        if (activity != null && userInteractor.isPhoneVerified()) {
            activity.analyticsScreen()
            errorLogger.reportException(event.reason)
            activity.openLogin()
        }
    }

    private fun handleApi500Event(event: ApiErrorHolder) {
        // Synchronized so that the check and the setting of errorDialogShown cannot interleave
        // between two events.
        synchronized(this) {
            // Only one server error dialog at a time; reset when it is dismissed
            if (!errorDialogShown) {
                errorDialogShown = true
                ErrorDialog().apply {
                    withMessage(res.getString(R.string.error_server_error))
                    // Clearing the flag on dismiss lets the next server error show a new dialog.
                    addDismissAction { errorDialogShown = false }
                }.also {
                    dialogManager.show(it)
                }
            }

            // Every 500 event is reported, even when its dialog is suppressed, with a fixed
            // fallback text when the error or its message is null.
            errorLogger.reportServerError(500, event.error?.message ?: "INTERNAL SERVER ERROR")
        }
    }
}
