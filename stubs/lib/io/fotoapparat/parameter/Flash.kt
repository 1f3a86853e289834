// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash()
    object Torch : Flash()
}
