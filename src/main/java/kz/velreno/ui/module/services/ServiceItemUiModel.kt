/*
 * UI state for one service tile: identifiers, image and texts, an optional tag, and a
 * SelectionCounter that clearActionState resets.
 */
package kz.velreno.ui.module.services

import kz.velreno.domain.parking.SelectionCounter

data class ServiceItemUiModel(
    val id: Int,
    val imageRes: Int,
    var extraId: Int? = null,
    val title: String = "",
    val description: String = "",
) {
    var tag: String? = null

    /**
     * Joins id and extraId with a dash, so a null extraId is rendered as "null" in the key.
     */
    val compositeKey get() = "$id-$extraId"

    val actionState = SelectionCounter()

    fun clearActionState() {
        actionState.reset()
    }
}
