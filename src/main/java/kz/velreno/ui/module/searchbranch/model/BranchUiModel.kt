/*
 * Wraps a Branch for binding and keeps distanceText in step with distance: a value stores its
 * formatDistance text, while null clears it to an empty string.
 */
package kz.velreno.ui.module.searchbranch.model

import androidx.databinding.ObservableField
import kz.velreno.data.entity.branch.Branch
import kz.velreno.ui.base.util.formatDistance

class BranchUiModel(val branch: Branch) {
    val distanceText = ObservableField<CharSequence>()
    var distance: Float? = null
        set(value) {
            field = value
            val displayValue = value?.let { formatDistance(it) } ?: ""
            distanceText.set(displayValue)
        }
}
