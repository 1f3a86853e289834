package kz.velreno.domain.parking

/**
 * Adapter contract for sticky alphabet / section headers.
 */
interface SectionAdapter {
    /**
     * Added to the lowest y a pinned letter may take.
     */
    fun getTopOffset(): Int
    /**
     * Null marks a row that has no letter.
     */
    fun getLetter(position: Int): Char?
}
