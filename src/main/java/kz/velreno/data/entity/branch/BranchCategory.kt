/*
 * Describes a branch category that may hold nested subcategories. Gson reads its name from either
 * "name" or "title_ru". The category is exposed as a TitledOption through its id and name, and its
 * identity is its id alone.
 */
package kz.velreno.data.entity.branch

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.data.entity.misc.MultiSizeIcon
import kz.velreno.dialog.TitledOption
import kz.velreno.util.safeEquals

const val ALIAS_AUTO = "auto"
const val ALIAS_CLOTHING = "clothing"
const val ALIAS_EDUCATION = "education"
const val ALIAS_ENTERTAINMENT = "entertainment"
const val ALIAS_FOOD = "food"
const val ALIAS_OTHER = "services"
const val ALIAS_HEALTH = "health"
const val ALIAS_REPAIRS = "repairs"
const val ALIAS_SHOPS = "shops"
const val ALIAS_SPORTS = "sport"

data class BranchCategory(
        val id: Int = 0,
        @SerializedName("name", alternate = ["title_ru"])
        val name: String = "",
        val alias: String? = null,
        val active: String? = null,
        val subCategories: List<BranchCategory>? = null,
        val bitmapIcon: MultiSizeIcon? = null
) : TitledOption, Serializable {

    /**
     * Copies only id, name and alias, so active, subCategories and bitmapIcon fall back to null.
     */
    constructor(other: BranchCategory) : this(other.id, other.name, other.alias)

    override val optionId: Int
        get() = id

    override val title: String
        get() = name

    /**
     * Replaces data-class equality: categories with the same id are equal whatever their other
     * fields hold. hashCode agrees with this by hashing only id.
     */
    override fun equals(other: Any?): Boolean = other != null && other is BranchCategory && id safeEquals other.id

    override fun hashCode(): Int = id.hashCode()
}
