// Stand-in for Fotoapparat 2.x (io.fotoapparat, not served by Maven here): the camera the QR scanner
// (device/qrscanner/view/QrScannerPreview.kt) drives. No real camera exists under the JVM: the camera is
// CameraDevice, whose lenses and preview sizes are fixed, and frames are handed in to it.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.view.CameraRenderer
import io.fotoapparat.view.FocusView

class Fotoapparat @JvmOverloads constructor(
    private val context: Context,
    private val view: CameraRenderer,
    private val focusView: FocusView? = null,
    private var lensPosition: (Iterable<LensPosition>) -> LensPosition? = { lenses ->
        lenses.firstOrNull { it == LensPosition.Back } ?: lenses.firstOrNull()
    },
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val cameraErrorCallback: (CameraException) -> Unit = {}
) {

    /** The camera open now, or null when stopped or when no lens was selected. */
    internal var openCamera: CameraDevice.OpenCamera? = null
        private set

    // Opens the camera at once on the calling thread, where Fotoapparat opens it on its own
    // background thread.
    fun start() {
        if (openCamera != null) return
        open()
    }

    fun stop() {
        openCamera?.let { CameraDevice.close(it) }
        openCamera = null
    }

    fun switchTo(lensPosition: (Iterable<LensPosition>) -> LensPosition?, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (openCamera != null) {
            stop()
            open()
        }
    }

    fun updateConfiguration(updateConfiguration: UpdateConfiguration) {
        cameraConfiguration = cameraConfiguration.copy(
            flashMode = updateConfiguration.flashMode ?: cameraConfiguration.flashMode,
            frameProcessor = updateConfiguration.frameProcessor ?: cameraConfiguration.frameProcessor,
            previewFpsRange = updateConfiguration.previewFpsRange ?: cameraConfiguration.previewFpsRange,
            previewResolution = updateConfiguration.previewResolution ?: cameraConfiguration.previewResolution
        )
        openCamera?.apply(cameraConfiguration)
    }

    fun setZoom(zoomLevel: Float) {
        openCamera?.zoom = zoomLevel.coerceIn(0f, 1f)
    }

    fun getCapabilities(): PendingResult<Capabilities> {
        val camera = openCamera
        return if (camera != null) PendingResult.of(camera.capabilities)
        else PendingResult.failed(CameraException("Camera is not started"))
    }

    private fun open() {
        val lens = lensPosition(CameraDevice.lenses)
        if (lens == null || lens !in CameraDevice.lenses) {
            cameraErrorCallback(CameraException("No camera for the selected lens position"))
            return
        }
        val camera = CameraDevice.open(lens, cameraConfiguration)
        openCamera = camera
        // Only the scale type and preview size reach the view. Fotoapparat draws the preview into
        // the view's surface, but this stub never calls getPreview, and frames come only from
        // CameraDevice.handIn.
        view.setScaleType(ScaleType.CenterCrop)
        camera.previewResolution?.let { view.setPreviewResolution(it) }
    }
}
