/*
 * Parcelable search criteria that combine free text, a category, explicit branch ids and an
 * optional near-user location.
 */
package kz.velreno.ui.module.searchbranch.model

import android.os.Parcel
import android.os.Parcelable
import kz.velreno.data.entity.branch.BranchCategory
import kz.velreno.ui.module.map.util.GeoPoint
import kz.velreno.util.DefaultParcelable
import kz.velreno.util.readBool
import kz.velreno.util.readIntList
import kz.velreno.util.writeBool
import kz.velreno.util.writeIntList

data class SearchQuery(val searchText: String? = null,
                       val categoryId: Int = 0,
                       val categoryAlias: String? = null,
                       val branchIds: List<Int>? = null,
                       val isNearUser: Boolean = false,
                       val userLocation: GeoPoint? = null) : DefaultParcelable {

    /**
     * Builds a category-only query from optionId and alias, leaving every other field at its
     * default.
     */
    constructor(category: BranchCategory) : this(
        categoryId = category.optionId,
        categoryAlias = category.alias
    )

    /**
     * Fields are read in the exact order that writeToParcel writes them; adding or reordering a
     * field in one place but not the other misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readIntList(),
        parcel.readBool(),
        parcel.readParcelable(GeoPoint::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchText)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryAlias)
        parcel.writeIntList(branchIds)
        parcel.writeBool(isNearUser)
        parcel.writeParcelable(userLocation, flags)
    }

    /**
     * The companion is named CREATOR so Android finds the Parcelable.Creator when it rebuilds
     * queries from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SearchQuery> {
        override fun createFromParcel(parcel: Parcel): SearchQuery {
            return SearchQuery(parcel)
        }

        override fun newArray(size: Int): Array<SearchQuery?> {
            return arrayOfNulls(size)
        }
    }
}
