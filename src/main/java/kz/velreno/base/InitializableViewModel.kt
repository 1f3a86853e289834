package kz.velreno.base

import io.reactivex.disposables.Disposable
import kz.velreno.api.result.CallConfig
import kz.velreno.api.result.RequestExecutor
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.isNetworkException
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.data.api.exception.Api500Exception
import kz.velreno.connectivity.ConnectivityChecker
import kz.velreno.di.component.AppInjector
import kz.velreno.events.EventBus
import kz.velreno.events.model.ReloadRequestedEvent
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.router.util.post

/**
 * Base view model that loads its primary data with the request from [createRequest]
 * when the view becomes active and whenever [ReloadRequestedEvent] is posted on the [EventBus].
 *
 * Derived classes must override [createRequest] to define an API request.
 *
 * Dependencies required by this class are set in [injectDependencies].
 *
 * Loading, content and "no network" states are shown through [initializableViewController].
 *
 * If [autoRetry] is true, data is requested again only while no request has completed;
 * otherwise every activation drops the previous result and loads the data again.
 */
abstract class InitializableViewModel<V : BaseView>(
    private val autoRetry: Boolean = true
) : BasePresenter<V>() {

    /**
     * Holder for the injected dependencies of this class
     */
    class Dependencies {
        lateinit var eventBus: EventBus
        lateinit var networkStatus: ConnectivityChecker
        lateinit var api: RequestExecutor
    }

    //Controller of the view being implemented by view model for that view.
    lateinit var initializableViewController: LoadingController<*, *>

    private val dependencies = Dependencies()

    /**
     * Flag indicating whether the dependency injection has been executed or not.
     */
    private var controllerSet = false

    /**
     * Denotes whether initial request associated with this model completed
     */
    private var requestCompleted = false

    /**
     * Subscription of the currently executed data request.
     */
    private var subscription: Disposable? = null

    /**
     * Counter of pending requests, used as the loading state of this model.
     */
    val loader = SelectionCounter().apply {
        // 63 is the data-binding field id notified on state changes
        onPropertyChanged { this@InitializableViewModel.notifyPropertyChanged(63) }
    }

    /**
     * Creates and returns request object used for retrieval of data associated
     * with view being implemented by view model of this super class
     */
    abstract fun createRequest(): CallConfig<*>?

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        subscription?.disposeSafely()
    }

    /**
     * Starts loading the data and subscribes to the event which triggers loading again
     */
    override fun onPause() {
        super.onPause()
        // injectDependencies must run first; otherwise the lateinit dependencies used below are
        // still unset.
        if (!controllerSet) throw IllegalStateException(
            "InitializableViewModel's controller must extend InitializableViewController"
        )

        post {
            // With autoRetry, an activation only loads when no result has arrived yet and no
            // request is pending.
            if (autoRetry) {
                // if initial data request was never completed and no other
                // request is pending, start fetching data
                if (!isRequestCompleted() && !loader.isActive) {
                    fetchData()
                }
            } else {
                // Without autoRetry, the previous request and its completion flag are dropped, so
                // every activation starts from an empty state.
                subscription?.disposeSafely()
                subscription = null
                setRequestCompleted(false)
                loader.reset()
                // otherwise, start new request for retrieving initial data
                fetchData()
            }
        }

        // A posted ReloadRequestedEvent reloads only under the same condition as autoRetry: no result yet
        // and nothing pending.
        lifecycleDisposables.add(dependencies.eventBus.subscribeAction(ReloadRequestedEvent::class) {
            if (!isRequestCompleted() && !loader.isActive) {
                fetchData()
            }
        })
    }

    /**
     * Executes request associated with this view model
     * via [RequestExecutor] and displays appropriate view state
     */
    fun fetchData() {
        val networkStatus = dependencies.networkStatus

        // When offline, the no-network state is shown and createRequest is not called.
        if (networkStatus.isConnected()) {
            displayLoading()

            // If createRequest returns null, nothing is executed and the loading state stays on
            // screen.
            val request = createRequest()
            request?.let {
                val api = dependencies.api
                // The copy keeps the caller's callbacks but wraps them. The loader tracks the
                // pending request, and success is recorded before the caller's onSuccess runs.
                subscription = api.executeConfig(
                    it.copy(
                        loadingVariable = loader,
                        onSuccess = {
                            setRequestCompleted(true)
                            it.onSuccess?.invoke()
                        },
                        handleException = handleException@{ exception ->
                            val exceptionHandled: Boolean

                            // Network errors and Api500Exception count as handled here and never
                            // reach the caller's handler. Other errors go to it, or count as
                            // unhandled if it is absent.
                            when {
                                exception.isNetworkException() -> {
                                    exceptionHandled = true
                                    displayNoNetwork()
                                }
                                exception is Api500Exception -> {
                                    exceptionHandled = true
                                    displayContent()
                                }
                                else -> exceptionHandled = false
                            }

                            if (!exceptionHandled) {
                                return@handleException it.handleException?.invoke(exception) ?: false
                            } else {
                                return@handleException true
                            }
                        },
                        handleApiError = {
                            displayContent()
                            !isPaused()
                        }
                    )
                )
            }
        } else {
            displayNoNetwork()
        }
    }

    /**
     * Displays loading screen of the view being implemented by view model
     * of this super class
     */
    private fun displayLoading() {
        initializableViewController.fadeOutReload()
    }

    /**
     * Displays content of the view being implemented by view model of this super class
     */
    private fun displayContent() {
        initializableViewController.showReload()
    }

    /**
     * Displays "no network" screen of the view being implemented by view model
     * of this super class
     */
    private fun displayNoNetwork() {
        initializableViewController.hideReload()
    }

    /**
     * Injects dependencies of this model through [appInjector]
     */
    fun injectDependencies(appInjector: AppInjector) {
        appInjector.injectFragment(dependencies)
        // This flag is what onPause checks before loading.
        controllerSet = true
    }

    /**
     * Sets flag denoting whether the request associated with this model completed
     */
    protected fun setRequestCompleted(completed: Boolean) {
        requestCompleted = completed
        // This uses the same binding field as loader changes, so views bound to either value
        // re-read both.
        notifyPropertyChanged(63)
    }

    /**
     * Returns flag denoting whether the request associated with this model completed
     */
    protected fun isRequestCompleted(): Boolean {
        return requestCompleted
    }

    /**
     * True only while the first result is missing and a request is in flight.
     */
    fun isInitialLoadPending(): Boolean = !requestCompleted && loader.isActive
}
