/*
 * Scales a map placemark's icon to 1.5 when selected and back to 1 when not, either at once or
 * through a 100 ms animation that rewrites the icon style on each frame.
 */
package kz.velreno.ui.module.map.util.selection

import android.animation.ValueAnimator
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.PlacemarkMapObject

fun PlacemarkMapObject.setSelection(
    isSelected: Boolean,
    iconStyle: IconStyle,
    animate: Boolean = true
) {
    if (animate) {
        val valueAnimator = ValueAnimator()
        if (isSelected) valueAnimator.setFloatValues(1f, 1.5f)
        else valueAnimator.setFloatValues(1.5f, 1f)

        valueAnimator.duration = 100

        // The caller's IconStyle is changed in place, so it ends at the final scale.
        valueAnimator.addUpdateListener { propertyAnimator ->
            iconStyle.scale = propertyAnimator.animatedValue as Float


            // Stops the animation once the placemark is no longer valid, rather than setting a
            // style on it.
            if (isValid) {
                setIconStyle(iconStyle)
            } else {
                valueAnimator.cancel()
            }
        }

        valueAnimator.start()
    } else {
        iconStyle.scale = if (isSelected) 1.5f else 1f

        setIconStyle(iconStyle)
    }
}
