/*
 * FAQ entry data holder that can format its question with its ordering number.
 */
package kz.velreno.data.entity.misc

data class FaqItem(val id: Int,
                   val status: Int,
                   val type: Int,
                   val ordering: Int,
                   val question: String,
                   val answer: String) {
    /**
     * Ordering 3 with question "How?" gives "3. How?".
     */
    fun getOrderedQuestion(): String = "$ordering. $question"
}
