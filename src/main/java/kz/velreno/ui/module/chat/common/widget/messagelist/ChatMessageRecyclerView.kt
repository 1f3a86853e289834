/*
 * RecyclerView for chat messages that builds its own MessageListAdapter from the injector's
 * chronometer and date formatter. It uses the same adapter as the source of a sticky date-header
 * decoration. Callers push data through setMessageList and UI callbacks through
 * setMessageUiDelegate, usually via the binding adapters.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.domain.parking.StickyHeaderDecoration
import kz.velreno.ui.base.util.appInjector
import kz.velreno.chat.messages.ChatItem
import kz.velreno.chat.messages.MessageListStore
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base.DateViewHolder
import kz.velreno.ui.widget.BaseRecyclerView

class ChatMessageRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseRecyclerView(context, attrs, defStyle) {

    private val adapter: MessageListAdapter
    private val decoration: StickyHeaderDecoration<DateViewHolder>

    init {
        val chronometer = appInjector().chronometer
        val dateFormatter = appInjector().dateFormatter
        adapter = MessageListAdapter(chronometer, dateFormatter)
        decoration = StickyHeaderDecoration(adapter)
        setAdapter(adapter)
        // With reverseLayout true, adapter position 0 is drawn at the bottom and later positions
        // stack upward.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        addItemDecoration(decoration)
        initLoadMore()
    }

    fun setMessageList(messageList: MessageListStore) {
        adapter.setMessageList(messageList)
        // Runs after the adapter has regrouped header ids, so the decoration keeps no headers tied
        // to the previous list.
        decoration.clearCache()
    }

    fun setMessageUiDelegate(delegate: ChatItem) {
        adapter.attachDelegate(delegate)
    }
}
