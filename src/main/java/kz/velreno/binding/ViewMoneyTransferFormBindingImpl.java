/*
 * Keeps the money transfer form's views in step with a MoneyTransferPresenter held in textModel.
 * Observers on the presenter and six of its observables set dirty bits through onFieldChange,
 * while setViewModel and invalidateAll set bits directly and request a rebind. executeBindings
 * takes and clears those bits, re-reads only the presenter values whose masks they hit,
 * re-registers the observers, then pushes the values into the app bar, avatar, texts, loading view
 * and action button. Two inverse listeners write user edits back into amountText and memoText, and
 * a button click reaches sendTransfer through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.chat.model.Contact;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.premiere.ticket.MoneyTransferPresenter;
import kz.velreno.ui.widget.AvatarView;
import kz.velreno.ui.widget.AvatarViewBindingsKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Binds a MoneyTransferPresenter to the ticket form. Stored dirty bits: 1 recipient, 2 memo, 4
 * transfer error, 8 presenter, 16 confirm state, 32 amount text, 64 loading state, 128 property
 * 105, 256 property 104, 512 full rebind. Bits 1024 and 2048 exist only in the local copy during
 * executeBindings.
 */
public class ViewMoneyTransferFormBindingImpl extends TextInputBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts are handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view is found by its layout tag index rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once in the constructor with index 1 and attached to the action button only on a full
     * rebind; it forwards clicks to onItemClicked.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Each view field is cast from the mapped array in the constructor, which also clears that
     * view's tag.
     */
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final TextField inputField;
    @NonNull
    private final TextView captionText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final AvatarView avatarView;
    @NonNull
    private final TextView titleText;
    /**
     * Two-way link from the edit text to the presenter's amountText. The write comes back as bit
     * 32 and rebinds the edit text.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs from the text watcher that a full rebind attaches to the edit text.
            String text = EditTextBindings.getText(ViewMoneyTransferFormBindingImpl.this.editText);
            MoneyTransferPresenter presenter = ViewMoneyTransferFormBindingImpl.this.textModel;
            if (presenter != null) {
                ObservableField<String> viewModelAmountText = presenter.getAmountText();
                // This is a plain null check. With no presenter or no amountText field, the typed
                // text is dropped.
                if ((viewModelAmountText != null ? 1 : 0) != 0) {
                    viewModelAmountText.set(text);
                }
            }
        }
    };
    /**
     * Two-way link from the input field to the presenter's memoText. The write comes back as bit
     * 2.
     */
    private InverseBindingListener subtitleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs through the text binding listener that a full rebind attaches to the input
            // field.
            String string = TextFieldBindings.getText(ViewMoneyTransferFormBindingImpl.this.inputField);
            MoneyTransferPresenter presenter = ViewMoneyTransferFormBindingImpl.this.textModel;
            if (presenter != null) {
                ObservableField<String> viewModelMemoText = presenter.getMemoText();
                if ((viewModelMemoText != null ? 1 : 0) != 0) {
                    // Setting memoText fires slot 1, which sets bit 2 and pushes the memo back
                    // into the input field on the next pass.
                    viewModelMemoText.set(string);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites this with 512.
     */
    private long dirtyFlags = -1L;

    /**
     * Maps the ten tagged views under root and hands the array to the private constructor.
     */
    public ViewMoneyTransferFormBindingImpl(@NonNull DataBindingComponent databinding, @NonNull View root) {
        // 10 is the number of mapped views, indices 0 to 9.
        this(databinding, root, ViewDataBinding.mapBindings(databinding, root, 10, sIncludes, sViewsWithIds));
    }

    private ViewMoneyTransferFormBindingImpl(@NonNull DataBindingComponent databinding, @NonNull View root, @NonNull Object[] views) {
        // 7 is the number of observed local fields, matching cases 0 to 6. The edit text is view
        // index 6.
        super(databinding, root, 7, (EditText) views[6]);
        // The parent stores views[6] as editText, so its tag is cleared here along with the
        // others.
        this.editText.setTag(null);
        this.rootLayout = (CoordinatorLayout) views[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) views[1];
        this.appBar.setTag(null);
        this.avatarView = (AvatarView) views[2];
        this.avatarView.setTag(null);
        this.titleText = (TextView) views[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) views[4];
        this.subtitleText.setTag(null);
        this.loadingView = (LoadingView) views[5];
        this.loadingView.setTag(null);
        this.captionText = (TextView) views[7];
        this.captionText.setTag(null);
        this.inputField = (TextField) views[8];
        this.inputField.setTag(null);
        this.actionButton = (Button) views[9];
        this.actionButton.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Index 1 is passed back to onItemClicked, which ignores it.
        this.clickListener = new IndexedClickListener(this, 1);
        // Called last so that the first pass sees every final field assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changedCurrentPosition = false;
        // Only variable id 134 is accepted. Any other id returns false.
        if (134 == variableId) {
            setViewModel((MoneyTransferPresenter) variable);
            changedCurrentPosition = true;
        }
        return changedCurrentPosition;
    }

    /**
     * Slot numbers match the updateRegistration calls in setViewModel and executeBindings, so each
     * cast fits the object registered there. A true result means a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the recipient field, and its handler sets bit 1.
                return onLevelInfoChanged((ObservableField) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 2:
                return onCaptionChanged((ObservableField) object, fieldId);
            case 3:
                return onViewModelChanged((MoneyTransferPresenter) object, fieldId);
            case 4:
                return onEnabledChanged((SelectionCounter) object, fieldId);
            case 5:
                return onTitleChanged((ObservableField) object, fieldId);
            case 6:
                return onLoadingChanged((SelectionCounter) object, fieldId);
            default:
                return false;
        }
    }

    public void setViewModel(@Nullable MoneyTransferPresenter viewModel) {
        // Moves the listener to the new presenter before it is stored. A null presenter only
        // unregisters.
        updateRegistration(3, viewModel);
        this.textModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every section mask, so a new presenter refreshes every view group.
            this.dirtyFlags |= 8;
        }
        // Observers of this binding learn that variable 134 changed, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // Read and clear under the lock, so bits set during this pass wait for the next one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works on one presenter even if setViewModel runs meanwhile.
        MoneyTransferPresenter moneyTransferPresenterModel = this.textModel;
        Contact billingContact = null;
        String phoneNumber = null;
        String contactTitle = null;
        String memoText = null;
        String transferError = null;
        boolean errorTextViewVisible = false;
        boolean actionButtonEnabled = false;
        String amountText = null;
        String actionLabel = null;
        boolean sendingViewVisible = false;
        Function0<Unit> backAction = null;
        // 1023 covers all ten stored bits, 1 to 512.
        if ((dirtyFlags2 & 1023) != 0) {
            // 521 = 512 | 8 | 1.
            if ((dirtyFlags2 & 521) != 0) {
                // Each block below fetches an observable from the presenter and registers it in
                // its slot, where null clears the slot, then reads its value. A null presenter or
                // field leaves the default declared above.
                ObservableField<Contact> recipient = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getRecipient() : null;
                updateRegistration(0, recipient);
                billingContact = recipient != null ? recipient.get() : null;
                // Without a recipient, the phone number and title stay null.
                if (billingContact != null) {
                    phoneNumber = billingContact.getPhoneNumber();
                    contactTitle = billingContact.getTitle();
                }
            }
            // 522 = 512 | 8 | 2.
            if ((dirtyFlags2 & 522) != 0) {
                ObservableField<String> fieldMemoText = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getMemoText() : null;
                updateRegistration(1, fieldMemoText);
                memoText = fieldMemoText != null ? fieldMemoText.get() : null;
            }
            // 520 = 512 | 8. The back action is not observed, so it changes only with a new
            // presenter or a full rebind.
            if ((dirtyFlags2 & 520) != 0 && moneyTransferPresenterModel != null) {
                backAction = moneyTransferPresenterModel.getBackAction();
            }
            // 524 = 512 | 8 | 4.
            if ((dirtyFlags2 & 524) != 0) {
                ObservableField<String> fieldTransferError = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getTransferError() : null;
                updateRegistration(2, fieldTransferError);
                transferError = fieldTransferError != null ? fieldTransferError.get() : null;
                // Only null hides the caption. An empty error string still counts as visible.
                errorTextViewVisible = transferError != null;
            }
            // 536 = 512 | 16 | 8. With no confirm counter, the button stays disabled.
            if ((dirtyFlags2 & 536) != 0) {
                SelectionCounter selectionCounterConfirmState = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getConfirmState() : null;
                updateRegistration(4, selectionCounterConfirmState);
                actionButtonEnabled = selectionCounterConfirmState != null ? selectionCounterConfirmState.get() : false;
            }
            // 552 = 512 | 32 | 8.
            if ((dirtyFlags2 & 552) != 0) {
                ObservableField<String> fieldAmountText = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getAmountText() : null;
                updateRegistration(5, fieldAmountText);
                amountText = fieldAmountText != null ? fieldAmountText.get() : null;
            }
            // 648 = 512 | 128 | 8, so a property 105 notification from the presenter re-reads the
            // action label.
            if ((dirtyFlags2 & 648) != 0 && moneyTransferPresenterModel != null) {
                actionLabel = moneyTransferPresenterModel.getActionLabel();
            }
            // 840 = 512 | 256 | 64 | 8. Bit 256 is in this mask, so a change to property 104
            // re-reads the loading state and recomputes the button's hidden state.
            if ((dirtyFlags2 & 840) != 0) {
                SelectionCounter selectionCounterLoadingState = moneyTransferPresenterModel != null ? moneyTransferPresenterModel.getLoadingState() : null;
                updateRegistration(6, selectionCounterLoadingState);
                // A missing loading counter counts as not loading.
                sendingViewVisible = selectionCounterLoadingState != null ? selectionCounterLoadingState.get() : false;
                // Bit 2048 marks the loading state as on, bit 1024 as off.
                if (sendingViewVisible) {
                    dirtyFlags2 |= 2048;
                } else {
                    dirtyFlags2 |= 1024;
                }
            }
        }
        // Stays false unless a branch below sets it.
        boolean actionButtonHidden = false;
        // isSendEnabled is consulted only while not loading.
        if ((dirtyFlags2 & 1024) != 0) {
            // Bit 1024 is set only when mask 840 matched and loading is off. Example:
            // isSendEnabled true gives hidden = false, and the button stays visible.
            actionButtonHidden = !(moneyTransferPresenterModel != null ? moneyTransferPresenterModel.isSendEnabled() : false);
        }
        // Loading always hides the button. Otherwise the button is hidden when sending is not
        // enabled. Example: loading off and isSendEnabled false gives hidden = true.
        if ((dirtyFlags2 & 840) != 0) {
            // While loading, isSendEnabled is never called.
            if (sendingViewVisible) {
                actionButtonHidden = true;
            }
        } else {
            // This value is unused here, because setHidden runs only under mask 840.
            actionButtonHidden = false;
        }
        // Reached by amount edits through bit 32, a new presenter through bit 8, or a full rebind.
        if ((dirtyFlags2 & 552) != 0) {
            // The adapter skips text equal to what is shown, which ends the round trip started by
            // titleWatcher.
            TextViewBindingAdapter.setText(this.editText, amountText);
        }
        // Bit 512 alone: formatting, watchers, avatar size and click listener are attached only on
        // a full rebind.
        if ((dirtyFlags2 & 512) != 0) {
            // The edit text's watcher and formatting are attached once. Later passes only set its
            // text.
            EditTextBindings.setFormatted(this.editText, true);
            // Only the after-change slot is filled, with titleWatcher. The before and on-change
            // slots are null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.titleWatcher);
            AvatarViewBindingsKt.setInitialsTextSize(this.avatarView, 24);
            TextFieldBindings.setTextBindingListener(this.inputField, this.subtitleWatcher);
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags2 & 520) != 0) {
            // A null back action is passed through when there is no presenter.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backAction);
        }
        if ((dirtyFlags2 & 521) != 0) {
            // With no recipient, null is passed for the entity, the title and the phone number
            // alike.
            AvatarViewBindingsKt.setEntity(this.avatarView, billingContact);
            TextViewBindingAdapter.setText(this.titleText, contactTitle);
            MoneyTextBindings.setTextLocalized(this.subtitleText, phoneNumber);
        }
        // 584 = 512 | 64 | 8. Unlike the button, the loading view ignores bit 256.
        if ((dirtyFlags2 & 584) != 0) {
            // Driven by the same loading counter that hides the button.
            LoadingViewKt.setLoading(this.loadingView, sendingViewVisible);
        }
        if ((dirtyFlags2 & 524) != 0) {
            // The text is set even when it is null, before visibility is decided.
            TextViewBindingAdapter.setText(this.captionText, transferError);
            // The caption is shown only while transferError is non-null.
            ViewBindings.setShown(this.captionText, errorTextViewVisible);
        }
        if ((dirtyFlags2 & 522) != 0) {
            // The memo that subtitleWatcher writes comes back here through bit 2.
            TextFieldBindings.setText(this.inputField, memoText);
        }
        if ((dirtyFlags2 & 536) != 0) {
            // Re-applied when the confirm counter notifies (bit 16), the presenter changes, or on
            // a full rebind.
            this.actionButton.setEnabled(actionButtonEnabled);
        }
        if ((dirtyFlags2 & 648) != 0) {
            // Only reached through 648, so a property 105 change updates the label without
            // touching other views.
            ButtonExtensionsKt.setText(this.actionButton, actionLabel);
        }
        if ((dirtyFlags2 & 840) != 0) {
            // Uses the value worked out after the loading block, so the loading state takes
            // precedence over isSendEnabled.
            ViewBindings.setGone(this.actionButton, actionButtonHidden);
        }
    }

    /**
     * True while any stored bit is set, including right after construction, when 512 is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending bits, since 512 is in every section mask
            // and refreshes all views anyway.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Both arguments are ignored, and the action depends only on the current presenter.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        MoneyTransferPresenter moneyTransferPresenterModel = this.textModel;
        // Clicks do nothing while no presenter is bound.
        if ((moneyTransferPresenterModel != null ? 1 : 0) != 0) {
            moneyTransferPresenterModel.sendTransfer();
        }
    }

    /**
     * Like the other slot handlers except the presenter's, it reacts only to fieldId 0 and returns
     * false for any other id.
     */
    private boolean onLevelInfoChanged(ObservableField<Contact> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onCaptionChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps presenter notifications to bits: fieldId 0 gives 8 (everything), 105 gives 128 (action
     * label), 104 gives 256 (loading state and button visibility). Any other id returns false.
     */
    private boolean onViewModelChanged(MoneyTransferPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 104) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    private boolean onEnabledChanged(SelectionCounter selectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 feeds both mask 584 for the loading view and mask 840 for the button.
     */
    private boolean onLoadingChanged(SelectionCounter selectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }
}
