/*
 * Maps integer fuel type codes to opaque ARGB colors; codes 5 and 7 share one color, as do 8 and
 * 9, while null or unknown codes fall to a dark default.
 */
package kz.velreno.data.entity.gas

object GasType {
    private const val GAS_80 = 1
    private const val GAS_92 = 2
    private const val GAS_92_RU = 3
    private const val GAS_93 = 4
    private const val GAS_95 = 5
    private const val GAS_96 = 6
    private const val GAS_98 = 7
    private const val GAS_DT = 8
    private const val GAS_DT_STAR = 9

    fun getGasTypeColor(gasType: Int?): Int {
        return when (gasType) {
            GAS_80 -> 0xFF008AF8
            GAS_92 -> 0xFF16C522
            GAS_92_RU -> 0xFFFEC400
            GAS_93 -> 0xFFF58209
            GAS_95, GAS_98 -> 0xFFF24A41
            GAS_96 -> 0xFF8B00FF
            GAS_DT, GAS_DT_STAR -> 0xFF4E5663
            else -> 0xFF131723
        }.toInt()
    }
}
