/*
 * Hosts a Fotoapparat camera preview that feeds its frames to a QR detector and reports the first
 * decoded value. The view itself is the camera renderer. getPreview hands the TextureView's
 * surface to the camera, waiting on a latch until the surface exists, and the resolution and scale
 * type the camera reports decide in onLayout where both child views go. Each preview frame passes
 * through the configuration's frame processor to activeCallback, which skips frames while a
 * detection is pending. Two LensState objects each pair a lens choice with a configuration whose
 * flash selector reads that state's torch flag. switchLens, toggleTorch and start push the current
 * state to the camera.
 */
package kz.velreno.device.qrscanner.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import io.fotoapparat.exception.camera.UnavailableSurfaceException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.highestFps
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.qr.detector.FallbackQrDetector
import kz.velreno.ui.base.util.createFrameLayoutParams

@SuppressLint("ViewConstructor")
class QrScannerPreview(context: Context) : FrameLayout(context), io.fotoapparat.view.CameraRenderer {

    /**
     * Pairs a lens-choosing function with the camera configuration used for it. isEnabled is the
     * torch flag that this state's flash selector reads.
     */
    private class LensState(
        val lensPosition: (Iterable<io.fotoapparat.characteristic.LensPosition>) -> io.fotoapparat.characteristic.LensPosition?,
        val configuration: io.fotoapparat.configuration.CameraConfiguration
    ) {

        var isEnabled: Boolean = false
    }

    /**
     * Has a count of 1, so only the first countDown matters. It is released when the surface
     * texture arrives or when the view detaches, and getPreviewAfterLatch waits on it.
     */
    private val previewLatch: CountDownLatch = CountDownLatch(1)

    private val textureView: TextureView = TextureView(context)
    /**
     * When the TextureView has no texture yet, this starts as null and the listener that
     * obtainSurfaceTexture installs fills it in later.
     */
    private var surfaceTexture: SurfaceTexture? = obtainSurfaceTexture(textureView)
    private val previewView: io.fotoapparat.view.FocusView = io.fotoapparat.view.FocusView(context)

    private var previewResolution: io.fotoapparat.parameter.Resolution? = null

    private var scaleType: ScaleType? = null

    /**
     * Rewritten each time either lens finder runs. It is true only when the offered positions
     * include both Front and Back.
     */
    private var hasBothLensesTypes: Boolean = false

    var resultHandler: QrScannerView.ResultHandler? = null
    private var activeCallback: io.fotoapparat.preview.FrameProcessor? = null
    /**
     * Each read asks the camera for a new pending result, so a caller gets no cached value.
     */
    val cameraCapabilities: io.fotoapparat.result.PendingResult<io.fotoapparat.capability.Capabilities>
        get() = cameraManager.getCapabilities()

    /**
     * Stays true after the first start, which lets later starts re-apply the current lens state.
     */
    private var wasStarted: Boolean = false
    val hasBothLensTypes: Boolean
        get() = hasBothLensesTypes

    /**
     * The subscription of the running detection. It is kept so that stop, detach or a newer frame
     * can dispose it.
     */
    private var pendingDecode: io.reactivex.disposables.Disposable? = null

    val isTorchEnabled: Boolean
        get() = currentLensState.isEnabled

    /**
     * Set by start and cleared by stop. Zoom, and the start and stop calls made on attach and
     * detach, only reach the camera while it is set.
     */
    private var cameraStarted: Boolean = false

    /**
     * While true, frames are dropped unprocessed. It is reset by the detection's subscriber, by
     * cancelPendingDecode and by start.
     */
    private var decoding: Boolean = false

    /**
     * When this state is enabled, picks Torch only if the camera offers it. In every other case it
     * picks Off.
     */
    private val primaryLensSelector: (Iterable<io.fotoapparat.parameter.Flash>) -> io.fotoapparat.parameter.Flash = {
        if (primaryLensState.isEnabled) {
            val resolution = it.firstOrNull { lens -> lens == io.fotoapparat.parameter.Flash.Torch }
            resolution ?: io.fotoapparat.parameter.Flash.Off
        } else {
            io.fotoapparat.parameter.Flash.Off
        }
    }

