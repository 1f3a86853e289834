/*
 * Data-binding adapters that let a layout attach a SearchFieldListener to
 * ChatGroupMemberSearchField and two-way bind its text through "searchText". Every text change
 * fires the "searchTextChanged" event, and the binding then reads the value back through
 * getSearchText.
 */
@file:JvmName("ChatGroupMemberSearchFieldKt")

package kz.velreno.ui.module.chat.common.widget.creategroup

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("selectedMember")
fun setSearchListener(searchField: ChatGroupMemberSearchField, listener: SearchFieldListener) {
    searchField.setSearchFieldListener(listener)
}

@BindingAdapter("searchTextChanged")
fun bindTextListener(
    searchField: ChatGroupMemberSearchField,
    listener: InverseBindingListener
) {
    searchField.setTextListener {
        listener.onChange()
    }
}

@BindingAdapter("searchText")
fun setSearchText(searchField: ChatGroupMemberSearchField, text: String?) {
    searchField.text = text
}

@InverseBindingAdapter(attribute = "searchText", event = "searchTextChanged")
fun getSearchText(searchField: ChatGroupMemberSearchField): String {
    // A null field text comes back as an empty string, so the bound property never receives null.
    return searchField.text.orEmpty()
}
