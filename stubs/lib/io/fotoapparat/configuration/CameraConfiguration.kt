// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.highestFps

data class CameraConfiguration(
    val flashMode: (Iterable<Flash>) -> Flash? = { Flash.Off },
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewFpsRange: (Iterable<FpsRange>) -> FpsRange? = highestFps(),
    val previewResolution: (Iterable<Resolution>) -> Resolution? = { sizes -> sizes.maxByOrNull { it.area } }
)

/** The parts of a configuration to change on a running camera; null keeps the current one. */
data class UpdateConfiguration(
    val flashMode: ((Iterable<Flash>) -> Flash?)? = null,
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewFpsRange: ((Iterable<FpsRange>) -> FpsRange?)? = null,
    val previewResolution: ((Iterable<Resolution>) -> Resolution?)? = null
)