    /**
     * Same rule as primaryLensSelector, but it reads the torch flag of secondaryLensState.
     */
    private val secondaryLensSelector: (Iterable<io.fotoapparat.parameter.Flash>) -> io.fotoapparat.parameter.Flash = {
        if (secondaryLensState.isEnabled) {
            val resolution = it.firstOrNull { lens -> lens == io.fotoapparat.parameter.Flash.Torch }
            resolution ?: io.fotoapparat.parameter.Flash.Off
        } else {
            io.fotoapparat.parameter.Flash.Off
        }
    }

    /**
     * Returns the first Front position, or null when no Front is offered, after refreshing the
     * both-lenses flag.
     */
    private val backLensFinder: (Iterable<io.fotoapparat.characteristic.LensPosition>) -> io.fotoapparat.characteristic.LensPosition? = {
        updateCapabilityFlags(it)
        it.firstOrNull { lens -> lens == io.fotoapparat.characteristic.LensPosition.Front }
    }

    /**
     * Prefers Back, then Front, then the last offered lens. An empty list makes last() throw.
     */
    private val frontLensFinder: (Iterable<io.fotoapparat.characteristic.LensPosition>) -> io.fotoapparat.characteristic.LensPosition? = {
        updateCapabilityFlags(it)
        it.firstOrNull { lens -> lens == io.fotoapparat.characteristic.LensPosition.Back }
            ?: it.firstOrNull { lens -> lens == io.fotoapparat.characteristic.LensPosition.Front }
            ?: it.last()
    }

    /**
     * The two states and currentLensState must be initialized above cameraManager, which reads
     * currentLensState while it is constructed. The selectors read these states only when they are
     * invoked, so referring to them before their declaration is fine.
     */
    private val primaryLensState: LensState = LensState(backLensFinder, createConfiguration(primaryLensSelector))
    private val secondaryLensState: LensState = LensState(frontLensFinder, createConfiguration(secondaryLensSelector))

    /**
     * Starts on the state whose finder prefers Back.
     */
    private var currentLensState: LensState = secondaryLensState

    private val processor: FallbackQrDetector = FallbackQrDetector()

    /**
     * Built once with this view as renderer and the starting lens state. Later lens changes go
     * through switchTo in applyLensState.
     */
    private val cameraManager: io.fotoapparat.Fotoapparat =
        io.fotoapparat.Fotoapparat(
            context = context,
            view = this,
            focusView = previewView,
            lensPosition = currentLensState.lensPosition,
            cameraConfiguration = currentLensState.configuration,
            cameraErrorCallback = CameraErrorLogger
        )

