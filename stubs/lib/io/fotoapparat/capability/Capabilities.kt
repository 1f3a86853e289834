// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution

/**
 * Holds fewer fields than Fotoapparat's Capabilities.
 */
data class Capabilities(
    val canZoom: Boolean,
    val flashModes: Set<Flash>,
    val previewResolutions: Set<Resolution>,
    val previewFpsRanges: Set<FpsRange>
)
