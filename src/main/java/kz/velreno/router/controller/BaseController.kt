package kz.velreno.router.controller

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kz.velreno.router.Router
import kz.velreno.router.graph.route.Route

abstract class BaseController<R : Route> : Screen<R> {
  private var routeValue: R? = null

  private var routerValue: Router? = null

  private lateinit var applicationContext: Context

  protected val appContext: Context
    get() = applicationContext

  protected val context: Context
    get() = applicationContext

  protected var activity: Activity? = null
    private set

  protected var savedInstanceState: Bundle? = null
    private set

  /**
   * Throws NullPointerException until initialize has run.
   */
  val router: Router
    get() = routerValue!!

  open fun restoreState(bundle: Bundle) {}

  open fun onRelease() {}

  // Each flag lets its lifecycle callback run only when the state actually changes
  private var destroyed = false
  /**
   * These start true, so the first show, start and resume each fire their callback.
   */
  private var hidden = true
  private var stopped = true
  private var paused = true

  /**
   * Tearing down runs pause, stop, hide in that order, since stop calls pause first.
   */
  fun hide() {
    stop()
    if (hidden) {
      return
    }
    onHide()

    hidden = true
  }

  /**
   * Used to initialize [route] and [router]. May only be called once.
   */
  fun initialize(route: R, router: Router) {
    if (this.routeValue != null || this.routerValue != null) {
      throw IllegalStateException("route and router can only be initialized once")
    }
    this.routeValue = route
    this.routerValue = router
  }

  open val route: R
    get() = routeValue!!

  /**
   * Whether the view stays in its container under the next screen; true for cached routes.
   */
  open val isViewRetained: Boolean
    get() = route.cached

  /**
   * Called when the controller's view is being attached to an activity.
   *
   */
  open fun attach(activity: Activity, savedState: Bundle?) {
    this.activity = activity
    // context and appContext both read this lateinit field, so reading either before attach
    // throws.
    this.applicationContext = activity.applicationContext
    this.savedInstanceState = savedState
  }

  /**
   * Called once the controller's view has entered, after any transition has finished.
   */
  open fun onCreated() {
    timber.log.Timber.d("$this: onCreated")
  }

  /**
   * Called when the controller is started.
   */
  override fun onStart() {
    timber.log.Timber.d("$this: onStart")
  }

  /**
   * Called when the controller is stopped.
   */
  override fun onStop() {
    timber.log.Timber.d("$this: onStop")
  }

  /**
   * Called when the controller is detached from its activity.
   */
  open fun detach() {
    activity = null
  }

  fun pause() {
    if (paused) {
      return
    }

    onPause()
    paused = true
  }

  /**
   * Bringing up runs show, start, resume in that order, since start calls show first.
   */
  fun resume() {
    start()
    if (!paused) {
      return
    }

    onResume()
    paused = false
  }

  fun show() {
    if (!hidden) {
      return
    }

    onShow()
    hidden = false
  }

  fun start() {
    show()
    if (!stopped) {
      return
    }

    onStart()
    stopped = false
  }

  fun stop() {
    pause()

    if (stopped) {
      return
    }

    onStop()
    stopped = true
  }

  /**
   * Hides, detaches and destroys this controller. Runs only once.
   */
  fun destroy() {
    if (destroyed) {
      return
    }

    // Pause, stop and hide callbacks all run before onDestroy, and detach clears activity.
    hide()
    detach()

    onDestroy()
    destroyed = true
  }


  fun attachToContainer(activity: Activity, savedState: Bundle?, container: ViewGroup, index: Int) {
    var viewCreated: Boolean

    // A visible controller already has its view, so it is only re-added, without attach or
    // onViewCreated.
    if (!isVisible) {
      attach(activity, savedState)
      viewCreated = prepareView(container)
    } else {
      viewCreated = false
    }

    addViewToContainer(container, index)

    // Runs after the view is in the container, and only when prepareView reported a new view.
    if (viewCreated) {
      onViewCreated(view!!, savedState)
    }

  }

  open fun onViewCreated(view: View, savedState: Bundle?) {}

  /**
   * Any two instances of the same class are equal whatever their route, and hashCode matches that.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && javaClass == other.javaClass
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  /**
   * Lifecycle logs use this, so they throw before initialize because getRoute does.
   */
  override fun toString(): String {
    return "${this.javaClass.simpleName} [${routeValue}]"
  }

  override fun onResume() {
    timber.log.Timber.d("$this: onResume")
  }

  override fun onPause() {
    timber.log.Timber.d("$this: onPause")
  }

  override fun onDestroy() {
    timber.log.Timber.d("$this: onDestroy")
  }

  open fun onHide() {
    timber.log.Timber.d("$this: onHide")
  }

  open fun onShow() {
    timber.log.Timber.d("$this: onShow")
  }

  open fun handleBackPress(): Boolean {
    // An animated route consumes the press; otherwise a parent asks its current child, and false
    // means unhandled.
    return if (route.animated) true
    else (this as? ParentController<*>)?.currentChild?.handleBackPress() ?: false
  }
}
