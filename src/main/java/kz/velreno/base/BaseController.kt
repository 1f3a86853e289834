/*
 * Base for screen controllers that inflate a data-binding layout and own one presenter for their
 * whole life. inflateView creates the presenter once through createPresenter and feeds it the
 * saved bundle, host data, activity and parent presenter before handing it to the binding. detach
 * drops the binding and the presenter's view, and the next inflateView gives the view back. The
 * lifecycle overrides call super first and then a presenter hook, and the setters for host data,
 * saved state and parent pass their values on to a presenter that already exists.
 */
package kz.velreno.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kz.velreno.App
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.component.AppInjector
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.router.nested.NestedController
import kz.velreno.ui.base.util.closeKeyboardOnTouchRecursively

abstract class BaseController<B: ViewDataBinding, V: BasePresenter<*>> : NestedController() {
	
	/**
	 * Null until the first inflateView, then kept across detach so the same presenter serves each
	 * later inflation.
	 */
	private var presenterValue: V? = null
	
	/**
	 * Holds only the binding of the current view: inflateView sets it and detach clears it.
	 */
	private var bindingValue: B? = null
	
	abstract fun createPresenter(): V
	
	// Injection
	
	private fun bindPresenter(presenter: V?) {
		// Stores the presenter and repeats the saved bundle and payload; setSavedBundle re-arms
		// the presenter's pending-args flag each time.
		this.presenterValue = presenter
		presenter?.setSavedBundle(savedState)
		presenter?.setPayload(hostData)
	}
	
	fun getPresenter(): V? = presenterValue
	
	protected fun getBinding(): B? = bindingValue

	/** The presenter and binding, as the Kotlin subclasses read them; Java reads them through the getters. */
	val presenter: V?
		@JvmName("presenterProperty") get() = presenterValue

	protected val binding: B?
		@JvmName("bindingProperty") get() = bindingValue
	
	override fun onCreated() {
		super.onCreated()
		presenter?.onResume()
	}
	
	override fun onResume() {
		super.onResume()
		presenter?.onShow()
	}
	
	override fun onPause() {
		super.onPause()
		presenter?.onHide()
	}
	
	override fun onDestroy() {
		super.onDestroy()
		presenter?.clearViewDisposables()
	}
	
	/**
	 * Hiding the controller runs the presenter's onDestroy, which clears lifecycleDisposables and
	 * resets its paused and active flags, so callbacks registered with removeOnHide are removed
	 * here.
	 */
	override fun onHide() {
		super.onHide()
		presenter?.onDestroy()
	}
	
	// NestedController
	
	override fun setHostData(data: Any?) {
		super.setHostData(data)
		presenter?.setPayload(data)
	}
	
	override fun setSavedState(savedState: Bundle?) {
		super.setSavedState(savedState)
		presenter?.setSavedBundle(savedState)
	}
	
	override fun setParentController(parent: NestedController?) {
		super.setParentController(parent)
		// A parent that is not a BaseController, or no parent at all, sets the parent presenter to
		// null.
		presenter?.setParentPresenter((parent as? BaseController<*, *>)?.presenter)
	}
	
	override fun onStart() {
		super.onStart()
		presenter?.onStart()
	}
	
	override fun onStop() {
		super.onStop()
		presenter?.onStop()
	}
	
	override fun onShow() {
		super.onShow()
		presenter?.onPause()
	}
	
	override fun onViewCreated(view: View, savedViewState: Bundle?) {
		super.onViewCreated(view, savedViewState)
		if (view is ViewGroup) {
			view.closeKeyboardOnTouchRecursively()
		}
	}
	
	/**
	 * Super gets the first chance. The presenter is asked only when super returned false and it
	 * implements BackPressHandler; for example, super false and presenter true gives true.
	 */
	override fun handleBackPress(isFromOsNavigation: Boolean): Boolean {
		var result = super.handleBackPress(isFromOsNavigation)
		val presenter = presenter
		if (!result && presenter is BackPressHandler) {
			result = presenter.handleBackPress(isFromOsNavigation)
		}
		return result
	}
	
	/**
	 * The presenter outlives the view, so its activity reference is cleared here and inflateView
	 * sets it again.
	 */
	override fun detach() {
		super.detach()
		bindingValue = null
		presenter?.setView(null)
	}
	
	abstract val layoutId: Int
	
	override fun inflateView(container: ViewGroup): View {
		val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(container.context), layoutId, container, false)
		this.bindingValue = binding
		// Runs only on the first inflation; an existing presenter is reused rather than rebuilt.
		if (presenter == null) {
			presenterValue = createPresenter().also {
				it.setSavedBundle(savedState)
				it.setPayload(hostData)
				it.setView(adapter)
				val parent = parentController as? BaseController<*, *>
				it.setParentPresenter(parent?.presenter)
				bindPresenter(it)
			}
		}
		// Each later inflation gives the kept presenter back the view that detach cleared.
		presenter?.setView(adapter)
		binding.setVariable(134, presenter)
		return binding.root
	}
	
	/**
	 * Throws when the parent controller is absent or is not a BaseController.
	 */
	protected val baseController: BaseController<*, *>
		get() = parentController as BaseController<*, *>
	
	protected val adapter: BaseActivity?
		get() = activity as BaseActivity?
	
	protected val presenterComponent: ActivityComponent
		get() = adapter!!.createActivityComponent()
	
	/**
	 * Throws when appContext is not an App.
	 */
	protected val app: App
		get() = appContext as App
	
	protected val appInjector: AppInjector
		get() = app.component
}
