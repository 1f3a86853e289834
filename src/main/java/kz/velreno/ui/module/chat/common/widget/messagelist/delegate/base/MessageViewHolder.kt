/*
 * View holder that keeps its ChatBubbleView typed, so MessageDelegate can bind messages without
 * casting itemView.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base

import androidx.recyclerview.widget.RecyclerView
import kz.velreno.ui.chat.message.ChatBubbleView

class MessageViewHolder(messageView: ChatBubbleView) : RecyclerView.ViewHolder(messageView)
{
    val messageView = messageView
}
