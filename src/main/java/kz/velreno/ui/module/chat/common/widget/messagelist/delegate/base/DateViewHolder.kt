/*
 * Holder for the sticky date separator, which exposes its tv_date view; !! throws at creation if
 * the layout lacks it.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R

class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dateText: TextView = itemView.findViewById<TextView>(R.id.tv_date)!!
}
