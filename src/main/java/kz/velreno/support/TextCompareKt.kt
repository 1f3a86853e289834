package kz.velreno.support

/**
 * Whether two texts read the same: null and an empty text count as the same text.
 */
fun isSameText(first: CharSequence?, second: CharSequence?): Boolean =
    (first ?: "").toString() == (second ?: "").toString()
