/*
 * Top-level functions that read and write a SliderRepeater's position, set its selection callback,
 * and hook an InverseBindingListener for two-way binding of the focused position.
 */
@file:JvmName("SliderRepeaterKt")

package kz.velreno.ui.widget.repeater

import androidx.databinding.InverseBindingListener

//<editor-fold desc="Observables">
fun getSliderPosition(sliderRepeater: SliderRepeater): Int = sliderRepeater.position

fun setSliderPosition(sliderRepeater: SliderRepeater, position: Int?) {
    // A null position leaves the current position unchanged; setSliderPositionNullable behaves the
    // same way.
    if (position != null) {
        sliderRepeater.position = position
    }
}

fun setOnSelect(sliderRepeater: SliderRepeater, onSelect: (Int) -> Unit) {
    sliderRepeater.setOnSelected(onSelect)
}

fun setSliderPositionNullable(sliderRepeater: SliderRepeater, position: Int?) {
    position?.let { sliderRepeater.position = it }
}

/**
 * Replaces any earlier listener. listener.onChange() runs on every focus change.
 */
fun doOnSlide(sliderRepeater: SliderRepeater, listener: InverseBindingListener) {
    sliderRepeater.currentPositionListener = { listener.onChange() }
}
//</editor-fold>
