/*
 * Adapts a no-argument function into an ObservableList change listener: every kind of notification
 * (full change, range change, insert, move or remove) calls the same callback and drops the sender
 * and positions, so the callback has to re-read the whole list.
 */
package kz.velreno.common.extensions

import androidx.databinding.ObservableList

internal class ListChangedCallback<T>(
    private val callback: () -> Unit
) : ObservableList.OnListChangedCallback<ObservableList<T>>() {

    override fun onChanged(sender: ObservableList<T>?) {
        callback()
    }

    override fun onItemRangeChanged(
        sender: ObservableList<T>?,
        positionStart: Int,
        itemCount: Int
    ) {
        callback()
    }

    override fun onItemRangeInserted(
        sender: ObservableList<T>?,
        positionStart: Int,
        itemCount: Int
    ) {
        callback()
    }

    override fun onItemRangeMoved(
        sender: ObservableList<T>?,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        callback()
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        callback()
    }
}
