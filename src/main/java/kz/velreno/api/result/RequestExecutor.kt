/*
 * Runs Rx Single requests on the io scheduler and turns their outcomes into UI feedback on the
 * main thread. execute unwraps Result values into Success and Failure callbacks and shows an
 * ErrorDialog through dialogManager for failures the caller does not handle, while executeSimple
 * passes plain values straight through. Both first check networkStatus. When offline they post
 * NoConnectionEvent, call onFailure with "No connection" and return an already completed
 * Disposable instead of subscribing. A thrown error goes to the caller's handleException first
 * and, unless that returns true, to handleThrowable, which maps exception types to dialogs or
 * EventBus events.
 */
package kz.velreno.api.result

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import kz.velreno.R
import kz.velreno.common.exception.NoConnectionException
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.exception.Api500Exception
import kz.velreno.data.api.exception.MalformedResponseException
import kz.velreno.data.api.exception.UnauthenticatedException
import kz.velreno.events.EventBus
import kz.velreno.events.model.NetworkErrorEvent
import kz.velreno.events.model.NoConnectionEvent
import kz.velreno.events.model.SocketTimeoutEvent
import kz.velreno.events.model.UnauthenticatedEvent
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.snackbar.Notifier
import kz.velreno.p.b.j.mapping.Snackbar
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.util.thread.postOnMainThread

