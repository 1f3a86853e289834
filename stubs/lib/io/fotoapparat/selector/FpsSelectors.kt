// Part of the Fotoapparat stand-in (see io/fotoapparat/Fotoapparat.kt).
package io.fotoapparat.selector

import io.fotoapparat.parameter.FpsRange

/** Picks the range with the highest maximum, then the highest minimum. */
fun highestFps(): (Iterable<FpsRange>) -> FpsRange? = { ranges ->
    ranges.maxWithOrNull(compareBy<FpsRange> { it.max }.thenBy { it.min })
}
