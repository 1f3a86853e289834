/*
 * Keeps a contact-details chat screen in step with a ContactDetailsPresenter held in
 * ercPaymentModel. The model is observed on slot 1 and four of its observable fields on slots 0,
 * 2, 3 and 4, and each change sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * takes and clears those bits, rereads only the values whose bits (or the model or full-rebind
 * bits) are set, and re-registers the observed fields. It then pushes the results into the app
 * bar, the contacts repeater, the scroll view and the content row holding titleView. A tap on that
 * row and the app bar's back action both call back into the model.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.chat.model.ChatListItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.presentation.chat.contacts.details.ContactDetailsPresenter;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.ui.module.chat.common.widget.appbar.ChatAppBar;
import kz.velreno.ui.module.chat.common.widget.appbar.ChatAppBarExtensionsKt;
import kz.velreno.ui.widget.repeater.ContactsRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Implements the click handler so the IndexedClickListener built in the constructor can route taps
 * on contentLayout back into onItemClicked.
 */
public class ChatFragmentBinding extends ViewChatContactDetailsBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final ChatAppBar chatAppBar;
    @NonNull
    private final ContactsRepeater contactsRepeater;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * Created once in the constructor and attached to contentLayout only during a full rebind, so
     * the same listener instance serves the whole life of the binding.
     */
    private final android.view.View.OnClickListener clickListener;
    // one bit per observed value, 0x40 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Accepts only variable id 134; any other id returns false and leaves the binding unchanged,
     * telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 is the binding id of the model variable
        if (134 == variableId) {
            setModel((ContactDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new model on slot 1 before storing it, so property notifications from this
     * model reach onChangeModel and the previous model's registration is replaced. Bit 0x2 marks
     * every model-derived value stale, because each mask in executeBindings includes it.
     */
    public void setModel(@Nullable ContactDetailsPresenter _model) {
        updateRegistration(1, _model);
        this.ercPaymentModel = _model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * mapBindings collects the six views of the layout into an array indexed 0 to 5, which the
     * private constructor unpacks.
     */
    public ChatFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, ids 0 to 4, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 5
            );
        // The indexes 0 to 5 used here must match the order in which mapBindings filled the array;
        // a mismatch would fail at the cast.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chatAppBar = (ChatAppBar) bindings[1];
        this.chatAppBar.setTag(null);
        this.contactsRepeater = (ContactsRepeater) bindings[2];
        this.contactsRepeater.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        setRootTag(root);
        // Built with this binding as handler and index 1; taps reach onItemClicked, which calls
        // onCallClicked on the current model.
        clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 flags with 0x40 so the first executeBindings takes the
        // full-rebind path, which is also the only path that attaches clickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModel((ContactDetailsPresenter) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHeader((ObservableField<ChatListItem>) object, fieldId);
            case 4 :
                return onChangeItems((ObservableField<List<ContactItemViewModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object change signal, so 0x2 is set and every model-derived value is
     * reread. Id 90 sets only 0x20, which makes executeBindings reread just the phone number and
     * redo the content row. Any other property id is ignored.
     */
    private boolean onChangeModel(ContactDetailsPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 90 is the id of the model property read by getContactPhoneNumber()
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
            return false;
    }
    /**
     * Each of the four field handlers reacts only to id 0, the change signal of an
     * ObservableBoolean or ObservableField, and sets its own bit: loading 0x1, subtitle 0x4,
     * header 0x8, items 0x10.
     */
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeHeader(ObservableField<ChatListItem> Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeItems(ObservableField<List<ContactItemViewModel>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost. Each group below tests its own bit
        // plus 0x2 (model) and 0x40 (full rebind); for example flags 0x20 match only 0x62, so only
        // the phone number is reread and only the content row is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetailsPresenter model = ercPaymentModel;
        ModelRunnable modelGoBack = null;
        java.lang.String ercPayment_title = null;
        ChatListItem ercPayment_header = null;
        java.lang.String ercPayment_title1 = null;
        List<ContactItemViewModel> ercPayment_items = null;
        boolean ercPayment_loading1 = false;
        boolean modelRemotePhoneJavaLangObjectNull = false;

        // 0x7f covers every bit, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x43L) != 0) {
                        ObservableBoolean modelLoading = null;
                        if (model != null) {
                            // read model.loading
                            modelLoading = model.getMembersLoaded();
                        }
                        // Registration runs even when modelLoading is null, so a missing model or
                        // field drops the old observer on slot 0 and ercPayment_loading1 stays
                        // false.
                        updateRegistration(0, modelLoading);
                        if (modelLoading != null) {
                            ercPayment_loading1 = modelLoading.get();
                        }
                }
                // pressAction is created lazily and reused across passes, and withModel points it
                // at the current model. With no model, modelGoBack stays null and the app bar gets
                // no back action.
                if ((dirtyFlags & 0x42L) != 0 && model != null) {
                        if (pressAction == null) {
                            pressAction = new ModelRunnable();
                        }
                        modelGoBack = pressAction.withModel(model);
                }
                if ((dirtyFlags & 0x46L) != 0) {
                        ObservableField<java.lang.String> modelSubtitle = null;
                        if (model != null) {
                            // read model.subtitle
                            modelSubtitle = model.getSubtitle();
                        }
                        updateRegistration(2, modelSubtitle);
                        if (modelSubtitle != null) {
                            ercPayment_title = modelSubtitle.get();
                        }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                        ObservableField<ChatListItem> modelHeader = null;
                        if (model != null) {
                            // read model.header
                            modelHeader = model.getRemoteEntity();
                        }
                        updateRegistration(3, modelHeader);
                        if (modelHeader != null) {
                            ercPayment_header = modelHeader.get();
                        }
                }
                // The phone number is a plain String read from the model, not an observable field,
                // so it is refreshed only through bit 0x20 (model property 90) or the model and
                // full-rebind bits.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (model != null) {
                            // read model.remotePhone
                            ercPayment_title1 = model.getContactPhoneNumber();
                        }
                        // read model.remotePhone != null
                        modelRemotePhoneJavaLangObjectNull = (ercPayment_title1) != (null);
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        ObservableField<List<ContactItemViewModel>> modelItems = null;
                        if (model != null) {
                            // read model.items
                            modelItems = model.getMembers();
                        }
                        updateRegistration(4, modelItems);
                        if (modelItems != null) {
                            ercPayment_items = modelItems.get();
                        }
                }
        }

        // Each view update is guarded by the same mask as the value it uses, so a view is touched
        // only when that value was recomputed above.
        if ((dirtyFlags & 0x4aL) != 0) {
            ChatAppBarExtensionsKt.bindEntity(this.chatAppBar, ercPayment_header);
        }
        // The back action and the repeater's model depend only on the model itself, so they change
        // only when the model is replaced or fully rebound.
        if ((dirtyFlags & 0x42L) != 0) {
            ChatAppBarExtensionsKt.bindBackClick(this.chatAppBar, modelGoBack);
            RepeaterBindings.bindViewModel(this.contactsRepeater, model);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ChatAppBarExtensionsKt.bindSubTitle(this.chatAppBar, ercPayment_title);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            RepeaterBindings.bindItems(this.contactsRepeater, ercPayment_items);
        }
        // The same loading value goes to both helpers, so the repeater and the scroll view are
        // switched together from a single read.
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindings.setVisibleIf(this.contactsRepeater, ercPayment_loading1);
            ViewBindings.setGoneIf(this.scrollView, ercPayment_loading1);
        }
        // Only a full rebind attaches the listener; since clickListener never changes, later
        // passes leave it in place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
        // contentLayout's visibility follows whether the phone number is non-null, and titleView
        // receives the number through setTextLocalized, null included.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindings.setVisibleIf(this.contentLayout, modelRemotePhoneJavaLangObjectNull);
            MoneyTextBindings.setTextLocalized(this.titleView, ercPayment_title1);
        }
    }

    /**
     * callbackArg and the view are not used. The model field is copied to a local first, so the
     * null check and the call see the same object even if setModel runs on another thread.
     */
    @Override
    public final void onItemClicked(int callbackArg, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ContactDetailsPresenter ercPaymentModel = this.ercPaymentModel;
        boolean ercPaymentModelJavaLangObjectNull = false;
        ercPaymentModelJavaLangObjectNull = (ercPaymentModel) != (null);
        if (ercPaymentModelJavaLangObjectNull) {
            ercPaymentModel.onCallClicked();
        }
    }
    /**
     * Cached across passes so executeBindings does not allocate a new runnable each time the model
     * bits are dirty; it is created on first use.
     */
    private ModelRunnable pressAction;
    /**
     * Handed to the app bar as its back action; running it calls goBack on the model last given to
     * withModel.
     */
    public static class ModelRunnable implements java.lang.Runnable {
        private ContactDetailsPresenter model;

        /**
         * Stores the model even when null, and returns null in that case so the result can be
         * passed straight on as no action.
         */
        public ModelRunnable withModel(ContactDetailsPresenter model) {
                this.model = model;
            return model == null ? null : this;
        }
        /**
         * Relies on withModel having last been called with a non-null model; executeBindings hands
         * the instance out only in that case.
         */
        @Override
        public void run() {
            this.model.goBack();
        }

    }

}
