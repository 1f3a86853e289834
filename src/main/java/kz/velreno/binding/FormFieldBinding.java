/*
 * Binds a bank-card withdrawal form to a BankCardWithdrawalPresenter. setSelectModel stores the
 * presenter and marks it dirty, and executeBindings then reads the presenter's observables into
 * the app bar, card select, amount field, hint, error, footer and loading views. Each onChange
 * method sets one bit of mDirtyFlags, so the next pass updates only the views that depend on that
 * value. Two inverse listeners carry user edits back: the chosen card goes into getSelectedCard
 * and the typed text into getAmountInput. Back presses, the info button, the editor action and the
 * reload view call into the presenter through small callback objects, and every read or write of
 * mDirtyFlags is done while synchronized on this binding.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.withdrawal.bankcard.BankCardWithdrawalPresenter;
import kz.velreno.dialog.TitledOption;
import kz.velreno.binding.callback.IndexedAction;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.formvalidation.FormManager;

public class FormFieldBinding extends FormSelectBinding implements IndexedAction.Invoker, IndexedClickListener.ClickHandler {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no extra id table
     * when it collects the views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final CustomAppBar appBar;
    private final TextView badgeText;
    private final EditText edit;
    private final TextView footerText;
    private final LoadingIndicator hintLoading;
    private final TextView hintText;
    private final OldReloadView hotCustomReloadView;
    private final TextView inputError;
    private final LoadingIndicator inputLoading;
    private final Button infoButton;
    private final LoadingView loadingView;
    private final TextView subtitleText;
    private final TextView titleText;
    // listeners
    private EditorActionHandler mEditorActionHandler;
    /**
     * Reused instances, created on first need in executeBindings and pointed at each new presenter
     * through setValue instead of being allocated again per pass.
     */
    private ClearRunnable mClearRunnable;
    /**
     * Passed to the app bar's back-press binding; it is built around this binding as its
     * IndexedAction.Invoker, whose dispatchIndex navigates back.
     */
    private final Function0 mCallback0;
    /**
     * Set on the info button; it is built around this binding as its
     * IndexedClickListener.ClickHandler, whose onItemClicked submits the withdrawal.
     */
    private final View.OnClickListener mCallback1;
    // writes the option picked in the select back to the view model
    private InverseBindingListener fieldSelectionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The option is dropped when no presenter is set or it has no selected-card field.
            // ObservableField.set notifies only when the value differs, so writing back the option
            // the select already shows raises no further change.
            TitledOption selected = SelectBindings.getSelectedOption(selectField);
            BankCardWithdrawalPresenter selectModelPresenter = selectModel;
            boolean selectModelIsNotNull = selectModelPresenter != null;
            if (selectModelIsNotNull) {
                ObservableField<TitledOption> selectCard = selectModelPresenter.getSelectedCard();
                if (selectCard != null) {
                    selectCard.set(selected);
                }
            }
        }
    };
    // writes the typed amount back to the view model
    private InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change through the watcher attached in the full pass; with no
            // presenter or no amount field the text is not stored anywhere.
            String input = EditTextBindings.getTextValue(edit);
            BankCardWithdrawalPresenter selectModelPresenter = selectModel;
            boolean selectModelIsNotNull = selectModelPresenter != null;
            if (selectModelIsNotNull) {
                ObservableField<String> amountInputField = selectModelPresenter.getAmountInput();
                if (amountInputField != null) {
                    amountInputField.set(input);
                }
            }
        }
    };
    // one bit per observed value; 0x8000 requests a full rebind
    private long mDirtyFlags = -1L;

    public FormFieldBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is how many views mapBindings collects; the private constructor reads them back by
        // index 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FormFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching local ids 0 to 10 in onFieldChange. The
        // coordinator at index 0 and the select at index 3 go to the parent class, which holds
        // those two fields.
        super(bindingComponent, root, 11
                , (CoordinatorLayout) bindings[0]
                , (Select) bindings[3]
        );
        this.coordinator.setTag(null);
        this.selectField.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.badgeText = (TextView) bindings[10];
        this.badgeText.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.infoButton = (Button) bindings[13];
        this.infoButton.setTag(null);
        this.loadingView = (LoadingView) bindings[14];
        this.loadingView.setTag(null);
        this.hotCustomReloadView = (OldReloadView) bindings[2];
        this.hotCustomReloadView.setTag(null);
        this.hintLoading = (LoadingIndicator) bindings[4];
        this.hintLoading.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.edit = (EditText) bindings[6];
        this.edit.setTag(null);
        this.inputLoading = (LoadingIndicator) bindings[7];
        this.inputLoading.setTag(null);
        this.inputError = (TextView) bindings[8];
        this.inputError.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        setRootTag(root);
        // Callbacks must exist before invalidateAll, because the first full pass is what attaches
        // them to the app bar and info button.
        this.mCallback0 = new IndexedAction(this, 1);
        this.mCallback1 = new IndexedClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x8000 alone and schedules the first complete
        // bind.
        invalidateAll();
    }

    public void setSelectModel(BankCardWithdrawalPresenter selectModelPresenter) {
        // Moves observable slot 4 to the new presenter, so its property notifications arrive in
        // onChangeSelectModel.
        updateRegistration(4, selectModelPresenter);
        this.selectModel = selectModelPresenter;
        synchronized (this) {
            // 0x10 is part of every presenter-derived mask, so this bit alone makes the next pass
            // re-read and re-register all values taken from the presenter, without reattaching the
            // listeners gated only by 0x8000.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // 134 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not set. An object of another type fails the cast with ClassCastException.
        if (134 == variableId) {
            setSelectModel((BankCardWithdrawalPresenter) object);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object observable, int fieldID) {
        // localFieldID is the slot given to updateRegistration. Bits: 0x1 selected card, 0x2 error
        // visibility, 0x4 amount, 0x8 progress, 0x10 presenter, 0x20 error text, 0x40 balance
        // loading, 0x80 balance text, 0x100 fees loading, 0x200 cards loading, 0x400 card list,
        // and 0x800 to 0x4000 for texts read straight from the presenter.
        switch (localFieldID) {
            case 0 :
                return onChangeSelectedCard((ObservableField<TitledOption>) observable, fieldID);
            case 1 :
                return onChangeErrorVisible((ObservableBoolean) observable, fieldID);
            case 2 :
                return onChangeAmountInput((ObservableField<String>) observable, fieldID);
            case 3 :
                return onChangeReloadVisible((ObservableBoolean) observable, fieldID);
            case 4 :
                return onChangeSelectModel((BankCardWithdrawalPresenter) observable, fieldID);
            case 5 :
                return onChangeErrorText((ObservableField<String>) observable, fieldID);
            case 6 :
                return onChangeHintLoading((ObservableBoolean) observable, fieldID);
            case 7 :
                return onChangeHintText((ObservableField<String>) observable, fieldID);
            case 8 :
                return onChangeInputLoading((SelectionCounter) observable, fieldID);
            case 9 :
                return onChangeLoading((SelectionCounter) observable, fieldID);
            case 10 :
                return onChangeCards((ObservableList<TitledOption>) observable, fieldID);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits and leads to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BankCardWithdrawalPresenter selectModelPresenter = selectModel;
        boolean reloadVisible;
        boolean hintLoadingVisible;
        String errorText;
        CharSequence title;
        String hint;
        boolean inputLoadingVisible;
        String footer;
        ObservableList<TitledOption> cards;
        String subtitle;
        FormManager selectSettings;
        boolean errorVisible;
        ClearRunnable reloadAction;
        String badge;
        TitledOption selectedCard;
        EditorActionHandler editorAction;
        boolean loadingVisible;
        String amount;
        // 0xffff covers every bit in use. When none is set all locals take defaults and no view is
        // touched, because each write below is gated by the same mask as its read.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // Example: the selected card changes, onChangeSelectedCard sets 0x1, this 0x8011 mask
            // matches, the field is re-read and only setSelectedOption runs. updateRegistration
            // also moves slot 0 to whatever field the current presenter returns, or empties it
            // when there is none.
            if ((dirtyFlags & 0x8011L) != 0L) {
                ObservableField<TitledOption> selectedCardField = selectModelPresenter != null ? selectModelPresenter.getSelectedCard() : null;
                updateRegistration(0, selectedCardField);
                if (selectedCardField != null) {
                    selectedCard = selectedCardField.get();
                } else {
                    selectedCard = null;
                }
            } else {
                selectedCard = null;
            }

            // Commission text comes from a plain getter, not an observable; it is re-read when the
            // presenter reports property 107 (bit 0x1000), when the presenter is replaced, or on a
            // full pass.
            badge = (dirtyFlags & 0x9010L) != 0L && selectModelPresenter != null ? selectModelPresenter.getCommissionText() : null;

            if ((dirtyFlags & 0x8012L) != 0L) {
                ObservableBoolean errorVisibleField = selectModelPresenter != null ? selectModelPresenter.getErrorVisible() : null;
                updateRegistration(1, errorVisibleField);
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get();
                } else {
                    errorVisible = false;
                }
            } else {
                errorVisible = false;
            }

            if ((dirtyFlags & 0x8014L) != 0L) {
                ObservableField<String> amountInputField = selectModelPresenter != null ? selectModelPresenter.getAmountInput() : null;
                updateRegistration(2, amountInputField);
                if (amountInputField != null) {
                    amount = amountInputField.get();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }

            // The editor listener, reload callback and form settings depend only on the presenter
            // itself; with no presenter all three stay null and the views' handlers are cleared
            // when applied.
            if ((dirtyFlags & 0x8010L) != 0L && selectModelPresenter != null) {
                EditorActionHandler editorActionHandler = mEditorActionHandler;
                if (editorActionHandler == null) {
                    editorActionHandler = new EditorActionHandler();
                    mEditorActionHandler = editorActionHandler;
                }
                // setValue hands back the same cached handler aimed at this presenter.
                editorAction = editorActionHandler.setValue(selectModelPresenter);
                selectSettings = selectModelPresenter.getAmountWatcher();
                ClearRunnable clearRunnable = mClearRunnable;
                if (clearRunnable == null) {
                    clearRunnable = new ClearRunnable();
                    mClearRunnable = clearRunnable;
                }
                reloadAction = clearRunnable.setValue(selectModelPresenter);
            } else {
                reloadAction = null;
                editorAction = null;
                selectSettings = null;
            }

            if ((dirtyFlags & 0x8018L) != 0L) {
                ObservableBoolean reloadVisibleField = selectModelPresenter != null ? selectModelPresenter.getProgressVisible() : null;
                updateRegistration(3, reloadVisibleField);
                if (reloadVisibleField != null) {
                    reloadVisible = reloadVisibleField.get();
                } else {
                    reloadVisible = false;
                }
            } else {
                reloadVisible = false;
            }

            // Transfer text is refreshed by presenter property 127 (bit 0x2000), like the
            // commission text above.
            subtitle = (dirtyFlags & 0xa010L) != 0L && selectModelPresenter != null ? selectModelPresenter.getTransferText() : null;

            if ((dirtyFlags & 0x8030L) != 0L) {
                ObservableField<String> errorTextField = selectModelPresenter != null ? selectModelPresenter.getErrorText() : null;
                updateRegistration(5, errorTextField);
                if (errorTextField != null) {
                    errorText = errorTextField.get();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }

            // Commission label is refreshed by presenter property 108 (bit 0x800).
            footer = (dirtyFlags & 0x8810L) != 0L && selectModelPresenter != null ? selectModelPresenter.getCommissionLabel() : null;

            if ((dirtyFlags & 0x8050L) != 0L) {
                ObservableBoolean hintLoadingField = selectModelPresenter != null ? selectModelPresenter.getBalanceLoading() : null;
                updateRegistration(6, hintLoadingField);
                if (hintLoadingField != null) {
                    hintLoadingVisible = hintLoadingField.get();
                } else {
                    hintLoadingVisible = false;
                }
            } else {
                hintLoadingVisible = false;
            }

            if ((dirtyFlags & 0x8090L) != 0L) {
                ObservableField<String> hintTextField = selectModelPresenter != null ? selectModelPresenter.getBalanceText() : null;
                updateRegistration(7, hintTextField);
                if (hintTextField != null) {
                    hint = hintTextField.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }

            if ((dirtyFlags & 0x8110L) != 0L) {
                SelectionCounter inputLoadingField = selectModelPresenter != null ? selectModelPresenter.getFeesLoading() : null;
                updateRegistration(8, inputLoadingField);
                if (inputLoadingField != null) {
                    inputLoadingVisible = inputLoadingField.get();
                } else {
                    inputLoadingVisible = false;
                }
            } else {
                inputLoadingVisible = false;
            }

            if ((dirtyFlags & 0x8210L) != 0L) {
                SelectionCounter loadingField = selectModelPresenter != null ? selectModelPresenter.getCardsLoading() : null;
                updateRegistration(9, loadingField);
                if (loadingField != null) {
                    loadingVisible = loadingField.get();
                } else {
                    loadingVisible = false;
                }
            } else {
                loadingVisible = false;
            }

            if ((dirtyFlags & 0x8410L) != 0L) {
                // The list object itself is registered in slot 10, so a change to it reaches
                // onChangeCards and sets 0x400.
                cards = selectModelPresenter != null ? selectModelPresenter.getCards() : null;
                updateRegistration(10, cards);
            } else {
                cards = null;
            }

            // Remainder text is refreshed by presenter property 94 (bit 0x4000) and goes to the
            // title view.
            if ((dirtyFlags & 0xc010L) != 0L && selectModelPresenter != null) {
                title = selectModelPresenter.getRemainderText();
            } else {
                title = null;
            }
        } else {
            title = null;
            hint = null;
            cards = null;
            editorAction = null;
            selectedCard = null;
            badge = null;
            reloadAction = null;
            loadingVisible = false;
            amount = null;
            reloadVisible = false;
            selectSettings = null;
            hintLoadingVisible = false;
            subtitle = null;
            footer = null;
            errorVisible = false;
            errorText = null;
            inputLoadingVisible = false;
        }
        if ((dirtyFlags & 0x8010L) != 0L) {
            // Gated by 0x8010, so a presenter swap re-points the select's form, the reload
            // callback and the editor listener together.
            SelectBindings.setForm(this.selectField, selectSettings);
            OldReloadView.applyReloadCallback(this.hotCustomReloadView, reloadAction);
            this.edit.setOnEditorActionListener(editorAction);
        }
        if ((dirtyFlags & 0x8410L) != 0L) {
            SelectBindings.setOptions(this.selectField, cards);
        }
        if ((dirtyFlags & 0x8011L) != 0L) {
            SelectBindings.setSelectedOption(this.selectField, selectedCard);
        }
        // Attached only on a full pass. The inverse listeners, dispatchIndex and onItemClicked
        // read selectModel when they run, so they follow a new presenter without being attached
        // again.
        if ((dirtyFlags & 0x8000L) != 0L) {
            SelectBindings.setOnValueChangedListener(this.selectField, this.fieldSelectionAttrChanged);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, this.mCallback0);
            this.infoButton.setOnClickListener(this.mCallback1);
            EditTextBindings.setFormattingEnabled(this.edit, true);
            // Each text change then calls editTextAttrChanged, which pushes the typed amount into
            // the presenter.
            TextViewBindingAdapter.setTextWatcher(this.edit, null, null, null, this.editTextAttrChanged);
        }
        if ((dirtyFlags & 0x9010L) != 0L) {
            TextViewBindingAdapter.setText(this.badgeText, badge);
        }
        if ((dirtyFlags & 0xa010L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x8210L) != 0L) {
            ViewBindings.setVisible(this.loadingView, loadingVisible);
        }
        if ((dirtyFlags & 0x8018L) != 0L) {
            OldReloadView.applyEnabled(this.hotCustomReloadView, reloadVisible);
        }
        if ((dirtyFlags & 0x8050L) != 0L) {
            // One balance-loading value shows the spinner and hides the hint text, so the two swap
            // places.
            ViewBindings.setVisible(this.hintLoading, hintLoadingVisible);
            ViewBindings.setInvisible(this.hintText, hintLoadingVisible);
        }
        if ((dirtyFlags & 0x8090L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, hint);
        }
        if ((dirtyFlags & 0x8014L) != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is equal, so
            // writing back the amount just typed does not reset the cursor or fire the watcher
            // again.
            TextViewBindingAdapter.setText(this.edit, amount);
        }
        if ((dirtyFlags & 0x8110L) != 0L) {
            ViewBindings.setVisible(this.inputLoading, inputLoadingVisible);
        }
        if ((dirtyFlags & 0x8030L) != 0L) {
            TextViewBindingAdapter.setText(this.inputError, errorText);
        }
        if ((dirtyFlags & 0x8012L) != 0L) {
            // Visibility has its own bit 0x2, apart from the message's 0x20, so showing or hiding
            // the error does not re-set its text.
            ViewBindings.setShown(this.inputError, errorVisible);
        }
        if ((dirtyFlags & 0x8810L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed: 0x8000 alone selects every branch of executeBindings,
            // since each mask there includes it.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8000, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Unit dispatchIndex(int index) {
        // The index is not consulted; mCallback0 is the only IndexedAction built here. Nothing
        // happens without a presenter, and the result is always null.
        BankCardWithdrawalPresenter dashboardPresenter = selectModel;
        if (dashboardPresenter != null) {
            dashboardPresenter.navigateBack();
        }
        return null;
    }

    private boolean onChangeSelectModel(BankCardWithdrawalPresenter observable, int fieldID) {
        // fieldID 0 marks the whole presenter dirty (0x10); the other ids each mark one text: 108
        // footer, 107 badge, 127 subtitle, 94 title. Example: id 127 sets 0x2000, the 0xa010 mask
        // matches and only the subtitle is re-read and set. Unknown ids return false and request
        // no rebind.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        } else if (fieldID == 108) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        } else if (fieldID == 107) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        } else if (fieldID == 127) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        } else if (fieldID == 94) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAmountInput(ObservableField<String> observable, int fieldID) {
        boolean changed = false;
        // Only the catch-all id 0 counts; it sets 0x4 so the next pass re-reads the amount and
        // rewrites the edit field.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeHintText(ObservableField<String> observable, int fieldID) {
        boolean changed = false;
        // Sets 0x80, which re-reads the balance text into the hint view.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeCards(
            ObservableList<TitledOption> observable, int fieldID) {
        boolean changed = false;
        // Sets 0x400, after which the select's option list is replaced from the presenter.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeErrorText(ObservableField<String> observable, int fieldID) {
        boolean changed = false;
        // Sets 0x20, which rewrites only the error message text.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeErrorVisible(ObservableBoolean observable, int fieldID) {
        boolean changed = false;
        // Sets 0x2, which only changes whether the error view is shown.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeLoading(
            SelectionCounter observable, int fieldID) {
        boolean changed = false;
        // Sets 0x200, which toggles the full-screen loading view.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeReloadVisible(ObservableBoolean observable, int fieldID) {
        boolean changed = false;
        // Sets 0x8, which re-applies the progress flag to the reload view's enabled state.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeInputLoading(SelectionCounter observable, int fieldID) {
        boolean changed = false;
        // Sets 0x100, which toggles the loading indicator beside the amount field.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeSelectedCard(
            ObservableField<TitledOption> observable, int fieldID) {
        boolean changed = false;
        // Sets 0x1, which pushes the presenter's selected card into the select.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            changed = true;
        }
        return changed;
    }

    private boolean onChangeHintLoading(ObservableBoolean observable, int fieldID) {
        boolean changed = false;
        // Sets 0x40, which swaps the hint spinner and hint text.
        if (fieldID == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Forwards editor actions from the amount field to the presenter. setValue returns null for a
     * null presenter, so its result can go straight to setOnEditorActionListener to clear the
     * listener.
     */
    public static class EditorActionHandler implements TextView.OnEditorActionListener {
        private BankCardWithdrawalPresenter viewModel;

        public EditorActionHandler setValue(BankCardWithdrawalPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // The boolean tells TextView whether the presenter consumed the action.
            return this.viewModel.onEditorAction(view, actionId, event);
        }
    }

    /**
     * Handed to the reload view; running it asks the presenter to refresh limits. setValue follows
     * the same null rule as EditorActionHandler.
     */
    public static class ClearRunnable implements Runnable {
        private BankCardWithdrawalPresenter viewModel;

        public ClearRunnable setValue(BankCardWithdrawalPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void run() {
            this.viewModel.refreshLimits();
        }
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // Both id and view are ignored; mCallback1 on the info button is the only
        // IndexedClickListener built here, so any click submits the withdrawal when a presenter is
        // set.
        BankCardWithdrawalPresenter selectModelPresenter = selectModel;
        if (selectModelPresenter != null) {
            selectModelPresenter.submitWithdrawal();
        }
    }

}