class RequestExecutor(
    private val dialogManager: DialogManager,
    private val errorLogger: ErrorReporter,
    private val eventBus: EventBus,
    private val res: StringProvider,
    private val messageDisplayer: Notifier,
    private val networkStatus: ConnectivityChecker,
) {

    /**
     * Holds the last no-internet message from messageDisplayer, so a repeated offline call does
     * not show a second one. It is dismissed once a request runs while connected.
     */
    private var loadingDialog: Snackbar? = null

    // Already completed subscription returned when no request is made
    private fun emptySubscription(): Disposable {
        return Completable.complete().subscribe()
    }

    private fun handleThrowable(e: Throwable) {
        // SocketTimeoutException is a subclass of IOException, so its branch must come before the
        // IOException branch or timeouts would post NetworkErrorEvent instead; any other throwable
        // gets no reaction here.
        when (e) {
            is Api500Exception -> showServerError(e)
            is UnauthenticatedException -> {
                eventBus.post(UnauthenticatedEvent(e))
            }
            is SocketTimeoutException -> {
                eventBus.post(SocketTimeoutEvent())
            }
            is IOException -> {
                eventBus.post(NetworkErrorEvent())
            }
        }
    }

    private fun showFailure(failure: Failure<*>) {
        // A null message or title falls back to the generic server-error text and the error label.
        val message = failure.message ?: res.getString(R.string.error_server_error)
        val title = failure.title ?: res.getString(R.string.label_error)
        dialogManager.show(
            ErrorDialog().apply {
                withTitle(title)
                withMessage(message)
                withButtonText(res.getString(R.string.action_close))
            }
        )
    }

    private fun showMalformedResponse(result: Result<*>) {
        val message = res.getString(R.string.error_server_error)
        dialogManager.show(
            ErrorDialog().apply {
                withTitle(res.getString(R.string.label_error))
                withMessage(message)
                withButtonText(res.getString(R.string.action_close))
            }
        )
        // For example, a detail of "missing id" is reported as "Malformed response: missing id".
        val detailMessage = if (result.detail != null)
            "Malformed response: ${result.detail}"
        else "Malformed response from server"
        errorLogger.reportException(MalformedResponseException(detailMessage))
    }

    private fun showNoInternetMessage() {
        // Returns early while the previous message is still visible, so repeated offline calls do
        // not stack messages.
        if (loadingDialog?.isShown() == true) {
            return
        }
        loadingDialog = messageDisplayer.showInfo(R.string.error_no_internet)
    }

    private fun showServerError(ex: Api500Exception) {
        val message = res.getString(R.string.error_server_error)
        dialogManager.show(
            ErrorDialog().apply {
                withTitle(res.getString(R.string.label_error))
                withMessage(message)
                withButtonText(res.getString(R.string.action_close))
            }
        )
    }

    /**
     * Callbacks run on the main thread after source runs on the io scheduler. The method returns
     * the live subscription when connected and a completed one otherwise.
     */
    fun <T> execute(
        source: Single<out Result<T>>,
        loadingVariable: VisibilityListener? = null,

        onResult: ((T) -> Unit)? = null,
        onOptionalResult: ((T?) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,

        onFailure: ((String?) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,

        handleException: ((Throwable) -> Boolean)? = null,
        handleApiError: ((Failure<T>) -> Boolean)? = null,
    ): Disposable {
        // Loading is shown before the connectivity check, so the offline branch has to hide it
        // again.
        loadingVariable?.onVisibilityChanged(true)
        if (networkStatus.isConnected()) {
            loadingDialog?.dismiss()
            return source
                .doFinally {
                    loadingVariable?.onVisibilityChanged(false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response) {
                        is Success -> {
                            val value = response.value
                            // A Success with a null value counts as malformed only when the caller
                            // passed onResult; onOptionalResult and onSuccess still run
                            // afterwards.
                            if (value != null) {
                                if (onResult != null) {
                                    onResult(value)
                                }
                            } else {
                                if (onResult != null) {
                                    showMalformedResponse(response)
                                }
                            }
                            if (onOptionalResult != null) {
                                onOptionalResult(response.value)
                            }
                            if (onSuccess != null) {
                                onSuccess()
                            }
                        }
                        is Failure -> {
                            // onFailure is called before the dialog decision, whether or not
                            // handleApiError then consumes the failure.
                            if (onFailure != null) {
                                onFailure(response.message)
                            }
                            // When handleApiError returns true, the default error dialog is not
                            // shown.
                            if (handleApiError == null || handleApiError(response).not()) {
                                showFailure(response)
                            }
                        }
                    }
                    // onComplete runs after every result callback for both Success and Failure.
                    loadingVariable?.onVisibilityChanged(false)
                    if (onComplete != null) {
                        onComplete()
                    }
                }, { e ->
                    if (e is Api500Exception) {
                        // Server errors are reported with their status code, with a fixed text
                        // when the exception has no message; all other throwables go to
                        // reportException.
                        errorLogger.reportServerError(e.statusCode, e.message ?: "INTERNAL SERVER ERROR")
                    } else {
                        errorLogger.reportException(e)
                    }
                    // Reporting happens before the caller's handler runs, so handleException
                    // cannot stop the logging, only the default UI reaction.
                    if (handleException == null || handleException(e).not()) {
                        handleThrowable(e)
                    }
                    loadingVariable?.onVisibilityChanged(false)
                    // onFailure receives the throwable's message, which may be null.
                    onFailure?.invoke(e.message)
                    onComplete?.invoke()
                })
        } else {
            // The hide is posted to the main thread, matching the main-thread delivery of the
            // connected path.
            postOnMainThread {
                loadingVariable?.onVisibilityChanged(false)
            }
            showNoInternetMessage()
            eventBus.post(NoConnectionEvent())
            // onComplete is not called on this offline path, unlike in executeSimple.
            onFailure?.invoke("No connection")
        }
        // Reached only when offline, because the connected branch returns its own subscription.
        return emptySubscription()
    }

    /**
     * Passes each CallConfig field to the execute parameter of the same name, in order.
     */
    fun <T> executeConfig(config: CallConfig<T>): Disposable {
        return execute(
            config.source,
            config.loadingVariable,
            config.onResult,
            config.onOptionalResult,
            config.onSuccess,
            config.onFailure,
            config.onComplete,
            config.handleException,
            config.handleApiError
        )
    }

    /**
     * For sources that emit plain values rather than Result, so there is no Success/Failure split,
     * malformed-response check or failure dialog, and errors are not sent to errorLogger.
     */
    fun <T> executeSimple(
        source: Single<out T>,
        loadingVariable: VisibilityListener? = null,

        onResult: ((T) -> Unit)? = null,
        onFailure: ((String?) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,

        handleException: ((Throwable) -> Boolean)? = null,
    ): Disposable {
        loadingVariable?.onVisibilityChanged(true)
        if (networkStatus.isConnected()) {
            loadingDialog?.dismiss()
            return source
                .doFinally {
                    loadingVariable?.onVisibilityChanged(false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (onResult != null)
                        onResult(response)

                    loadingVariable?.onVisibilityChanged(false)
                    onComplete?.invoke()
                }, { error ->
                    if (handleException != null) {
                        // handleThrowable runs unless handleException is present and returns true.
                        if (!handleException(error))
                            handleThrowable(error)
                    } else {
                        handleThrowable(error)
                    }

                    loadingVariable?.onVisibilityChanged(false)
                    onFailure?.invoke(error.message)
                    onComplete?.invoke()
                })
        } else {
            postOnMainThread {
                loadingVariable?.onVisibilityChanged(false)
            }
            // Unlike execute, no no-internet message is shown here; handleException gets a
            // NoConnectionException with the localized text, and onComplete still runs.
            eventBus.post(NoConnectionEvent())
            onFailure?.invoke("No connection")
            handleException?.invoke(NoConnectionException(res.getString(R.string.error_no_internet)))
            onComplete?.invoke()
        }
        return emptySubscription()
    }
}
