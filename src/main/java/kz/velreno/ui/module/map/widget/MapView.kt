/*
 * Wraps the Yandex MapKit map view to show markers through a ClusteredMarkerLayer, route
 * polylines, the user's location and a tracked map center. Setup in init runs in a fixed order.
 * Attributes are read first, then dependencies are injected from the hosting activity. Next the
 * location layer and input listener are attached, and the camera jumps to the default center. The
 * cluster layer is created last and registered for camera events. MapKit taps go to onMapObjectTap
 * and onMapTap, which update the private selection fields and notify listeners, while
 * cameraInitialized, cameraPending and cameraState decide whether a move animates, retries on a
 * later location update or repeats.
 */
package kz.velreno.ui.module.map.widget

import android.content.Context
import android.util.AttributeSet
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateSource
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import javax.inject.Inject
import kotlin.math.min
import kz.velreno.R
import kz.velreno.config.map.MapViewConstants
import kz.velreno.common.extensions.findActivity
import kz.velreno.cookie.DebugLog
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.module.map.camera.animatedZoom
import kz.velreno.ui.module.map.camera.flyTo
import kz.velreno.ui.module.map.camera.isApproximatelyEqual
import kz.velreno.ui.module.map.camera.moveWithoutAnimation
import kz.velreno.ui.module.map.camera.setCameraPositionWithAnimation
import kz.velreno.ui.module.map.camera.setCameraPositionWithoutAnimation
import kz.velreno.ui.module.map.camera.stopCameraMove
import kz.velreno.ui.module.map.camera.withZoom
import kz.velreno.ui.module.map.camera.withZoomAndTarget
import kz.velreno.ui.module.map.clustering.PointCluster
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.ui.module.map.util.MapPoint
import kz.velreno.ui.module.map.util.MapPolyline
import kz.velreno.ui.module.map.util.calculateBoundingBox
import kz.velreno.snackbar.Notifier

/**
 * View for showing maps from Yandex Maps and rendering markers on map.
 *
 * @see ClusteredMarkerLayer
 *
 * @inject [PermissionChecker]
 * @inject [Notifier]
 */
