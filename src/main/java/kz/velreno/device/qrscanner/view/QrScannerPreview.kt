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
import j.a.m.g_2
import j.a.q.h_2
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.qr.detector.FallbackQrDetector
import kz.velreno.ui.base.util.createFrameLayoutParams

@SuppressLint("ViewConstructor")
class QrScannerPreview(context: Context) : FrameLayout(context), j.a.s.a {

    private class LensState(
        val lensPosition: (Iterable<j.a.f.c_2>) -> j.a.f.c_2?,
        val configuration: j.a.h.a
    ) {

        var isEnabled: Boolean = false
    }

    /**
     * Opened once the texture surface becomes available or the view detaches. After that, any wait
     * in getPreviewAfterLatch returns at once.
     */
    private val previewLatch: CountDownLatch = CountDownLatch(1)

    private val textureView: TextureView = TextureView(context)
    /**
     * Null until the TextureView has a surface. In that case a listener is installed that stores
     * the surface later and opens previewLatch.
     */
    private var surfaceTexture: SurfaceTexture? = obtainSurfaceTexture(textureView)
    private val previewView: j.a.s.d_2 = j.a.s.d_2(context)

    private var previewResolution: j.a.m.f_2? = null

    private var scaleType: g_2? = null

    private var hasBothLensesTypes: Boolean = false

    var resultHandler: QrScannerView.ResultHandler? = null
    private var activeCallback: j.a.n.b? = null
    val cameraCapabilities: j.a.o.b<j.a.e.a>
        get() = cameraManager.e()

    private var wasStarted: Boolean = false
    val hasBothLensTypes: Boolean
        get() = hasBothLensesTypes

    private var pendingDecode: io.reactivex.disposables.Disposable? = null

    val isTorchEnabled: Boolean
        get() = currentLensState.isEnabled

    private var cameraStarted: Boolean = false

    private var decoding: Boolean = false

    /**
     * When this state is enabled, picks e_2 only if the camera offers it. In every other case it
     * picks c_2.
     */
    private val primaryLensSelector: (Iterable<j.a.m.b>) -> j.a.m.b = {
        if (primaryLensState.isEnabled) {
            val resolution = it.firstOrNull { lens -> lens == j.a.m.b.e_2 }
            resolution ?: j.a.m.b.c_2
        } else {
            j.a.m.b.c_2
        }
    }

    private val secondaryLensSelector: (Iterable<j.a.m.b>) -> j.a.m.b = {
        if (secondaryLensState.isEnabled) {
            val resolution = it.firstOrNull { lens -> lens == j.a.m.b.e_2 }
            resolution ?: j.a.m.b.c_2
        } else {
            j.a.m.b.c_2
        }
    }

    /**
     * Each lens query also refreshes hasBothLensesTypes as a side effect.
     */
    private val backLensFinder: (Iterable<j.a.f.c_2>) -> j.a.f.c_2? = {
        updateCapabilityFlags(it)
        it.firstOrNull { lens -> lens == j.a.f.c_2.c_3 }
    }

    /**
     * Prefers a, then c_3, then the last offered lens. An empty list makes last() throw.
     */
    private val frontLensFinder: (Iterable<j.a.f.c_2>) -> j.a.f.c_2? = {
        updateCapabilityFlags(it)
        it.firstOrNull { lens -> lens == j.a.f.c_2.a }
            ?: it.firstOrNull { lens -> lens == j.a.f.c_2.c_3 }
            ?: it.last()
    }

    private val primaryLensState: LensState = LensState(backLensFinder, createConfiguration(primaryLensSelector))
    private val secondaryLensState: LensState = LensState(frontLensFinder, createConfiguration(secondaryLensSelector))

    /**
     * Must be declared after both lens states and before cameraManager, because property
     * initializers run in order and cameraManager reads it.
     */
    private var currentLensState: LensState = secondaryLensState

    private val processor: FallbackQrDetector = FallbackQrDetector()

    private val cameraManager: j.a.a =
        j.a.a(
            context = context,
            view = this,
            focusView = previewView,
            lensPosition = currentLensState.lensPosition,
            cameraConfiguration = currentLensState.configuration,
            cameraErrorCallback = CameraErrorLogger
        )

