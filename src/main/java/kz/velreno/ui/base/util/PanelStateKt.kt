/*
 * Collapses a sliding panel and reports when it has finished, and adds named checks for panel
 * states.
 */
package kz.velreno.ui.base.util

import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout

/**
 * Collapses the panel, calling [callback] after it is collapsed.
 */
fun SlidingUpPanelLayout.collapseCompletely(callback: () -> Unit) {
    // If the panel is already collapsed, the callback runs at once and no listener is added.
    if (panelState.isCollapsed) {
        callback()
    } else {
        // The listener is added before the state changes, so it sees the slide events that this
        // collapse causes.
        addPanelSlideListener(PanelCollapseListener(this, callback))
        panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }
}

val SlidingUpPanelLayout.PanelState.isAnchored: Boolean
    get() = this == SlidingUpPanelLayout.PanelState.ANCHORED

val SlidingUpPanelLayout.PanelState.isCollapsed: Boolean
    get() = this == SlidingUpPanelLayout.PanelState.COLLAPSED

val SlidingUpPanelLayout.PanelState.isExpanded: Boolean
    get() = this == SlidingUpPanelLayout.PanelState.EXPANDED
