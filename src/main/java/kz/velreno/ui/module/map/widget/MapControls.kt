/*
 * Adds on-map buttons as children of mapView and shows or hides a compass from camera updates. A
 * compass button in the top-right corner starts hidden and resets the azimuth when clicked. A
 * vertical column holding a ZoomControlView and a location button, which calls checkPermissions,
 * is centred on the right edge. The object registers itself as a camera listener at the end of
 * init, after all views are added.
 */
package kz.velreno.ui.module.map.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.Map
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.createRelativeLayoutParams
import kz.velreno.ui.widget.buttons.CircleButton

class MapControls(context: Context, mapView: MapView) : CameraListener {

    private val locationButton: CircleButton
    private val compassButton: CircleButton
    private val buttonSize: Int
    private val buttonPadding: Int
    private val buttonTopMargin: Int
    private val buttonMargin: Int

    init {
        locationButton = CircleButton(context)
        compassButton = CircleButton(context)
        buttonSize = context.dpToPx(50)
        buttonPadding = context.dpToPx(8)
        buttonTopMargin = context.dpToPx(12)
        buttonMargin = context.dpToPx(4)

        compassButton.setImageResource(R.drawable.ic_compass)
        compassButton.onClick = Runnable { mapView.resetAzimuth() }
        compassButton.visibility = View.GONE
        // The same variable is reused later for the column's parameters; each call creates fresh
        // parameters.
        var layoutParams = mapView.createRelativeLayoutParams(buttonSize, buttonSize)
        layoutParams.topMargin = buttonMargin
        layoutParams.leftMargin = buttonMargin
        layoutParams.rightMargin = buttonMargin
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        mapView.addView(compassButton, layoutParams)

        val linearLayout = LinearLayout(context)
        linearLayout.setPadding(0, buttonPadding, 0, buttonPadding)
        // With clipping off, the children can draw into the column's vertical padding.
        linearLayout.clipToPadding = false
        linearLayout.orientation = LinearLayout.VERTICAL

        val zoomControlView = ZoomControlView(context, mapView)
        var linearParams = linearLayout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        linearParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
        linearLayout.addView(zoomControlView, linearParams)

        locationButton.setImageResource(R.drawable.ic_location_arrow)
        locationButton.onClick = Runnable { mapView.checkPermissions() }
        linearParams = linearLayout.createLinearLayoutParams(buttonSize, buttonSize)
        // The larger top margin separates the location button from the zoom controls above it.
        linearParams.topMargin = buttonTopMargin
        linearParams.leftMargin = buttonMargin
        linearParams.rightMargin = buttonMargin
        linearLayout.addView(locationButton, linearParams)

        layoutParams = mapView.createRelativeLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        mapView.addView(linearLayout, layoutParams)

        mapView.map.addCameraListener(this)
    }

    override fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateSource,
        finished: Boolean
    ) {
        val azimuth = cameraPosition.azimuth
        // The compass turns against the camera: an azimuth of 90 gives a rotation of 270. It hides
        // only when the azimuth is exactly 0.
        if (azimuth != 0f) {
            compassButton.rotation = 360 - azimuth
            compassButton.show()
        } else {
            compassButton.hide()
        }
    }

    interface MapControlsListener {
        fun onZoomIn()
        fun onZoomOut()
        fun onCompassClick()
        fun onLocationClick()
        fun onReset()
    }
}