    init {
        // textureView is added first so previewView is drawn above it.
        addView(textureView)
        addView(previewView, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private val processorCallback: j.a.n.b = object : j.a.n.b {
        // The decoding flag drops frames while a detection is in flight, so at most one decode is
        // pending.
        override fun a(frame: j.a.n.a) {
            if (decoding) return

            decoding = true

            pendingDecode?.disposeSafely()
            pendingDecode = processor.detect(frame.a(), frame.b().a, frame.b().b)
                .subscribe { data, throwable ->
                    if (data != null) {
                        data.value?.let {
                            // Detaching the callback makes the handler fire once per scan until
                            // attachCallback or start installs it again.
                            clearCallback()
                            resultHandler?.onScanResult(it)
                        }
                    } else {
                        throwable?.let { timber.log.Timber.e(it) }
                    }
                    // Reset on both success and error, so the next frame can be decoded.
                    pendingDecode = null
                    decoding = false
                }
        }
    }

    private fun applyLensState(state: LensState) {
        cameraManager.j(state.lensPosition, state.configuration)
    }

    private fun createPreview(texture: SurfaceTexture): j.a.s.e_2.b = j.a.s.e_2.b(texture)

    private fun obtainSurfaceTexture(textureView: TextureView): SurfaceTexture? =
        textureView.surfaceTexture ?: run {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {

                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    surfaceTexture = surface

                    previewLatch.countDown()
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) = Unit

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean = true
            }

            null
        }

    private fun updateCapabilityFlags(it: Iterable<j.a.f.c_2>) {
        hasBothLensesTypes = it.any { it == j.a.f.c_2.c_3 } && it.any { it == j.a.f.c_2.a }
    }

    /**
     * Blocks the calling thread. Surface callbacks and detach arrive on the main thread, so
     * waiting there while the surface is missing would block its own release. When the latch was
     * opened by detach without a surface, this throws UnavailableSurfaceException.
     */
    private fun getPreviewAfterLatch(): j.a.s.e_2.b {
        previewLatch.await()

        return surfaceTexture?.let {
            createPreview(it)
        } ?: throw UnavailableSurfaceException()
    }

    /**
     * frameProcessor reads activeCallback on every frame, so attaching or clearing it takes effect
     * without rebuilding the configuration.
     */
    private fun createConfiguration(lensSelector: (Iterable<j.a.m.b>) -> j.a.m.b) =
        j.a.h.a(
            flashMode = lensSelector,
            frameProcessor = { activeCallback?.a(it) },
            previewFpsRange = h_2.b(),
            previewResolution = PreviewResolutionSelector
        )

    /**
     * Scales to fill the parent and lets the overflow hang off both sides equally. For a 1000x2000
     * parent and a=1000, b=1000: scale is 2, the scaled size is 2000x2000, and bounds are (-500,
     * 0, 1500, 2000).
     */
    private fun layoutCenterCrop(resolution: j.a.m.f_2, parent: ViewGroup) {
        val scaleX = parent.measuredWidth / resolution.a.toFloat()
        val scaleY = parent.measuredHeight / resolution.b.toFloat()
        val scale = max(scaleX, scaleY)

        val scaledWidth = (resolution.a * scale).toInt()
        val scaledHeight = (resolution.b * scale).toInt()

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
     * Scales to fit inside the parent with equal margins. For a 1000x2000 parent and a=1000,
     * b=1000: scale is 1 and bounds are (0, 500, 1000, 1500).
     */
    private fun layoutCenterInside(resolution: j.a.m.f_2, parent: ViewGroup) {
        val scaleX = parent.measuredWidth / resolution.a.toFloat()
        val scaleY = parent.measuredHeight / resolution.b.toFloat()
        val scale = min(scaleX, scaleY)

        val scaledWidth = (resolution.a * scale).toInt()
        val scaledHeight = (resolution.b * scale).toInt()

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
     * Every child gets the same bounds, so the overlay stays aligned with the preview.
     */
    private fun layoutChildren(parent: ViewGroup, bounds: Rect) {
        for (i in 0 until parent.childCount) {
            parent.getChildAt(i).layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    private fun applyScaleType(resolution: j.a.m.f_2, scaleType: g_2) {
        when (scaleType) {
            g_2.CenterCrop -> layoutCenterCrop(resolution, this)
            g_2.CenterInside -> layoutCenterInside(resolution, this)
        }
    }

    override fun getPreview(): j.a.s.e_2 = surfaceTexture?.let {
        createPreview(it)
    } ?: getPreviewAfterLatch()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cameraStarted) cameraManager.h()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Opens the latch so a thread waiting for the surface is not left blocked once the view is
        // gone.
        previewLatch.countDown()
        if (cameraStarted) cameraManager.i()

        cancelPendingDecode()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Until both the resolution and the scale type are known, the plain FrameLayout layout is
        // used.
        if (!isInEditMode && previewResolution != null && scaleType != null) {
            applyScaleType(previewResolution!!, scaleType!!)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    override fun setPreviewResolution(resolution: j.a.m.f_2) {
        // Posting moves the update onto the UI thread, where onLayout reads previewResolution.
        post {
            previewResolution = resolution
            requestLayout()
        }
    }

    override fun setScaleType(scaleType: g_2) {
        this.scaleType = scaleType
    }

    fun setZoomLevel(zoomLevel: Float) {
        if (cameraStarted) cameraManager.g(zoomLevel)
    }

    fun clearCallback() {
        activeCallback = null
    }

    /**
     * Only resets the stored state. The camera sees the lens change at the next applyLensState,
     * and both torch flags are cleared.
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

    private fun cancelPendingDecode() {
        pendingDecode?.disposeSafely()
        pendingDecode = null

        decoding = false
    }

    fun start(runSynchronously: Boolean) {
        // Repeated calls while running do nothing.
        if (cameraStarted) return

        activeCallback = processorCallback
        decoding = false
        cameraManager.h()

        cameraStarted = true

        // Re-applies the selected lens only when the camera has been started before
        if (runSynchronously && wasStarted) {
            applyLensState(currentLensState)
        }

        wasStarted = true
    }

    fun stop() {
        if (cameraStarted) {
            cameraManager.i()

            cameraStarted = false
        }

        // Runs even when the camera was not started, so a leftover decode is always dropped.
        cancelPendingDecode()
    }

    fun switchLens() {
        currentLensState = when (currentLensState) {
            primaryLensState -> secondaryLensState
            secondaryLensState -> primaryLensState
            else -> secondaryLensState
        }
        // Zoom is reset before the new lens is applied.
        setZoomLevel(0f)
        applyLensState(currentLensState)
    }

    fun toggleTorch() {
        // Only the current lens flips. The other lens keeps its own flag.
        currentLensState.isEnabled = !currentLensState.isEnabled

        // An empty update makes the camera re-evaluate the configured selectors
        cameraManager.k(j.a.h.c_2())
    }
}
