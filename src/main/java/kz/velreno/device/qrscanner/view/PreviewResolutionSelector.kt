/*
 * Supplies the preview-resolution selector that Fotoapparat calls with the resolutions a camera
 * offers, scoring each by its pixel area in one pass and returning null when none are offered.
 */
package kz.velreno.device.qrscanner.view

import kotlin.math.abs

internal val PreviewResolutionSelector =
    object : (Iterable<io.fotoapparat.parameter.Resolution>) -> io.fotoapparat.parameter.Resolution? {

        @Suppress("LoopToCallChain")
        override operator fun invoke(input: Iterable<io.fotoapparat.parameter.Resolution>): io.fotoapparat.parameter.Resolution? =
            selectPreviewResolution(input)

        // Picks the resolution whose pixel count is closest to 1920x1080, otherwise the largest one
        private fun selectPreviewResolution(input: Iterable<io.fotoapparat.parameter.Resolution>): io.fotoapparat.parameter.Resolution? {
            val target = 1920 * 1080
            var bestResolution: io.fotoapparat.parameter.Resolution? = null
            var bestDiff = 0

            for (resolution in input) {
                // Example: the target is 2,073,600. An area of 921,600 (diff 1,152,000) beats
                // 8,294,400 (diff 6,220,800).
                val diff = abs((resolution.area) - target)

                // The null check lets the first resolution win whatever the starting bestDiff of
                // 0. Only a strictly smaller diff replaces it, so on a tie the earlier resolution
                // is kept.
                if (bestResolution == null || bestDiff > diff) {
                    bestResolution = resolution
                    bestDiff = diff
                }
            }

            return bestResolution
                ?: if (input.none()) null else input.reduce { acc, resolution -> if (acc.area < resolution.area) resolution else acc }
        }
    }
