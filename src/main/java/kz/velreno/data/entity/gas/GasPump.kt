/*
 * Describes a pump and its pistols; pumps are equal by id alone.
 */
package kz.velreno.data.entity.gas

import java.io.Serializable

data class GasPump(
    val id: Int,
    val name: String?,
    val pistols: List<GasPistol>?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other != null && GasPump::class.java == other::class.java && id == (other as GasPump).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * A pump whose pistols are null or empty counts as inactive.
     */
    fun isActive(): Boolean = !(pistols.isNullOrEmpty())
}
