// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.exception.camera

open class CameraException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    RuntimeException(message, cause)

class UnavailableSurfaceException : CameraException("No surface is available for the preview")
