// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Front : LensPosition()
    object Back : LensPosition()
}
