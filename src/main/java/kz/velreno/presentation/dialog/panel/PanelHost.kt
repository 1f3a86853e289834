/*
 * Shows panels stacked over the activity's content frame and ties them to the activity.
 * showController adds a BottomPanel, expands it, pushes its controller, and then creates and
 * starts it. The first panel also registers the host as a lifecycle listener and as the first back
 * handler, and it saves and then hides the system UI. A back press dismisses only the top panel.
 * When a panel reports that it has collapsed, its controller is removed, stopped, released and
 * destroyed. Once the stack is empty, the host unregisters itself and restores the system UI.
 */
package kz.velreno.presentation.dialog.panel

import android.widget.FrameLayout
import java.util.ArrayDeque
import kotlin.LazyThreadSafetyMode.NONE
import kz.velreno.util.post2
import kz.velreno.systemui.SystemUiController
import kz.velreno.ui.base.contract.ViewLifecycle
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.applyInsets
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.router.nested.BackPressHandler
import kz.velreno.ui.dialog.bottompanel.view.BottomPanel
import kz.velreno.ui.dialog.bottompanel.view.BottomPanel.BottomPanelDelegate

internal class PanelHost(
    private val activity: BaseActivity,
    private val systemUi: SystemUiController
) : CryptoHelper,
    BottomPanelDelegate,
    BackPressHandler,
    ViewLifecycle {

    /**
     * Looked up on first use rather than at construction; NONE means no locking, so access must
     * stay on one thread.
     */
    private val containerLazy = lazy(NONE) { activity.findViewById<FrameLayout>(android.R.id.content)!! }
    private val container: FrameLayout by containerLazy

    // Shown panels, the topmost first.
    private val controllers = ArrayDeque<PanelController>()

    /**
     * Measured from the first panel of a stack and applied to each later panel.
     */
    private var statusBarPadding = 0

    override fun onCreate() {
        // Runs later through post2; if panels remain, the system UI is hidden again and each
        // controller is started.
        post2 {
            if (controllers.isNotEmpty()) {
                hideSystemUi()
                controllers.forEach(PanelController::start)
            }
        }
    }

    override fun onDestroy() {
        controllers.forEach(PanelController::stop)
    }

    override fun onResume() {
        controllers.forEach { controller ->
            controller.dismiss()
            controller.destroy()
        }
    }

    override fun onPause() {
        controllers.forEach { controller -> controller.create() }
    }

    override fun onDetach() {
        controllers.forEach(PanelController::release)
    }

    override fun onStart() {
        super<ViewLifecycle>.onStart()
    }

    override fun onStop() {
        super<ViewLifecycle>.onStop()
    }

    override fun show(layoutId: Int, presenter: ViewModelBase, anchored: Boolean, fullHeight: Boolean, cancelable: Boolean) {
        showController(ViewPanelController(layoutId, presenter), anchored, fullHeight, cancelable)
    }

    override fun handleBackPress(fromBackPress: Boolean): Boolean {
        return dismissTop()
    }

    override fun onPanelCollapsed(panelLayout: BottomPanel) {
        // The controller is matched by the panel it was attached to; when none matches, only the
        // view is removed.
        controllers.firstOrNull { controller -> controller.isShowing(panelLayout) }
            ?.also(controllers::remove)
            ?.run {
                stop()
                release()
                destroy()
            }
        panelLayout.safeRemoveFromParent()

        if (controllers.isEmpty()) {
            activity.removeLifecycleListener(this)
            activity.removeBackHandler(this)
            systemUi.restore()
        }
    }

    private fun dismissTop(): Boolean {
        return if (controllers.isNotEmpty()) {
            // push adds to the head of the ArrayDeque, so peek returns the most recently shown
            // panel.
            controllers.peek().dismiss()
            // Returns true whenever a panel exists, even though its collapse is only requested
            // here.
            true
        } else {
            false
        }
    }

    fun showController(controller: PanelController, anchored: Boolean, fullHeight: Boolean, cancelable: Boolean) {
        val panelLayout = BottomPanel(activity, controller.createView(activity), anchored, fullHeight, cancelable, this)
        container.addView(panelLayout)

        panelLayout.applyInsets()
        if (controllers.isEmpty()) {
            // The first panel measures the padding, later ones reuse it.
            post2 {
                // Read inside a post, so a second panel shown before this runs gets the previous
                // value, which is 0 on a fresh host.
                statusBarPadding = panelLayout.getStatusBarPadding()
            }
        } else {
            panelLayout.setStatusBarPadding(statusBarPadding)
        }
        panelLayout.expand()

        // Checked before the push below, so this runs only for the first panel of a stack.
        if (controllers.isEmpty()) {
            activity.addLifecycleListener(this)
            activity.addBackHandlerFirst(this)
            systemUi.save()
            hideSystemUi()
        }
        // attach must come before create and start, since dismiss and isShowing need panelLayout
        // and the presenter gets its view here.
        controller.attach(activity, panelLayout)
        controllers.push(controller)
        controller.create()
        controller.start()
    }

    private fun hideSystemUi() {
        systemUi.edit {
            setTranslucent()
            setLightStatusBar(false)
        }
    }
}
