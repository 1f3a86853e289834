/*
 * Binds a ChatMessagesPresenter to the chat conversation screen: the app bar, the message list, an
 * empty-state title, and an input bar with a text field, a flipper and buttons. onFieldChange maps
 * each observable slot and property id to a bit in dirtyFlags, and executeBindings snapshots and
 * clears those bits, then updates only the views whose mask matches. Bit 0x200 comes from
 * invalidateAll and triggers one-time setup of click listeners, flipper animations and the text
 * watcher; bit 0x1 comes from setViewModel and refreshes every presenter-dependent view. User
 * actions travel back to the presenter through the inverse text listener, two IndexedClickListener
 * instances routed to onItemClicked, and four reusable Runnable holders.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.chat.model.ChatListItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.LoadMoreBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewFlipperBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.chat.messages.ChatMessagesPresenter;
import kz.velreno.chat.messages.MessageListStore;
import kz.velreno.ui.module.chat.common.widget.appbar.ChatAppBar;
import kz.velreno.ui.module.chat.common.widget.appbar.ChatAppBarExtensionsKt;
import kz.velreno.ui.module.chat.common.widget.messagelist.ChatMessageRecyclerView;
import kz.velreno.ui.module.chat.common.widget.messagelist.ChatMessageRecyclerViewKt;
import kz.velreno.ui.widget.buttons.CircleButton;
import kz.velreno.ui.widget.buttons.CircleButtonKt;

/**
 * The base ChatInputBinding holds the attach, send and voice buttons, the input flipper, the
 * message list and the chatModel presenter field.
 */
public class ViewChatMessagesBindingImpl extends ChatInputBinding implements IndexedClickListener.ClickHandler {

    // Includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These listener holders are created lazily, kept across rebinds, and re-pointed at the
     * current presenter in executeBindings.
     */
    private ScrollRunnable scrollTask;
    private SendRunnable sendTask;
    private HideRunnable hideTask;
    private ShowRunnable showTask;
    // two-way binding: writes the edited text back into viewModel.getInputText()
    private InverseBindingListener inputTextListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the input box's current text through EditTextBindings and stores it in the
            // presenter's input field. Nothing is written when the presenter or that field is
            // null.
            String ln = EditTextBindings.getTextAndSelectEnd(messageInput);
            ChatMessagesPresenter viewModel = chatModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getInputText()
            ObservableField<String> viewModelInputTextGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputTextGet = viewModel.getInputText();

                // viewModel.getInputText() != null
                boolean viewModelInputTextJavaLangObjectNull = false;

                viewModelInputTextJavaLangObjectNull = (viewModelInputTextGet) != (null);
                if (viewModelInputTextJavaLangObjectNull) {


                    viewModelInputTextGet.set(ln);
                }
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x200. Bits 0x1 to
     * 0x40 follow observable slots 0-6, and 0x80 and 0x100 follow presenter property ids 64 and
     * 106.
     */
    private long dirtyFlags = -1;
    // views
    private final FrameLayout rootFrame;
    private final LinearLayout bottomBar;
    private final ChatAppBar appBar;
    private final FrameLayout inputContainer;
    private final TextView titleText;
    private final EditText messageInput;
    /**
     * These click listeners are built once in the constructor, and each carries the index that
     * onItemClicked switches on.
     */
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener sendClickListener;

