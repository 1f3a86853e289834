/*
 * Binds one conversation row to two models. setProfile stores a MessageRef and setViewModel stores
 * a ChatConversationsViewModel; each setter records a bit in dirtyFlags and requests a rebind.
 * executeBindings then reads both models, writes the title, avatar, group icon, last-message text,
 * time and colour into the mapped views, and clears the flags. Only the view model is observed,
 * through registration slot 0, so its change notifications re-run the colour lookup, while profile
 * changes arrive only through setProfile. A tap on the root layout reaches onItemClicked, which
 * hands the current profile to the view model's openConversation.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.chat.model.ChatListItem;
import kz.velreno.chat.model.MessageRef;
import kz.velreno.chat.message.ChatMessage;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.chat.conversations.ChatConversationsViewModel;
import kz.velreno.ui.widget.AvatarView;
import kz.velreno.ui.widget.AvatarViewBindingsKt;

public class AvatarHeaderBinding extends ItemChatConversationBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0: viewModel, bit 1: profile, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final AvatarView avatarView;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView detailView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    public AvatarHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a six-slot array from the inflated view, and the private constructor
        // casts indexes 0 to 5 by position, so each index must hold the widget type it is cast to.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private AvatarHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used as slot 0 for the view model, and bindings[5]
        // becomes the inherited titleView.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
        );
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (AvatarView) bindings[1];
        this.avatarView.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.detailView = (TextView) bindings[4];
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial all-ones flags with just the full-rebind bit, so the first
        // executeBindings pass runs every branch, including the listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or change notification until executeBindings zeroes the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view model registered in setViewModel; any other slot reports no
                // change.
                return onChangeViewModel((ChatConversationsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@NonNull final ChatConversationsViewModel viewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; other ids return false, so the base class
        // requests no rebind for them.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 68 routes to setProfile and id 134 to setViewModel; any other id returns false so the
        // caller knows the variable was not taken.
        if (68 == variableId) {
            setProfile((MessageRef) variable);
        }
        else if (134 == variableId) {
            setViewModel((ChatConversationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProfile(@Nullable MessageRef Profile) {
        // The profile is not registered for observation, so later changes inside it show only
        // after another setProfile or invalidateAll.
        super.secondaryModel = Profile;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ChatConversationsViewModel ViewModel) {
        // Moves the slot-0 observer to the new view model before storing it, so notifications from
        // the previous one no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        super.primaryModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so bits set by setters while this pass runs
        // survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelShowMessage = false;
        java.lang.String viewModelProfileLastMessageText = null;
        org.threeten.bp.Instant viewModelProfileLastMessageDate = null;
        int localUiLastMessageStatusColor = 0;
        java.lang.String profileTitle = null;
        ChatListItem viewModelProfile = null;
        boolean viewModelProfileGroup = false;
        MessageRef profile = super.secondaryModel;
        final ChatConversationsViewModel viewModel = super.primaryModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Profile-derived values are recomputed only when bit 1 or bit 2 is set; with only bit
            // 0 set (a view-model change) they stay null or false, and the view writes guarded by
            // the same 0x6 mask are skipped, leaving those views unchanged.
            if ((dirtyFlags & 0x6L) != 0) {
                if (profile != null) {
                    viewModelProfile = profile.getRemoteItem();
                    viewModelProfileGroup = profile.isGroup();
                }
                profileTitle = (viewModelProfile != null) ? viewModelProfile.getTitle() : null;
            }
            // The last message is read on every pass, including a view-model-only one, because
            // getItemColor needs it to choose the colour.
            final ChatMessage viewModelProfileLastMessage = ((profile != null)) ? profile.getLastMessage() : null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelProfileLastMessage != null) {
                    viewModelProfileLastMessageText = viewModelProfileLastMessage.getText();
                    viewModelProfileLastMessageDate = viewModelProfileLastMessage.getDate();
                }
                // A null last message leaves the detail text null and passes false to setVisibleIf
                // for detailView.
                viewModelShowMessage = (viewModelProfileLastMessage) != (null);
            }
            if (viewModel != null) {
                // With a null view model the colour stays 0, and that 0 is still passed to
                // setTextColorRes.
                localUiLastMessageStatusColor = viewModel.getItemColor(viewModelProfileLastMessage);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TemporalTextBindings.setTimeText(this.titleView, viewModelProfileLastMessageDate);
            AvatarViewBindingsKt.setEntity(this.avatarView, viewModelProfile);
            ViewBindings.setVisibleIf(this.avatarImage, viewModelProfileGroup);
            TextViewBindingAdapter.setText(this.nameView, profileTitle);
            TextViewBindingAdapter.setText(this.detailView, viewModelProfileLastMessageText);
            ViewBindings.setVisibleIf(this.detailView, viewModelShowMessage);
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached on full rebinds rather
        // than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindings.setTextColorRes(this.detailView, localUiLastMessageStatusColor);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        final ChatConversationsViewModel viewModel = super.primaryModel;
        final MessageRef profile = super.secondaryModel;
        final boolean jviewModelNull = (viewModel) != (null);

        // A click while no view model is set does nothing; a null profile is still forwarded when
        // the view model exists.
        if (jviewModelNull) {

            viewModel.openConversation(profile);
        }
    }
}
