/*
 * One selectable sub-method of a top-up option, with an active flag.
 */
package kz.velreno.data.entity.banking

data class TopupMethodSubMethod(
    val id: Int,
    val title: String,
    val subTitle: String,
    val active: Boolean
)