    public ViewChatMessagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 11 views at indexes 0-10, and the private constructor casts each
        // index to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewChatMessagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots (0-6) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
                , (ImageButton) bindings[10]
                , (CircleButton) bindings[6]
                , (ViewFlipper) bindings[8]
                , (ChatMessageRecyclerView) bindings[4]
                , (ImageButton) bindings[9]
        );
        // Each view's tag is cleared once the view has been looked up, and then the root is tagged
        // with this binding.
        this.attachButton.setTag(null);
        this.sendButton.setTag(null);
        this.inputFlipper.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.appBar = (ChatAppBar) bindings[2];
        this.appBar.setTag(null);
        this.inputContainer = (FrameLayout) bindings[3];
        this.inputContainer.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.messageInput = (EditText) bindings[7];
        this.messageInput.setTag(null);
        this.messageList.setTag(null);
        this.voiceButton.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new IndexedClickListener(this, 2);
        // In onItemClicked, index 1 leads to sendMessage and index 2 leads to openMoneyTransfer.
        // Both listeners are attached to their views only in the 0x200 setup block.
        sendClickListener = new IndexedClickListener(this, 1);
        // This must run after the listeners exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x200 alone matches every mask in executeBindings,
            // since each one contains 0x200, so all views are rebound and the setup block runs.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings still has views to refresh.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the view model variable id, the same one that setViewModel announces.
        if (134 == variableId) {
            setViewModel((ChatMessagesPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChatMessagesPresenter ViewModel) {
        // Slot 0 observes the presenter itself, so its property changes (ids 0, 64 and 106) come
        // back through onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.chatModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every mask below except the 0x200-only setup, so replacing the
            // presenter refreshes all presenter-dependent views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are: 0 presenter, 1 send-enabled int, 2 progress state, 3 input text, 4 message
        // list store, 5 status text, 6 chat item. Each handler returns true when it marked
        // something dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChatMessagesPresenter) object, fieldId);
            case 1:
                return onChangeViewModelSendEnabled((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelProgressState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelMessageList((MessageListStore) object, fieldId);
            case 5:
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelChatItem((ObservableField<ChatListItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ChatMessagesPresenter ViewModel, int fieldId) {
        // Property id 0 means the whole presenter changed. Ids 64 and 106 mark only the
        // connected-state read and the send-button-colour read, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendEnabled(ObservableInt viewModelSendEnabled, int fieldId) {
        // Each single-field handler reacts only to id 0, which is a change of the field's value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressState(ObservableBoolean viewModelProgressState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputText(ObservableField<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessageList(MessageListStore viewModelMessageList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(ObservableField<String> viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChatItem(ObservableField<ChatListItem> viewModelChatItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes made during binding set
            // new bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String appBarSubtitleGet = null;
        int viewModelTypingCount = 0;
        ChatMessagesPresenter viewModel = chatModel;
        ScrollRunnable viewModelScrollRunnableOnClickAndroidVie = null;
        int viewModelSendMessageOutputJavaLangObjectInt = 0;
        MessageListStore appBarState = null;
        SendRunnable viewModelSendRunnableOnLoadMoreAndroidView = null;
        boolean viewModelConnected = false;
        ObservableInt counter = null;
        ShowRunnable viewModelShowRunnableOnClickAndroidView = null;
        ObservableBoolean flag = null;
        HideRunnable viewModelHideRunnableOnBackArrowClickAndroidView = null;
        boolean messageListEmpty = false;
        ObservableField<ChatListItem> messageList = null;
        ChatListItem messageListGet = null;
        ObservableField<String> inputText = null;
        String inputTextGet = null;
        boolean flagGet = false;
        ObservableField<String> appBarTitle = null;

        // 0x3ff covers all ten bits. Each mask below is the field's own bit plus 0x1 and 0x200, so
        // a presenter swap or a full rebind re-reads every field.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // With a null presenter, the runnable locals stay null and the setters below clear the
            // handlers. Otherwise each holder is created once and re-bound to the current
            // presenter.
            if (((dirtyFlags & 0x201L) != 0) && viewModel != null) {
                viewModelScrollRunnableOnClickAndroidVie = ((scrollTask == null) ? (scrollTask = new ScrollRunnable()) : scrollTask).bind(viewModel);
                viewModelSendRunnableOnLoadMoreAndroidView = ((sendTask == null) ? (sendTask = new SendRunnable()) : sendTask).bind(viewModel);
                viewModelHideRunnableOnBackArrowClickAndroidView = ((hideTask == null) ? (hideTask = new HideRunnable()) : hideTask).bind(viewModel);
                viewModelShowRunnableOnClickAndroidView = ((showTask == null) ? (showTask = new ShowRunnable()) : showTask).bind(viewModel);
            }

            if (((dirtyFlags & 0x281L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.isConnected()
                    viewModelConnected = viewModel.isConnected();
                }
            }

            // Re-registering slot 1 moves observation to the current presenter's send-enabled
            // field. Its value, 0 when the field is absent, later picks the flipper child.
            if (((dirtyFlags & 0x203L) != 0)) {
                if (viewModel == null) {
                    counter = null;
                } else {
                    counter = viewModel.getSendEnabled();
                }
                updateRegistration(1, counter);


                if (counter != null) {
                    viewModelSendMessageOutputJavaLangObjectInt = counter.get();
                }
            }

            // Slot 2 is handled the same way; flagGet stays false when there is no progress field,
            // and false is then passed to setInvisibleIf.
            if (((dirtyFlags & 0x205L) != 0)) {

                if (viewModel == null) {
                    flag = null;
                } else {
                    flag = viewModel.getProgressState();
                }
                updateRegistration(2, flag);


                if (flag != null) {
                    // read ProgressState
                    flagGet = flag.get();
                }
            }

            if (((dirtyFlags & 0x301L) != 0)) {
                // read viewModel.getSendButtonColor()
                if (viewModel != null) {
                    viewModelTypingCount = viewModel.getSendButtonColor();
                }
            }

            if (((dirtyFlags & 0x209L) != 0)) {

                if (viewModel == null) {
                    inputText = null;
                } else {
                    inputText = viewModel.getInputText();
                }
                updateRegistration(3, inputText);


                if (inputText != null) {
                    // read InputText
                    inputTextGet = inputText.get();
                }
            }

            // A null store leaves messageListEmpty false, and the null store is still passed to
            // bindMessageList.
            if (((dirtyFlags & 0x211L) != 0)) {
                // read viewModel.getMessageList()
                if (viewModel == null) {
                    appBarState = null;
                } else {
                    appBarState = viewModel.getMessageList();
                }
                updateRegistration(4, appBarState);


                if (appBarState != null) {
                    messageListEmpty = appBarState.isEmpty();
                }
            }

            // The slot 5 status text becomes the app bar subtitle.
            if (((dirtyFlags & 0x221L) != 0)) {

                if (viewModel == null) {
                    appBarTitle = null;
                } else {
                    appBarTitle = viewModel.getStatusText();
                }
                updateRegistration(5, appBarTitle);


                if (appBarTitle != null) {
                    appBarSubtitleGet = appBarTitle.get();
                }
            }

            // The slot 6 chat item is bound to the app bar as its entity.
            if (((dirtyFlags & 0x241L) != 0)) {

                if (viewModel == null) {
                    messageList = null;
                } else {
                    messageList = viewModel.getChatItem();
                }
                updateRegistration(6, messageList);


                if (messageList != null) {
                    messageListGet = messageList.get();
                }
            }
        }
        // batch finished

        // 0x200 is only set by invalidateAll(): one-time setup
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.attachButton.setOnClickListener(backClickListener);
            // The animations are loaded once from the root's context and apply when
            // setDisplayedChild later switches the flipper's child.
            ViewFlipperBindings.setInAnimation(this.inputFlipper, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.scale_in));
            ViewFlipperBindings.setOutAnimation(this.inputFlipper, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.scale_out));
            ViewGroupBindings.beginTransition(this.bottomBar, 150L);
            // Installs inputTextListener as the after-change hook, so typed text flows back to the
            // presenter. This happens only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, inputTextListener);
            this.voiceButton.setOnClickListener(sendClickListener);
        }
        // Presenter-backed handlers are rebound when the presenter changes or on a full rebind;
        // sendButton's click runs ScrollRunnable, which calls resetController.
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1

            CircleButtonKt.setOnClick(this.sendButton, viewModelScrollRunnableOnClickAndroidVie);
            // The app bar's back click runs ShowRunnable (goBack), and its info click runs
            // HideRunnable (openChatDetails).
            ChatAppBarExtensionsKt.bindBackClick(this.appBar, viewModelShowRunnableOnClickAndroidView);
            ChatAppBarExtensionsKt.bindInfoClick(this.appBar, viewModelHideRunnableOnBackArrowClickAndroidView);
            // The presenter itself is the list's delegate, and load-more events run SendRunnable,
            // which calls reloadMessages.
            ChatMessageRecyclerViewKt.bindUiDelegate(this.messageList, viewModel);
            LoadMoreBindings.setOnLoadMore(this.messageList, viewModelSendRunnableOnLoadMoreAndroidView);
        }
        // The send-enabled int is used as the flipper's child index.
        if ((dirtyFlags & 0x203L) != 0) {
            // api target 1

            ViewFlipperBindings.setDisplayedChild(this.inputFlipper, viewModelSendMessageOutputJavaLangObjectInt);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            ChatAppBarExtensionsKt.bindEntity(this.appBar, messageListGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

            ChatAppBarExtensionsKt.bindSubTitle(this.appBar, appBarSubtitleGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // api target 1

            ViewBindings.setInvisibleIf(this.inputContainer, flagGet);
        }
        // An empty store shows titleText and hides the list; both are driven by messageListEmpty.
        if ((dirtyFlags & 0x211L) != 0) {
            // api target 1

            ViewBindings.setVisibleIf(this.titleText, messageListEmpty);
            ChatMessageRecyclerViewKt.bindMessageList(this.messageList, appBarState);
            ViewBindings.setGoneIf(this.messageList, messageListEmpty);
        }
        // The input is enabled only while the presenter reports that it is connected; with no
        // presenter, viewModelConnected stays false and the input is disabled.
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            this.messageInput.setEnabled(viewModelConnected);
        }
        // TextViewBindingAdapter.setText skips text equal to what the EditText already shows. This
        // keeps the two-way loop with inputTextListener from resetting the text on each keystroke.
        if ((dirtyFlags & 0x209L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.messageInput, inputTextGet);
        }
        // The int from getSendButtonColor is passed as is to setBackgroundRes.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            ImageViewBindings.setBackgroundRes(this.voiceButton, viewModelTypingCount);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // localize variables for thread safety
        // callback != null
        boolean androidxDatabindingInstancecallbackJavaLangObjectNull = false;
        // callback
        ChatMessagesPresenter androidxDatabindingInstancecallback = chatModel;
        // callback != null
        boolean androidxDatabindingInstancecallbackJavaLangObjectNull1 = false;


        // Index 1 comes from sendClickListener on voiceButton and calls sendMessage; index 2 comes
        // from backClickListener on attachButton and calls openMoneyTransfer. Any other index, or
        // a null presenter, does nothing.
        switch (index) {
            case 1: {
                // sendClickListener
                androidxDatabindingInstancecallbackJavaLangObjectNull1 = (androidxDatabindingInstancecallback) != (null);
                if (androidxDatabindingInstancecallbackJavaLangObjectNull1) {

                    androidxDatabindingInstancecallback.sendMessage();
                }
                break;
            }
            case 2: {
                // backClickListener
                androidxDatabindingInstancecallbackJavaLangObjectNull = (androidxDatabindingInstancecallback) != (null);
                if (androidxDatabindingInstancecallbackJavaLangObjectNull) {

                    androidxDatabindingInstancecallback.openMoneyTransfer();
                }
                break;
            }
        }
    }

    // Listener Stub Implementations
    public static class ScrollRunnable implements Runnable {
        private ChatMessagesPresenter value;

        /**
         * Points the holder at the presenter and returns it, or returns null for a null presenter
         * so the view gets no handler. The same instance stays installed across rebinds.
         */
        public ScrollRunnable bind(ChatMessagesPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.resetController();
        }
    }

    public static class SendRunnable implements Runnable {
        private ChatMessagesPresenter value;

        /**
         * Follows the same pattern as ScrollRunnable; it is wired to the list's load-more event,
         * and run asks the presenter to reload messages.
         */
        public SendRunnable bind(ChatMessagesPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.reloadMessages();
        }
    }

    public static class HideRunnable implements Runnable {
        private ChatMessagesPresenter value;

        /**
         * It is wired to the app bar's info click, and run opens the chat details.
         */
        public HideRunnable bind(ChatMessagesPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.openChatDetails();
        }
    }

    public static class ShowRunnable implements Runnable {
        private ChatMessagesPresenter value;

        /**
         * It is wired to the app bar's back click, and run calls goBack.
         */
        public ShowRunnable bind(ChatMessagesPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void run() {
            this.value.goBack();
        }
    }
}
