/*
 * Immutable startup message record whose defaults allow constructing it with no arguments.
 */
package kz.velreno.data.entity.misc

data class AppStartupMessage(
    val id: Long = 0L,
    val title: String? = null,
    val content: String? = null,
    val maxDisplayCount: Int = 1
)