class MapView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : com.yandex.mapkit.mapview.MapView(context, attrs, defStyleAttr), UserLocationObjectListener, CameraListener,
        MapObjectTapListener, InputListener, MapControls.MapControlsListener {

    /**
     * CAMERA_* values are what cameraState holds. LOGO_* values match the integer read from the
     * logo alignment attribute, and any other positive value puts the logo bottom right.
     */
    companion object {
        private const val DEFAULT_ZOOM = 10.2f
        private const val DEFAULT_ANIMATION_DURATION = 0.2f
        private const val MAX_ZOOM_TO_CLUSTER = 17f

        private const val CAMERA_ZOOM_IN = 1
        private const val CAMERA_ZOOM_OUT = 2
        private const val CAMERA_ROTATE = 3

        private const val LOGO_LEFT_TOP = 1
        private const val LOGO_RIGHT_TOP = 2
        private const val LOGO_LEFT_BOTTOM = 4
    }

    @Inject
    lateinit var permissions: PermissionChecker

    @Inject
    lateinit var messageDisplayer: Notifier

    /**
     * A separate collection, so setPolylines can clear routes without touching markers.
     */
    private val polylineCollection: MapObjectCollection = map.mapObjects.addCollection()
    private val userLocationLayer: UserLocationLayer = map.userLocationLayer

    private val clusterManager: ClusteredMarkerLayer

    /**
     * Set when a move to the user's location found no position yet; the next location update
     * retries the move.
     */
    private var cameraPending = false
    /**
     * Guards against adding this view as a camera listener more than once.
     */
    private var cameraListenerAttached = false
    /**
     * False until the first camera move; that first move jumps instead of animating.
     */
    private var cameraInitialized = false
    private var centerListener: ((GeoPoint) -> Unit)? = null

    private var selectable = true
    private var clusteringEnabled = false

    // Written directly on taps, so that the cluster layer is only told about selections made from outside
    private var currentSelectedPoint: MapPoint? = null
    private var currentSelectedCluster: PointCluster? = null

    /**
     * The setter compares by identity, so assigning a different but equal point still forwards it
     * to the cluster layer. The selection listeners are not called here, only on taps.
     */
    var selectedPoint: MapPoint?
        get() = currentSelectedPoint
        set(value) {
            if (currentSelectedPoint !== value) {
                currentSelectedPoint = value
                clusterManager.selectPoint(value)
            }
        }
    var selectedPointListener: ((MapPoint?) -> Unit)? = null
    /**
     * Uses the same identity check as selectedPoint; the new cluster is handed to the cluster
     * layer's clearSelection.
     */
    var selectedCluster: PointCluster?
        get() = currentSelectedCluster
        set(value) {
            if (currentSelectedCluster !== value) {
                currentSelectedCluster = value
                clusterManager.clearSelection(value)
            }
        }
    var selectedClusterListener: ((PointCluster?) -> Unit)? = null

    var onMapPointClickListener: ((MapPoint) -> Unit)? = null
    var onMapClusterClickListener: ((PointCluster) -> Unit)? = null

    /**
     * Changed only through updateCenter, which also receives finished camera moves once a camera
     * listener is attached.
     */
    var center: GeoPoint = MapViewConstants.DEFAULT_MAP_CENTER
        private set
    var cameraState = CAMERA_ZOOM_IN
        private set

    val cameraPosition: CameraPosition
        get() = map.cameraPosition

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Keeps continuous zooming going: each completed move calls the matching zoom handler again,
     * which starts another one-step move. A move reported as not completed ends the chain.
     */
    private val cameraCallback = object : Map.CameraCallback {
        override fun onMoveFinished(completed: Boolean) {
            if (completed) {
                when (cameraState) {
                    CAMERA_ZOOM_OUT -> onZoomOut()
                    CAMERA_ROTATE -> onCompassClick()
                }
            }
        }
    }

    init {
        MapControls(context, this@MapView)

        // Zero means no alignment attribute was given, and MapKit's default logo placement is
        // kept.
        var logoAlignment = 0
        if (attrs != null) {
            // Attributes are read by index into the styleable array, so these indices must match
            // the order of the attribute declaration.
            context.theme.obtainStyledAttributes(attrs, R.styleable.MapView, 0, 0).apply {
                try {
                    selectable = getBoolean(2, selectable)
                    clusteringEnabled = getBoolean(0, clusteringEnabled)
                    logoAlignment = getInt(1, 0)
                } finally {
                    recycle()
                }
            }
        }

        // Must run before the permissions check below. If the activity is not a BaseActivity,
        // nothing is injected and reading the lateinit permissions field throws.
        registerWithActivity()

        userLocationLayer.setObjectListener(this@MapView)
        if (permissions.hasLocationPermission()) {
            userLocationLayer.isEnabled = true
        }

        map.addInputListener(this)
        map.isFastTapEnabled = true

        // Keeps the current azimuth and tilt and replaces only the target and zoom.
        map.cameraPosition.let { map.setCameraPositionWithoutAnimation(it.withZoomAndTarget(center, DEFAULT_ZOOM)) }
        centerListener?.invoke(center)

        if (logoAlignment > 0) {
            setLogoAlignment(logoAlignment)
        }
        // Created after clusteringEnabled is read from attributes; the selectedPoint and
        // selectedCluster setters call into it.
        clusterManager = ClusteredMarkerLayer(clusteringEnabled, this)
        map.addCameraListener(clusterManager)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setCameraPositionListener(listener: (CameraPosition) -> Unit) {
        attachCameraListener()
    }

    /**
     * Registers this view as a camera listener, so finished camera moves update center and reach
     * the listener.
     */
    fun setCenterListener(listener: (GeoPoint) -> Unit) {
        this.centerListener = listener
        attachCameraListener()
    }

    fun setPoints(points: List<MapPoint>) = clusterManager.setPoints(points)

    /**
     * Replaces every drawn route; each route is drawn 2 dp wide in the colour of its colorRes.
     */
    fun setPolylines(polylines: List<MapPolyline>) {
        clearPolylines()

        for (polyline in polylines) {
            val points = polyline.geoPoints.map { it.toYandexPoint() }
            val mapPolyline = Polyline(points)

            polylineCollection.addPolyline(mapPolyline).apply {
                strokeColor = color(polyline.colorRes)
                strokeWidth = dpToPxF(2)
            }
        }
    }

    fun setSelectable(isSelectable: Boolean) {
        selectable = isSelectable
    }

    /**
     * Before the first camera move, the position is set at once and onFinished runs synchronously
     * before returning. After that, the move animates and onFinished is passed to the animation
     * helper.
     */
    fun moveCameraTo(cameraPosition: CameraPosition, onFinished: (() -> Unit)? = null) {
        if (cameraInitialized) {
            map.setCameraPositionWithAnimation(cameraPosition, onFinished)
        } else {
            map.setCameraPositionWithoutAnimation(cameraPosition)
            onFinished?.invoke()
            cameraInitialized = true
        }
    }

    /**
     * Null is ignored. A center counts as unchanged only if it is approximately equal both as
     * coordinates and as a screen position; then nothing is stored or reported. With animate
     * false, only the stored center and the listener change, but cameraInitialized is still set,
     * so later moves animate.
     */
    fun updateCenter(center: GeoPoint?, animate: Boolean = true) {
        center?.let {
            val newCenterPoint = worldToScreen(center.toYandexPoint())
            val oldCenterPoint = worldToScreen(this.center.toYandexPoint())

            if (center.isApproximatelyEqual(this.center) && newCenterPoint.isApproximatelyEqual(oldCenterPoint)) {
                return@let
            }

            this.center = center
            centerListener?.invoke(center)

            if (animate) {
                if (cameraInitialized) {
                    map.flyTo(center)
                } else {
                    map.moveWithoutAnimation(center)
                }
            }

            cameraInitialized = true
        }
    }

    override fun onCameraPositionChanged(
            map: Map,
            cameraPosition: CameraPosition,
            updateSource: CameraUpdateSource,
            finished: Boolean
    ) {
        // Only finished moves update center, with animate false because the camera is already
        // there.
        if (finished) {
            updateCenter(GeoPoint(cameraPosition.target), false)
        }
    }

    /**
     * Clears the selection only when a point is selected; a selected cluster with no selected
     * point is left as is.
     */
    override fun onMapTap(map: Map, point: Point) {
        currentSelectedPoint?.let {
            clusterManager.deselect()
            currentSelectedPoint = null
            currentSelectedCluster = null
            selectedPointListener?.invoke(null)
            selectedClusterListener?.invoke(null)
        }
    }

    override fun onMapLongTap(map: Map, point: Point) = Unit

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Every tappable object must carry a PointCluster as userData, or this cast throws.
        val cluster = mapObject.userData as PointCluster

        // Example: a cluster of 3 points zooms to fit them and reports the cluster. A cluster of 1
        // acts as a single marker and reports its first map point even when selection is off.
        if (cluster.points.size > 1) {
            zoomToCluster(cluster)
            onMapClusterClickListener?.invoke(cluster)
        } else {
            if (selectable) {
                selectPlacemark(mapObject, cluster)
            }

            onMapPointClickListener?.invoke(cluster.mapPoints[0])
        }

        // Returning true marks the tap as handled.
        return true
    }

    override fun onObjectAdded(view: UserLocationView) {
        val icon = ImageProvider.fromResource(context, R.drawable.ic_user_location)
        view.pin.setIcon(icon)
        view.arrow.setIcon(icon)
        view.accuracyCircle.fillColor = 0x33EF1657
    }

    override fun onObjectUpdated(view: UserLocationView, event: ObjectEvent) {
        // Retries the pending move; each update that still has no position shows the searching
        // message again.
        if (cameraPending) {
            moveToUserLocation()
        }
    }

    override fun onObjectRemoved(view: UserLocationView) = Unit

    override fun onStart() {
        super.onStart()

        if (permissions.hasLocationPermission()) {
            userLocationLayer.isEnabled = true
        }
    }

    /**
     * Clearing disposables drops a pending permission request subscription, so a grant arriving
     * after stop does not move the camera.
     */
    override fun onStop() {
        super.onStop()

        userLocationLayer.isEnabled = false
        disposables.clear()
    }

    /**
     * Without permission, it asks for it and, on grant, enables the location layer before moving.
     * With permission, it moves straight away.
     */
    fun checkPermissions() {
        if (!permissions.hasLocationPermission()) {
            disposables.add(permissions.requestLocationPermission().subscribe { granted ->
                if (granted) {
                    userLocationLayer.isEnabled = true
                    moveToUserLocation()
                }
            })
        } else {
            moveToUserLocation()
        }
    }

    /**
     * Sets the azimuth to 0 and keeps target, zoom and tilt.
     */
    fun resetAzimuth() {
        map.cameraPosition.let {
            map.setCameraPositionWithAnimation(CameraPosition(it.target, it.zoom, 0f, it.tilt))
        }
    }

    /**
     * Starts a chain of one-level zoom decreases. Each completed 0.2 s linear move returns here
     * through cameraCallback while cameraState stays CAMERA_ROTATE.
     */
    override fun onCompassClick() {
        cameraState = CAMERA_ROTATE
        map.move(
                map.cameraPosition.withZoom(map.cameraPosition.zoom.dec()),
                Animation(Animation.Type.LINEAR, DEFAULT_ANIMATION_DURATION),
                cameraCallback
        )
    }

    /**
     * Zooms in by one level with the animated helper.
     */
    override fun onLocationClick() {
        map.cameraPosition.let { map.animatedZoom(it.zoom.inc()) }
    }

    /**
     * Ends any running zoom chain. The state change stops cameraCallback from repeating, and
     * stopCameraMove halts the current move.
     */
    override fun onZoomIn() {
        cameraState = CAMERA_ZOOM_IN
        map.stopCameraMove()
    }

    /**
     * Starts a chain of one-level zoom increases that repeats through cameraCallback while
     * cameraState stays CAMERA_ZOOM_OUT.
     */
    override fun onZoomOut() {
        cameraState = CAMERA_ZOOM_OUT
        map.move(
                map.cameraPosition.withZoom(map.cameraPosition.zoom.inc()),
                Animation(Animation.Type.LINEAR, DEFAULT_ANIMATION_DURATION),
                cameraCallback
        )
    }

    /**
     * Zooms out by one level with the animated helper.
     */
    override fun onReset() {
        map.cameraPosition.let { map.animatedZoom(it.zoom.dec()) }
    }

    private fun clearPolylines() {
        polylineCollection.clear()
    }

    private fun attachCameraListener() {
        if (!cameraListenerAttached) {
            map.addCameraListener(this)
            cameraListenerAttached = true
        }
    }

    private fun registerWithActivity() {
        context.findActivity().apply {
            if (this is BaseActivity) {
                createActivityComponent().injectMapView(this@MapView)
            } else {
                DebugLog.logMessage("MapView must be inside a BaseActivity")
            }
        }
    }

    private fun canSelectCluster(cluster: PointCluster): Boolean {
        return clusterManager.isSingleCluster(cluster)
    }

    /**
     * A move is not significant only when the zoom is exactly equal and the target matches the
     * current one within a tolerance of 0.0005 as judged by isApproximatelyEqual.
     */
    private fun isSignificantMove(cameraPosition: CameraPosition): Boolean {
        return !(cameraPosition.zoom == this.cameraPosition.zoom &&
                GeoPoint(cameraPosition.target).isApproximatelyEqual(GeoPoint(this.cameraPosition.target), 0.0005))
    }

    /**
     * A null camera position from the layer means there is no location fix yet. cameraPending then
     * makes onObjectUpdated retry.
     */
    private fun moveToUserLocation() {
        userLocationLayer.cameraPosition().let {
            cameraPending = it == null

            if (it != null) {
                // Uses a 0.5 s smooth animation with no completion callback.
                map.move(it, Animation(Animation.Type.SMOOTH, 0.5f), null)
            } else {
                showSearchingMessage()
            }
        }
    }

    /**
     * The cast assumes the tapped object is a placemark. Only single-point clusters reach here, so
     * their first map point becomes the selected point.
     */
    private fun selectPlacemark(mapObject: MapObject, cluster: PointCluster) {
        clusterManager.onPlacemarkSelected(mapObject as PlacemarkMapObject)
        currentSelectedPoint = cluster.mapPoints.first()
        currentSelectedCluster = cluster
        selectedPointListener?.invoke(currentSelectedPoint)
        selectedClusterListener?.invoke(cluster)
    }

    /**
     * Both conditions are needed: selection must be enabled and the cluster layer must report the
     * cluster as single. Otherwise nothing changes and no listener is called.
     */
    private fun selectCluster(cluster: PointCluster) {
        if (selectable && canSelectCluster(cluster)) {
            currentSelectedCluster = cluster
            selectedClusterListener?.invoke(cluster)
        }
    }

    /**
     * Example: 1 gives left and top, 2 gives right and top, and 4 gives left and bottom. A value
     * of 3 gives right and bottom, since it matches neither the left nor the top case.
     */
    private fun setLogoAlignment(alignment: Int) {
        val horizontalAlignment: HorizontalAlignment =
                if (alignment == LOGO_LEFT_TOP ||
                        alignment == LOGO_LEFT_BOTTOM) {
                    HorizontalAlignment.LEFT
                } else HorizontalAlignment.RIGHT

        val verticalAlignment: VerticalAlignment =
                if (alignment == LOGO_LEFT_TOP ||
                        alignment == LOGO_RIGHT_TOP) {
                    VerticalAlignment.TOP
                } else VerticalAlignment.BOTTOM

        map.logo.setAlignment(Alignment(horizontalAlignment, verticalAlignment))
    }

    private fun showSearchingMessage() {
        messageDisplayer.showShortToast(R.string.message_searching_for_location)
    }

    /**
     * Nothing happens if no bounding box is produced. Example: a box fitting at zoom 18.3 gives
     * min(17.8, 17) = 17, and one at zoom 12 gives 11.5. The cluster is selected after the move,
     * or immediately if the camera is already there.
     */
    private fun zoomToCluster(cluster: PointCluster) {
        calculateBoundingBox(cluster.points.map { point -> point.getMapPoint().geoPoint })?.let {
            val boundingPosition = map.cameraPosition(it)
            val cameraPosition = boundingPosition.withZoom(min(boundingPosition.zoom - 0.5f, MAX_ZOOM_TO_CLUSTER))
            when {
                isSignificantMove(cameraPosition) -> moveCameraTo(cameraPosition) { selectCluster(cluster) }
                else -> selectCluster(cluster)
            }
        }
    }
}
