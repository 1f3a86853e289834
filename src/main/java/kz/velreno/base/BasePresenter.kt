/*
 * Base presenter that is also a data-binding observable and holds the activity, payload, saved
 * bundle and parent presenter that its controller injects. It keeps two disposable groups:
 * onDestroy clears lifecycleDisposables, and clearViewDisposables clears viewDisposables. onResume
 * marks the presenter active and runs the actions queued by runWhenResumed, while onPause and
 * onDestroy mark it inactive so later actions queue again. setSavedBundle arms a one-shot flag
 * that ifArgsPending consumes.
 */
package kz.velreno.base

import android.os.Bundle
import androidx.databinding.BaseObservable
import kz.velreno.navigation.BaseView

abstract class BasePresenter<V: BaseView> : BaseObservable() {
	
	private var payloadValue: Any? = null
	private var viewValue: BaseActivity? = null
	
	private var savedBundle: Bundle? = null
	
	@Suppress("MemberVisibilityCanBePrivate")
	protected val lifecycleDisposables = io.reactivex.disposables.CompositeDisposable()
	@Suppress("MemberVisibilityCanBePrivate")
	protected val viewDisposables = io.reactivex.disposables.CompositeDisposable()
		@JvmName("viewDisposablesField") get
	
	// The presenters read these as properties and as getters alike.
	@Suppress("UNCHECKED_CAST")
	protected val view: V?
		@JvmName("viewField") get() = viewValue as V?
	
	protected val payload: Any?
		@JvmName("payloadField") get() = payloadValue
	
	private var isPaused = false
	private var isActive = false
	
	private var parentPresenter: BasePresenter<*>? = null
	
	/**
	 * onShow sets it to true and onHide to false; subclasses can read it but not change it.
	 */
	protected var isVisible = false
		private set
	
	private var argsPending = false
	
	open fun onStart() {}
	fun getParentPresenter() = parentPresenter
	
	fun setParentPresenter(presenter: BasePresenter<*>?) {
		this.parentPresenter = presenter
	}
	open fun onShow() { isVisible = true }
	
	open fun onHide() { isVisible = false }
	
	open fun onStop() {}
	
	/**
	 * Also ends the active state, so actions passed to runWhenResumed afterwards wait for the next
	 * onResume.
	 */
	open fun onDestroy() {
		lifecycleDisposables.clear()
		isPaused = false
		isActive = false;
	}

	open fun onPause() {
		isPaused = true
		isActive = false
	}

	protected fun isPaused() = isPaused

	private var pendingActions: MutableList<() -> Unit>? = null
	
	/**
	 * Example: after onPause, two calls queue two actions; the next onResume runs them in call
	 * order and empties the queue.
	 */
	protected fun runWhenResumed(fn: () -> Unit) {
		if (isActive) {
			fn()
		} else {
			if (pendingActions == null)  {
				pendingActions = mutableListOf()
			}
			pendingActions!!.add(fn)
		}
	}
	
	/**
	 * isActive is set before the queue is drained, so an action that calls runWhenResumed runs its
	 * block at once instead of queueing it.
	 */
	open fun onResume() {
		isActive = true
		pendingActions?.forEach { it() }
		pendingActions = null
	}

	// Injection
	fun setView(view: BaseActivity?) {
		this.viewValue = view
	}
	
	fun setPayload(payload: Any?) {
		this.payloadValue = payload
	}
	
	/**
	 * Every call re-arms the flag, even with a null bundle or the same bundle as before.
	 */
	fun setSavedBundle(savedBundle: Bundle?) {
		this.savedBundle = savedBundle
		this.argsPending = true
	}
	
	protected fun consumeSavedBundle(): Bundle? {
		argsPending = false
		return savedBundle
	}
	
	/**
	 * Runs block at most once per setSavedBundle; a null bundle clears the flag without calling
	 * block.
	 */
	protected fun ifArgsPending(block: (Bundle) -> Unit) {
		if (argsPending) {
			consumeSavedBundle()?.let(block)
			argsPending = false
		}
	}
	
	/**
	 * The cast is unchecked, so a BaseActivity that is not a V fails only where the caller uses it
	 * as V.
	 */
	@Suppress("UNCHECKED_CAST")
	protected fun getView() = viewValue as V?
	
	protected fun getPayload() = payloadValue
	
	protected fun getSavedBundle() = savedBundle
	
	protected fun getViewDisposables() = viewDisposables
	
	/**
	 * Disposables added here are disposed by clearViewDisposables, which BaseController calls from
	 * its onDestroy.
	 */
	protected fun io.reactivex.disposables.Disposable.disposeOnDestroy() {
		viewDisposables.add(this)
	}
	
	/**
	 * Removes a callback that a show (onPause) adds to a field once the screen is hidden: onDestroy
	 * clears lifecycleDisposables. Each show then holds one copy of each callback.
	 */
	protected fun androidx.databinding.Observable.OnPropertyChangedCallback.removeOnHide(field: androidx.databinding.Observable) {
		lifecycleDisposables.add(io.reactivex.disposables.Disposables.fromAction { field.removeOnPropertyChangedCallback(this) })
	}
	
	open fun clearViewDisposables() {
		viewDisposables.clear()
	}
}
