/*
 * Adapter that routes each message to a text or transfer delegate and also supplies sticky date
 * headers. setMessageList stores the messages, recomputes dateIndexes and then hands the list to
 * the delegate adapter. getHeaderId maps a position to the last index of its date group.
 * onBindHeaderViewHolder reads the message at that index to format the header date.
 */
package kz.velreno.ui.module.chat.common.widget.messagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import kz.velreno.R
import kz.velreno.auth.TimestampGrouper
import kz.velreno.platform.time.Chronometer
import kz.velreno.delegates.DelegateListAdapter
import kz.velreno.datetime.DateFormatter
import kz.velreno.contacts.item.ChatMessageItemViewModel
import kz.velreno.chat.messages.ChatItem
import kz.velreno.chat.messages.MessageListStore
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.ImageMessageDelegate
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.TextMessageDelegate
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base.DateViewHolder
import kz.velreno.ui.module.chat.common.widget.messagelist.delegate.base.MessageDelegate

class MessageListAdapter constructor(
    private val chronometer: Chronometer,
    private val dateFormatter: DateFormatter
) : DelegateListAdapter<ChatMessageItemViewModel>(), StickyHeaderAdapter<DateViewHolder> {

    private val dateIndexes = mutableListOf<Int>()
    private var messages: List<ChatMessageItemViewModel>? = null

    init {
        delegatesManager.apply {
            addDelegate(TextMessageDelegate())
            addDelegate(ImageMessageDelegate())
        }
    }

    /**
     * The loop runs front to back, reading each next entry before it is overwritten. For example,
     * [0, 3, 7] with 10 messages becomes [2, 6, 9].
     */
    private fun updateDateIndexes() {
        dateIndexes.clear()
        messages?.let {
            TimestampGrouper.findTimestampChanges(it, dateIndexes, chronometer)
            // Each index moves to the position before the next one; the last one to the end of the list
            for (i in dateIndexes.indices) {
                if (i == dateIndexes.size - 1) {
                    dateIndexes[i] = it.size - 1
                } else {
                    dateIndexes[i] = dateIndexes[i + 1] - 1
                }
            }
        }
    }

    /**
     * Every registered delegate is cast to MessageDelegate; both delegates added in init qualify.
     */
    fun attachDelegate(delegate: ChatItem) {
        delegatesManager.forEachDelegate {
            (it as MessageDelegate<*>).messageUiDelegate = delegate
        }
    }

    fun setMessageList(chatMessageList: MessageListStore) {
        this.messages = chatMessageList.getMessages()
        updateDateIndexes()
        // Indexes are rebuilt before the items are handed over, so headers bound for the new items
        // use the new grouping.
        setItems(chatMessageList.getMessages())
    }

    /**
     * Returns the first group end at or after i, so every position in a group shares one id. With
     * [2, 6, 9], position 4 gives 6. If no entry qualifies, the id is 0.
     */
    override fun getHeaderId(i: Int): Long = dateIndexes.firstOrNull { i <= it }?.toLong() ?: 0

    override fun onBindHeaderViewHolder(holder: DateViewHolder, i: Int) {
        // The header id is used as a message position, so the date comes from the last message of
        // the group. With a null list, the header text is left unchanged.
        messages?.get(getHeaderId(i).toInt())?.let {
            holder.dateText.text = dateFormatter.formatWithPattern(it.messageTime, "d MMMM")
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): DateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DateViewHolder(inflater.inflate(R.layout.item_date_separator, parent, false))
    }
}
