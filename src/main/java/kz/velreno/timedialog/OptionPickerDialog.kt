/*
 * Shows a single-choice list dialog built from TitledOption items, optionally with an extra empty
 * entry at the top. The caller's selection is reported through onSelect, where the empty entry is
 * reported as null, and the dialog then dismisses itself. The offset keeps list positions and item
 * indices aligned when the empty entry is present. An empty item list makes show() return without
 * displaying anything.
 */
package kz.velreno.timedialog

import kz.velreno.R
import kz.velreno.dialog.TitledOption

internal class OptionPickerDialog : DialogBase() {

    private var showEmptyOption = false

    private var items: List<TitledOption> = emptyList()

    private var onSelect: ((TitledOption?) -> Unit)? = null

    private var selectedItem: TitledOption? = null

    fun setItems(items: List<TitledOption>): OptionPickerDialog = apply {
        this.items = items
    }

    fun setShowEmptyOption(showEmptyOption: Boolean): OptionPickerDialog = apply {
        this.showEmptyOption = showEmptyOption
    }

    fun setOnSelect(onSelect: (TitledOption?) -> Unit): OptionPickerDialog = apply {
        this.onSelect = onSelect
    }

    fun setSelectedItem(item: TitledOption?): OptionPickerDialog = apply {
        this.selectedItem = item
    }

    override fun show() {
        // With no items, nothing is shown and onSelect is never called, even if showEmptyOption is
        // set.
        if (items.isEmpty()) return

        val dialogBuilder = createAlertDialogBuilder(activity)
        // The array is one slot longer when the empty entry is shown, and that first slot is
        // filled below.
        val itemsArray = arrayOfNulls<CharSequence>(items.size + if (showEmptyOption) 1 else 0)

        items.forEachIndexed { index, item ->
            itemsArray[index + (if (showEmptyOption) 1 else 0)] =
                if (item.titleRes != 0) activity.getString(item.titleRes) else item.title
        }

        if (showEmptyOption) {
            itemsArray[0] = activity.getString(R.string.label_select_empty)
        }
        val offset = if (showEmptyOption) 1 else 0
        // With the empty option shown and nothing selected, the empty option is checked
        val choice = if (showEmptyOption && selectedItem == null) 0 else selectedItem?.let {
            // Items are matched by optionId, and the last one wins if ids repeat. For example,
            // with the empty entry shown, items [A, B, C] and B selected, the index is 1 + 1 = 2.
            // An unmatched selection gives -1, which leaves no row checked.
            val index = items.indexOfLast { item -> item.optionId == it.optionId }
            if (index == -1) -1 else index + offset
        } ?: -1

        dialogBuilder.setTitle(resolveTitle())
        dialogBuilder.setSingleChoiceItems(itemsArray, choice) { _, index ->

            onSelect?.let {
                when {
                    showEmptyOption && index == 0 -> it(null)
                    else -> {
                        // Converts the tapped row back to an item index. For example, row 3 with
                        // the empty entry shown maps to items[2].
                        val correctIndex = index - offset
                        it(items[correctIndex])
                    }
                }
            }
            dismiss()
        }

        val alertDialog = dialogBuilder.show()

        attachAlertDialog(alertDialog)
    }

    override fun setTitleText(title: String?): OptionPickerDialog = apply {
        super.setTitleText(title)
    }

    /**
     * Like setTitleText, this is overridden only so that chaining keeps this class's return type.
     */
    override fun setTitleRes(titleRes: Int): OptionPickerDialog = apply {
        super.setTitleRes(titleRes)
    }
}
