/*
 * Two-way binding for a SlidingUpPanelLayout's panel state. The getter and setter read and write
 * panelState, and the listener tells data binding to read it again once the panel settles.
 */
@file:JvmName("SlidingPanelBindings")

package kz.velreno.binding2

import android.view.View
import androidx.databinding.InverseBindingListener
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout

fun SlidingUpPanelLayout.getPanelState(): SlidingUpPanelLayout.PanelState {
    return this.panelState
}

fun SlidingUpPanelLayout.setPanelState(state: SlidingUpPanelLayout.PanelState) {
    this.panelState = state
}

fun SlidingUpPanelLayout.addPanelStateListener(listener: InverseBindingListener) {
    // Adds a listener rather than replacing one, so each call registers another; slide offsets are
    // ignored.
    addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(view: View?, slideOffset: Float) {}

        override fun onPanelStateChanged(
            view: View,
            previousState: SlidingUpPanelLayout.PanelState,
            currentState: SlidingUpPanelLayout.PanelState,
        ) {
            if (currentState != SlidingUpPanelLayout.PanelState.DRAGGING) {
                // only settled states are reported, not intermediate dragging
                listener.onChange()
            }
        }
    })
}
