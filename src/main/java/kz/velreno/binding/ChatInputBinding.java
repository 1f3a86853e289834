/*
 * Holds the chat screen's message list and input controls for data binding with a bindable
 * ChatMessagesPresenter. The constructor forwards the binding component, root and listener slot
 * count to ViewDataBinding, then stores each view in a public final field.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.messages.ChatMessagesPresenter;
import kz.velreno.ui.module.chat.common.widget.messagelist.ChatMessageRecyclerView;
import kz.velreno.ui.widget.buttons.CircleButton;

public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton attachButton;
    @NonNull
    public final CircleButton sendButton;
    @NonNull
    public final ViewFlipper inputFlipper;
    @NonNull
    public final ChatMessageRecyclerView messageList;
    @NonNull
    public final ImageButton voiceButton;

    @Bindable
    protected ChatMessagesPresenter chatModel;

    /**
     * Arguments are stored in order: attach button, send button, input flipper, message list,
     * voice button. Both ImageButton arguments share a type, so swapping them would compile but
     * bind the wrong buttons.
     */
    protected ChatInputBinding(Object _bindingComponent, View root, int localFieldCount, ImageButton imageButton, CircleButton circleButton, ViewFlipper viewFlipper, ChatMessageRecyclerView chatMessageRecyclerView, ImageButton voiceButton) {
        super(_bindingComponent, root, localFieldCount);
        this.attachButton = imageButton;
        this.sendButton = circleButton;
        this.inputFlipper = viewFlipper;
        this.messageList = chatMessageRecyclerView;
        this.voiceButton = voiceButton;
    }
}
