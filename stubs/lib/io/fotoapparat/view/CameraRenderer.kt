// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.view

import android.graphics.SurfaceTexture
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

interface CameraRenderer {
    fun setScaleType(scaleType: ScaleType)
    fun setPreviewResolution(resolution: Resolution)
    fun getPreview(): Preview
}

/**
 * This stub has only the texture preview; Fotoapparat's Preview also has a surface-holder variant.
 */
sealed class Preview {
    class Texture(val surfaceTexture: SurfaceTexture) : Preview()
}
