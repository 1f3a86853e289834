/*
 * Vehicle fields as ObservableField values, so bound views track each edit.
 */
package kz.velreno.data.entity.insurance

import androidx.databinding.ObservableField

data class HalykVehicle(
    var regNumber: ObservableField<String>,
    var model: ObservableField<String>,
    var isFirst: ObservableField<Boolean>,
    var id: ObservableField<Int>
)
