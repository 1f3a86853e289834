/*
 * Branch list item whose mutable display fields sit beside an id; equality and hash use only
 * branchId, so two items with the same id match regardless of name or selection.
 */
package kz.velreno.ui.module.searchbranch.detail

class SearchBranchDetailItem(val branchId: Int) {

    var name: String? = null

    var address: String? = null

    var phone: String? = null

    var count = 0

    var isSelected = false

    fun setOnClick(onClickedRunnable: Runnable?) {
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            (other is SearchBranchDetailItem && branchId == other.branchId)
        }
    }

    override fun hashCode(): Int = branchId

    override fun toString(): String = "SearchBranchDetailItem(id=$branchId)"

}
