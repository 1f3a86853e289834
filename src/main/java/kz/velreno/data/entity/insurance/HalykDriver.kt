/*
 * Driver fields as ObservableField values, so bound views see each change.
 */
package kz.velreno.data.entity.insurance

import androidx.databinding.ObservableField

data class HalykDriver(
    var fullName: ObservableField<String>,
    var iin: ObservableField<String>,
    var isFirst: ObservableField<Boolean>,
    var id: ObservableField<Int>
)
