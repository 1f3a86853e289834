/*
 * Exposes GridUiList.populate as a top-level function, callable from Java, passing every argument
 * through unchanged.
 */
@file:JvmName("GridUiListKt")

package kz.velreno.ui.widget.griduilist

import androidx.annotation.LayoutRes

fun populate(
    gridUiList: GridUiList,
    list: List<*>?,
    @LayoutRes layout: Int,
    @LayoutRes countToFill: Int?,
    viewModel: Any
) {
    gridUiList.populate(
        list = list,
        layout = layout,
        countToFill = countToFill,
        viewModel = viewModel
    )
}
