// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt). image holds NV21 bytes of size.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int = 0)

interface FrameProcessor {
    fun process(frame: Frame)
}
