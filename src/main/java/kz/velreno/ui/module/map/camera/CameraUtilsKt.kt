package kz.velreno.ui.module.map.camera

import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map

import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.calculateBoundingBox

/**
 * Shared by flyTo and setCameraPositionWithAnimation.
 */
private const val CAMERA_ANIMATION_SPEED = 0.5f

/**
 * Smoothly moves the camera to [center], keeping zoom, azimuth and tilt.
 */
fun Map.flyTo(center: GeoPoint) {
    val newCameraPosition = cameraPosition.withTarget(center)

    val animation = Animation(Animation.Type.SMOOTH, CAMERA_ANIMATION_SPEED)
    move(newCameraPosition, animation, null)
}

/**
 * Stops an ongoing camera movement by moving the camera to its current position.
 */
fun Map.stopCameraMove() {
    // Re-issuing the camera's present position without animation replaces any running move,
    // halting it in place.
    val cameraPosition = cameraPosition
    move(cameraPosition)
}

/**
 * Moves the camera to [center] without animation.
 *
 * The zoom level is not modified.
 */
fun Map.moveWithoutAnimation(center: GeoPoint) {
    val newCameraPosition = cameraPosition.withTarget(center)
    move(newCameraPosition)
}

/**
 * If [newZoom] is not equal to [CameraPosition.zoom], returns a new CameraPosition with [newZoom].
 *
 * Otherwise, returns the same CameraPosition.
 */
fun CameraPosition.withZoom(newZoom: Float): CameraPosition {
    // Exact float comparison, so any difference, however small, creates a new position.
    return if (newZoom != this.zoom) CameraPosition(target, newZoom, azimuth, tilt) else this
}

/**
 * Returns a new CameraPosition at [newTarget], keeping zoom, azimuth and tilt.
 */
fun CameraPosition.withTarget(newTarget: GeoPoint): CameraPosition {
    return CameraPosition(newTarget.toYandexPoint(), zoom, azimuth, tilt)
}

/**
 * If [newTarget] is not approximately equal to [CameraPosition.target] or [newZoom] is not equal to
 * [CameraPosition.zoom], returns a new CameraPosition with [newTarget] and [newZoom].
 *
 * Otherwise, returns the same CameraPosition.
 */
fun CameraPosition.withZoomAndTarget(newTarget: GeoPoint, newZoom: Float): CameraPosition {
    val currentTarget = GeoPoint(target)

    // Target is compared with a tolerance, zoom exactly.
    return if (!currentTarget.isApproximatelyEqual(newTarget) || newZoom != zoom) {
        CameraPosition(newTarget.toYandexPoint(), newZoom, azimuth, tilt)
    } else {
        this
    }
}

/**
 * Lowers the zoom to [maxZoom] if the current zoom is above it.
 */
fun CameraPosition.constrainMaxZoom(maxZoom: Float): CameraPosition {
    return if (maxZoom < zoom) {
        CameraPosition(target, maxZoom, azimuth, tilt)
    } else {
        this
    }
}

/**
 * Returns a camera position that shows all [points], zoomed out by 0.5,
 * or null when no bounding box is available.
 */
fun Map.getCameraPositionToIncludePoints(
    points: List<GeoPoint>
): CameraPosition? {
    return calculateBoundingBox(points)?.let { boundingBox ->
        val desiredCameraPosition = cameraPosition(boundingBox)
        // Example: a bounding box that fits at zoom 12.0 gives 11.5, leaving a margin around the
        // outermost points.
        desiredCameraPosition.withZoom(desiredCameraPosition.zoom - 0.5f)
    }
}

/**
 * Checks whether two [ScreenPoint]s are less than 20 apart on each axis.
 */
infix fun ScreenPoint.isApproximatelyEqual(other: ScreenPoint): Boolean {
    val deltaX = other.x - x
    val deltaY = other.y - y
    // Strict bound: (100, 100) vs (119, 80) counts as equal, (100, 100) vs (120, 100) does not.
    return Math.abs(deltaX) < 20 && Math.abs(deltaY) < 20
}

/**
 * The callback runs whether or not the move completed, because the completed flag is ignored.
 */
fun Map.setCameraPositionWithAnimation(
    cameraPosition: CameraPosition,
    callback: (() -> Unit)? = null
) {
    val animation = Animation(Animation.Type.SMOOTH, CAMERA_ANIMATION_SPEED)
    move(
        cameraPosition,
        animation,
        object : Map.CameraCallback {
            override fun onMoveFinished(completed: Boolean) {
                callback?.invoke()
            }
        }
    )
}

fun Map.setCameraPositionWithoutAnimation(cameraPosition: CameraPosition) {
    move(cameraPosition)
}

fun Map.animatedZoom(zoom: Float) {
    val cameraPosition = cameraPosition
    // Uses its own animation value of 0.2 rather than CAMERA_ANIMATION_SPEED.
    move(cameraPosition.withZoom(zoom), Animation(Animation.Type.SMOOTH, 0.2f), null)
}

fun CameraPosition.asString(): String {
    // Longitude comes first, e.g. "(10.0, 20.0) z = 12.0".
    return "(${target.longitude}, ${target.latitude}) z = $zoom"
}

/**
 * Azimuth and tilt are reset to 0, unlike the with* helpers, which keep them.
 */
fun createCameraPosition(target: GeoPoint, zoom: Float): CameraPosition {
    return CameraPosition(
        target.toYandexPoint(),
        zoom,
        0f,
        0f,
    )
}
