/*
 * Binding adapters that pass the "messageList" and "messageUIDelegate" attributes straight to
 * ChatMessageRecyclerView.
 */
@file:JvmName("ChatMessageRecyclerViewKt")

package kz.velreno.ui.module.chat.common.widget.messagelist

import androidx.databinding.BindingAdapter
import kz.velreno.chat.messages.ChatItem
import kz.velreno.chat.messages.MessageListStore

@BindingAdapter("messageList")
fun bindMessageList(chatMessageRecyclerView: ChatMessageRecyclerView, messageList: MessageListStore) {
    chatMessageRecyclerView.setMessageList(messageList)
}

@BindingAdapter("messageUIDelegate")
fun bindUiDelegate(chatMessageRecyclerView: ChatMessageRecyclerView, messageUiDelegate: ChatItem) {
    // This must be bound before any message view is created, because MessageDelegate reads its
    // lateinit messageUiDelegate in onCreateViewHolder.
    chatMessageRecyclerView.setMessageUiDelegate(messageUiDelegate)
}
