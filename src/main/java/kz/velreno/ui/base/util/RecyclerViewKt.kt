/*
 * Reports whether the list can still scroll upward, that is, in direction -1.
 */
package kz.velreno.ui.base.util

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.canScrollUp() =
        canScrollVertically(-1)
