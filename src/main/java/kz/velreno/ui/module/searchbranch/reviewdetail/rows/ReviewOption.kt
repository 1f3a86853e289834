/*
 * A selectable filter option with an id and a display name. It notifies bound views when its
 * selection changes, and Gson can map it through the serialized names.
 */
package kz.velreno.ui.module.searchbranch.reviewdetail.rows

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kz.velreno.R

class ReviewOption(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val name: String
) : BaseObservable(), Serializable {
    /**
     * Selection is not part of equals or hashCode, so two options with the same id and name are
     * equal whatever their selection.
     */
    private var selected = false

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        // notifyChange makes bindings read every property again, including colorRes.
        notifyChange()
    }

    val colorRes: Int
        get() = if (selected) R.color.white else R.color.textColorGray

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj is ReviewOption) {
            val tab = obj
            tab.id == id && tab.name == name
        } else false
    }

    override fun hashCode(): Int {
        // Built from the same fields as equals; for example, id 2 gives 62 plus the name's hash.
        return id * 31 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ReviewOption(id=$id, name=$name)"
    }


}
