/*
 * Abstract ViewDataBinding base that keeps a ChatConversationsViewModel and a MessageRef as
 * protected variables and exposes one TextView, which the subclass supplies when it constructs the
 * binding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.model.MessageRef;
import kz.velreno.chat.conversations.ChatConversationsViewModel;

public abstract class ItemChatConversationBinding extends ViewDataBinding {

	protected ChatConversationsViewModel primaryModel;

	protected MessageRef secondaryModel;

	/**
	 * Final, so it is assigned once in the constructor from the view the subclass passes in and
	 * never replaced.
	 */
	public final TextView titleView;

	protected ItemChatConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
									 TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = title;
	}
}