    init {
        // The TextureView is added first, so the focus view draws above it across the full frame.
        addView(textureView)
        addView(previewView, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Marks decoding before subscribing, so frames that arrive during detection are skipped. On
     * any outcome the subscriber clears the subscription and the flag, which lets the next frame
     * start a new detection.
     */
    private val processorCallback: io.fotoapparat.preview.FrameProcessor = object : io.fotoapparat.preview.FrameProcessor {
        override fun process(frame: io.fotoapparat.preview.Frame) {
            if (decoding) return

            decoding = true

            // Disposes any leftover subscription, for example one left pending after start reset
            // the flag, before replacing it.
            pendingDecode?.disposeSafely()
            pendingDecode = processor.detect(frame.image, frame.size.width, frame.size.height)
                .subscribe { data, throwable ->
                    if (data != null) {
                        // A result whose value is null counts as no code found, and scanning goes
                        // on with the next frame.
                        data.value?.let {
                            // Detaching before the handler runs stops later frames from producing
                            // a second result. attachCallback turns scanning back on.
                            clearCallback()
                            resultHandler?.onScanResult(it)
                        }
                    } else {
                        throwable?.let { timber.log.Timber.e(it) }
                    }
                    pendingDecode = null
                    decoding = false
                }
        }
    }

    private fun applyLensState(state: LensState) {
        cameraManager.switchTo(state.lensPosition, state.configuration)
    }

    private fun createPreview(texture: SurfaceTexture): io.fotoapparat.view.Preview.Texture = io.fotoapparat.view.Preview.Texture(texture)

    /**
     * Returns the texture the TextureView already has. Otherwise it installs a listener that
     * stores the texture and releases the latch once it becomes available, and returns null for
     * now.
     */
    private fun obtainSurfaceTexture(textureView: TextureView): SurfaceTexture? =
        textureView.surfaceTexture ?: run {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    surfaceTexture = surface

                    previewLatch.countDown()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

                // Returning true lets the TextureView release the texture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
            }

            null
        }

    private fun updateCapabilityFlags(it: Iterable<io.fotoapparat.characteristic.LensPosition>) {
        hasBothLensesTypes = it.any { it == io.fotoapparat.characteristic.LensPosition.Front } && it.any { it == io.fotoapparat.characteristic.LensPosition.Back }
    }

    /**
     * Blocks the calling thread until the latch opens. If a detach opened it before any texture
     * arrived, no surface exists and the exception is thrown.
     */
    private fun getPreviewAfterLatch(): io.fotoapparat.view.Preview.Texture {
        previewLatch.await()

        return surfaceTexture?.let {
            createPreview(it)
        } ?: throw UnavailableSurfaceException()
    }

    /**
     * The frame processor reads activeCallback on every frame, so attachCallback and clearCallback
     * take effect without reconfiguring the camera. The camera uses the highest FPS range and the
     * shared resolution selector.
     */
    private fun createConfiguration(lensSelector: (Iterable<io.fotoapparat.parameter.Flash>) -> io.fotoapparat.parameter.Flash) =
        io.fotoapparat.configuration.CameraConfiguration(
            flashMode = lensSelector,
            frameProcessor = { activeCallback?.process(it) },
            previewFpsRange = highestFps(),
            previewResolution = PreviewResolutionSelector
        )

    /**
     * Scales to fill the parent and lets the overflow hang off both sides equally. For a 1000x2000
     * parent and width=1000, height=1000: scale is 2, the scaled size is 2000x2000, and bounds are (-500,
     * 0, 1500, 2000).
     */
    private fun layoutCenterCrop(resolution: io.fotoapparat.parameter.Resolution, parent: ViewGroup) {
        val scaleX = parent.measuredWidth / resolution.width.toFloat()
        val scaleY = parent.measuredHeight / resolution.height.toFloat()
        val scale = max(scaleX, scaleY)

        val scaledWidth = (resolution.width * scale).toInt()
        val scaledHeight = (resolution.height * scale).toInt()

        val extraWidth = max(0, scaledWidth - parent.measuredWidth)
        val extraHeight = max(0, scaledHeight - parent.measuredHeight)

        val bounds = Rect(
            -extraWidth / 2,
            -extraHeight / 2,
            scaledWidth - extraWidth / 2,
            scaledHeight - extraHeight / 2
        )

        layoutChildren(parent, bounds)
    }

    /**
     * Scales to fit inside the parent with equal margins. For a 1000x2000 parent and width=1000,
     * height=1000: scale is 1 and bounds are (0, 500, 1000, 1500).
     */
    private fun layoutCenterInside(resolution: io.fotoapparat.parameter.Resolution, parent: ViewGroup) {
        val scaleX = parent.measuredWidth / resolution.width.toFloat()
        val scaleY = parent.measuredHeight / resolution.height.toFloat()
        val scale = min(scaleX, scaleY)

        val scaledWidth = (resolution.width * scale).toInt()
        val scaledHeight = (resolution.height * scale).toInt()

        val extraWidth = max(0, parent.measuredWidth - scaledWidth)
        val extraHeight = max(0, parent.measuredHeight - scaledHeight)

        val bounds = Rect(
            extraWidth / 2,
            extraHeight / 2,
            extraWidth / 2 + scaledWidth,
            extraHeight / 2 + scaledHeight
        )

        layoutChildren(parent, bounds)
    }

    /**
     * Every child gets the same bounds, so the focus overlay lines up exactly with the scaled
     * preview. Bounds may extend past this view, as in center-crop.
     */
    private fun layoutChildren(parent: ViewGroup, bounds: Rect) {
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    private fun applyScaleType(resolution: io.fotoapparat.parameter.Resolution, scaleType: ScaleType) {
        when (scaleType) {
            ScaleType.CenterCrop -> layoutCenterCrop(resolution, this)
            ScaleType.CenterInside -> layoutCenterInside(resolution, this)
        }
    }

    /**
     * Uses the texture directly when it already exists, and only otherwise waits for it.
     */
    override fun getPreview(): io.fotoapparat.view.Preview = surfaceTexture?.let {
        createPreview(it)
    } ?: getPreviewAfterLatch()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the camera only when start was called and stop has not been called since.
        if (cameraStarted) cameraManager.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Opens the latch so that a thread waiting in getPreview stops blocking. With no texture
        // it then throws instead of hanging.
        previewLatch.countDown()
        if (cameraStarted) cameraManager.stop()

        cancelPendingDecode()
    }

    /**
     * The custom layout is used only once the camera has reported both a resolution and a scale
     * type. Until then, and in the layout editor, the default FrameLayout layout applies.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!isInEditMode && previewResolution != null && scaleType != null) {
            applyScaleType(previewResolution!!, scaleType!!)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    /**
     * Posting moves the store and the relayout request onto the UI thread, whichever thread calls
     * this.
     */
    override fun setPreviewResolution(resolution: io.fotoapparat.parameter.Resolution) {
        post {
            previewResolution = resolution
            requestLayout()
        }
    }

    /**
     * Requests no layout itself. The scale type takes effect at the next layout pass, such as the
     * one setPreviewResolution requests.
     */
    override fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    fun setZoomLevel(zoomLevel: Float) {
        if (cameraStarted) cameraManager.setZoom(zoomLevel)
    }

    fun clearCallback() {
        activeCallback = null
    }

    /**
     * Changes only local state. The camera sees the reset lens at the next applyLensState, and the
     * zoom reset reaches it only if it is started. Both torch flags end up off.
     */
    fun resetZoomAndLens() {
        setZoomLevel(0f)
        currentLensState = secondaryLensState
        currentLensState.isEnabled = false
        primaryLensState.isEnabled = false
    }

    fun attachCallback() {
        activeCallback = processorCallback
    }

    /**
     * Clearing decoding lets the next frame begin a fresh detection.
     */
    private fun cancelPendingDecode() {
        pendingDecode?.disposeSafely()
        pendingDecode = null

        decoding = false
    }

    /**
     * Does nothing while already started. The very first start skips switchTo because the camera
     * was built with the starting lens state. A later start(true), for example after
     * resetZoomAndLens, pushes currentLensState to the camera.
     */
    fun start(runSynchronously: Boolean) {
        if (cameraStarted) return

        activeCallback = processorCallback
        decoding = false
        cameraManager.start()

        cameraStarted = true

        // Re-applies the selected lens only when the camera has been started before
        if (runSynchronously && wasStarted) {
            applyLensState(currentLensState)
        }

        wasStarted = true
    }

    fun stop() {
        if (cameraStarted) {
            cameraManager.stop()

            cameraStarted = false
        }

        // Runs even when the camera was not started, so a pending detection is always dropped.
        cancelPendingDecode()
    }

    /**
     * Toggles between the two states, and any other value falls back to secondaryLensState. Zoom
     * is reset before switching, but only reaches the camera while it is started.
     */
    fun switchLens() {
        currentLensState = when (currentLensState) {
            primaryLensState -> secondaryLensState
            secondaryLensState -> primaryLensState
            else -> secondaryLensState
        }
        setZoomLevel(0f)
        applyLensState(currentLensState)
    }

    fun toggleTorch() {
        // Flips only the current state's flag. The other state keeps its own torch setting for
        // when it is switched back.
        currentLensState.isEnabled = !currentLensState.isEnabled

        // An empty update makes the camera re-evaluate the configured selectors
        cameraManager.updateConfiguration(io.fotoapparat.configuration.UpdateConfiguration())
    }
}
