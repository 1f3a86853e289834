package kz.velreno.base

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.ui.base.util.placeAfterOthers
import kz.velreno.ui.widget.ErrorView
import kz.velreno.ui.widget.loadingview.LoadingView

/**
 * Controller base that lays a loading view and an error view with a retry action over its root
 * FrameLayout. createPresenter builds the presenter through instantiatePresenter, links it back to
 * this controller, injects dependencies and watches its loader. Every change to the loader's
 * active state then shows or hides the loading view. Both overlay views are created lazily from
 * the activity, kept in fields and handed to placeAfterOthers when shown.
 */
abstract class LoadingController<B: ViewDataBinding, V: InitializableViewModel<*>>: BaseController<B, V>() {
	
	private var loadingView: LoadingView? = null
	private var reloadView: ErrorView? = null
	
	/**
	 * Final, so every presenter gets the controller link, the injection and the loader watch
	 * before BaseController stores it.
	 */
	final override fun createPresenter(): V {
		val b = instantiatePresenter()
		b.initializableViewController = this
		b.injectDependencies(appInjector)
		b.loader.onPropertyChanged { setLoadingVisible(b.loader.isActive) }
		return b
	}
	
	abstract fun instantiatePresenter(): V
	
	// ReloadView
	
	private val retryAction = {
		getPresenter()?.fetchData()
		Unit
	}

	/**
	 * Null before a view exists. A root that is not a FrameLayout throws, and the message names
	 * the layout when the activity can resolve it.
	 */
	open val rootFrame: FrameLayout?
		get() {
			val rootView = view ?: return null
			if (rootView !is FrameLayout) {
				val layoutName = activity?.resources?.getResourceEntryName(layoutId)
				if (layoutName != null) {
					throw IllegalStateException(
						"Root view of layout '$layoutName' must be a FrameLayout, so that ReloadView can be shown on top of other views."
					)
				}
				throw IllegalStateException(
					"Initializable view's root must be a FrameLayout, so that ReloadView can be shown on top of other views."
				)
			}
			return rootView
		}
	
	/**
	 * Fades the view to alpha 0 over 150 ms, then RemoveOnEndListener takes it out of its parent;
	 * the instance stays cached for the next showReload.
	 */
	fun fadeOutReload() {
		reloadView?.let {
			it.animate()
				.alpha(0f)
				.setDuration(150)
				.setListener(RemoveOnEndListener(it))
		}
	}
	
	fun showReload() {
		setReloadVisible(true)
	}
	
	fun hideReload() {
		setReloadVisible(false)
	}
	
	private fun setReloadVisible(visible: Boolean) {
		rootFrame?.let frame@ { frame ->
			getReloadView()?.let { errorView ->
				if (visible) {
					errorView.showServerError()
				} else {
					errorView.showConnectionError()
				}
				// If already the last view, do nothing
				if (frame.indexOfChild(errorView) != frame.childCount - 1) {
					errorView.alpha = 0f
					frame.placeAfterOthers(errorView)
					errorView.animate()
						.alpha(1f)
						.setDuration(150)
						.setListener(null)
				}
			}
		}
	}

	// LoadingView
	
	private fun setLoadingVisible(visible: Boolean) {
		rootFrame?.let frame@ { frame ->
			getLoadingView()?.let { progressView ->
				frame.placeAfterOthers(progressView)
				progressView.setLoading(visible)
			}
		}
	}

	/**
	 * Returns null when no activity is attached. Otherwise it creates the view once, filling its
	 * parent, and its retry calls the presenter's fetchData.
	 */
	private fun getReloadView() = reloadView
		?: activity?.let { activity ->
			ErrorView(activity).apply {
				onRetryClicked = retryAction
				layoutParams = FrameLayout.LayoutParams(-1, -1)
			}.also {
				reloadView = it
			}
		}

	private fun getLoadingView() = loadingView
		?: activity?.let { activity ->
			LoadingView(activity).apply {
				layoutParams = FrameLayout.LayoutParams(-1, -1)
			}.also {
				loadingView = it
			}
		}
}
