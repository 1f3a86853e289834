/*
 * Base class for one panel's content: a subclass builds the view, and the host drives create,
 * start, stop, release and destroy, each of which forwards to a protected hook. Flags guard create
 * and release, and start and stop, so those hooks run only when the state changes and repeated
 * calls do nothing.
 */
package kz.velreno.presentation.dialog.panel

import android.content.Context
import android.view.View
import kz.velreno.base.BaseActivity
import kz.velreno.ui.dialog.bottompanel.view.BottomPanel

abstract class PanelController {

    /**
     * Set by attach; isShowing compares against it by identity.
     */
    private var panelLayout: BottomPanel? = null

    private var started = false
    private var created = false
    private var resumed = false

    fun dismiss(onDismiss: (() -> Unit)? = null) {
        // Does nothing before attach, since panelLayout is still null.
        panelLayout?.collapseAndThen(onDismiss)
    }

    fun destroy() {
        if (!started) {
            onDestroy()
        }
    }

    fun release() {
        if (created) {
            onDestroyView()
            created = false
        }
    }

    internal fun isShowing(panelLayout: BottomPanel): Boolean {
        return this.panelLayout === panelLayout
    }

    internal open fun attach(activity: BaseActivity, panelLayout: BottomPanel) {
        this.panelLayout = panelLayout
    }

    fun stop() {
        if (resumed) {
            onStop()
            resumed = false
        }
    }

    fun start() {
        if (!resumed) {
            onStart()
            resumed = true
        }
    }

    fun create() {
        if (!created) {
            onCreate()
            created = true
        }
    }

    abstract fun createView(context: Context): View

    protected open fun onDestroy() {}

    protected open fun onDestroyView() {}

    protected open fun onStop() {}

    protected open fun onStart() {}

    protected open fun onCreate() {}
}
