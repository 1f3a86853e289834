package kz.velreno.ui.widget.viewpager.custom

/**
 * CircularViewPagerBehavior creates pseudo-circular page scrolling if the count of pages is limited.
 * The adapter pretends to have more pages than actually exist: buffer pages on both ends of the list.
 * Since these virtual pages exist, the view pager allows scrolling to them. If any of them
 * become visible, the pager invisibly jumps to the real page equivalent of the virtual one.
 */
class CircularViewPagerBehavior(private val pages: List<*>) {

    /**
     * How many pages on either end of the list should be treated as a buffer.
     */
    val bufferSize: Int = 2

    /**
     * The number of pages pretended to exist.
     */
    val virtualCount: Int
        get() =
            if (pages.isNotEmpty()) {
                // Add buffered pages for both sides
                pages.size + bufferSize * 2
            } else {
                // No pages, no virtual pages
                0
            }

    /**
     * Returns the virtual index of the last real page.
     */
    val lastIndex: Int get() = virtualCount - bufferSize - 1

    /**
     * Converts the position in the virtual list to the position in the actual list.
     */
    fun toRealPosition(position: Int): Int {
        // Example with 3 pages: virtual 0..6 maps to 1, 2, 0, 1, 2, 0, 1. With one page every
        // position maps to 0, which the realCount guards keep from going negative.
        val realCount = pages.size
        val endBufferStart = virtualCount - bufferSize

        return when (position) {
            endBufferStart -> 0
            endBufferStart + 1 -> if (realCount > 1) 1 else 0
            0 -> if (realCount > 1) realCount - 2 else 0
            1 -> realCount - 1

            // The default case
            else -> position - bufferSize
        }
    }
}
