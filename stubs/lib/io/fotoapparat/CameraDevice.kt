// Part of the Fotoapparat stand-in (see Fotoapparat.kt): the simulated camera hardware. It offers a back and
// a front lens, a torch and a few preview sizes; frames (NV21 bytes) are handed in with handIn and go to the
// frame processor of the camera that is open.
package io.fotoapparat

import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame

object CameraDevice {

    val lenses: List<LensPosition> = listOf(LensPosition.Back, LensPosition.Front)
    val flashModes: Set<Flash> = setOf(Flash.Off, Flash.Torch)
    val previewResolutions: Set<Resolution> =
        setOf(Resolution(640, 480), Resolution(1280, 720), Resolution(1920, 1080))
    val fpsRanges: Set<FpsRange> = setOf(FpsRange(15000, 30000), FpsRange(30000, 30000))

    @Volatile
    private var current: OpenCamera? = null

    class OpenCamera internal constructor(val lens: LensPosition, configuration: CameraConfiguration) {
        var flash: Flash = Flash.Off
            private set
        var previewResolution: Resolution? = null
            private set
        var fpsRange: FpsRange? = null
            private set
        var zoom: Float = 0f
            internal set
        internal var frameProcessor: ((io.fotoapparat.preview.Frame) -> Unit)? = null

        val capabilities: Capabilities
            get() = Capabilities(
                canZoom = true,
                flashModes = if (lens == LensPosition.Back) flashModes else setOf(Flash.Off),
                previewResolutions = previewResolutions,
                previewFpsRanges = fpsRanges
            )

        init {
            apply(configuration)
        }

        internal fun apply(configuration: CameraConfiguration) {
            flash = configuration.flashMode(capabilities.flashModes) ?: Flash.Off
            previewResolution = configuration.previewResolution(previewResolutions)
            fpsRange = configuration.previewFpsRange(fpsRanges)
            frameProcessor = configuration.frameProcessor
        }
    }

    /** The camera open now, if any. */
    val openCamera: OpenCamera? get() = current

    /** True while an open camera has its torch on. */
    val isTorchOn: Boolean get() = current?.flash == Flash.Torch

    internal fun open(lens: LensPosition, configuration: CameraConfiguration): OpenCamera =
        OpenCamera(lens, configuration).also { current = it }

    internal fun close(camera: OpenCamera) {
        if (current === camera) current = null
    }

    /**
     * Hands one preview frame to the open camera's frame processor, on the calling thread. Returns false when
     * no camera is open or it has no frame processor.
     */
    fun handIn(frame: Frame): Boolean {
        val processor = current?.frameProcessor ?: return false
        processor(frame)
        return true
    }
}
