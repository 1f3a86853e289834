/*
 * Pairs a rating with its feedback options, ordered by rating alone.
 */
package kz.velreno.data.entity.impression

data class ImpressionFeedback(
    val rating: Int,
    val values: List<ImpressionFeedbackOption>
): Comparable<ImpressionFeedback> {
    /**
     * Ignores values, so compareTo can disagree with equals.
     */
    override fun compareTo(other: ImpressionFeedback): Int {
        return rating.compareTo(other.rating)
    }
}
