package kz.velreno.ui.widget.repeater

/**
 * Marker interface implemented by [SliderRepeater]
 */
interface SliderMarker
