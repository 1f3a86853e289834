// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt). Frames per second times 1000.
package io.fotoapparat.parameter

data class FpsRange(val min: Int, val max: Int)
