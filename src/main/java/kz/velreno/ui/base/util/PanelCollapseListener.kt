/*
 * Waits for a sliding panel to come to rest, then runs onCollapsed and unregisters itself;
 * collapseCompletely registers it before it requests the collapse.
 */
package kz.velreno.ui.base.util

import android.os.Handler
import android.view.View
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout

internal class PanelCollapseListener(
        private val panelLayout: SlidingUpPanelLayout,
        private val onCollapsed: () -> Unit
): SlidingUpPanelLayout.PanelSlideListener {
    /**
     * Handler() binds to the calling thread's Looper, so the listener must be created on a looper
     * thread.
     */
    private val handler = Handler()

    private fun complete() {
        onCollapsed()
        panelLayout.removePanelSlideListener(this)
    }

    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        // At offset zero the state is checked 100 ms later; if it is still not collapsed,
        // completion runs anyway after another 100 ms.
        if (slideOffset == 0f) {
            handler.postDelayed({
                if (panelLayout.panelState.isCollapsed) {
                    complete()
                } else {
                    handler.postDelayed({ complete() }, 100)
                }
            }, 100)
        }
    }
}
