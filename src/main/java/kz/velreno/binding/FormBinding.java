/*
 * Keeps the bank-account withdrawal form's views in step with a BankAccountWithdrawalPresenter and
 * carries user input back to it. A new presenter, or a change in any observable it exposes, only
 * ORs a bit into dirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock, re-reads only the presenter values whose masks match, re-registers each
 * observable it read under local ids 0..15, and pushes the values into the views. In the other
 * direction, two inverse listeners copy the chosen bank account and the typed amount into
 * presenter fields. The two buttons, the keyboard action and the reload view call presenter
 * methods through listener objects held by this binding.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import kz.velreno.dialog.TitledOption;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.withdrawal2.BankAccountWithdrawalPresenter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.listener.OptionSelectedListener;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;

/**
 * Binds the withdrawal form layout to a BankAccountWithdrawalPresenter. dirtyFlags is the one record of what
 * must be re-read. Bits 0..15 belong to the observables registered under local ids 0..15, and bit
 * 3 (0x8) is the presenter itself. Bits 16..23 (0x10000..0x800000) are single presenter
 * properties, and bit 24 (0x1000000) means rebind everything.
 */
public class FormBinding extends SelectFieldBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings maps no included layouts and no views by id alone. The
     * constructor takes every view from its index in the array that mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Listener stubs that executeBindings creates on the first pass that has a presenter, then
     * reuses. Only their model field is re-pointed when the presenter changes.
     */
    private EditorActionListener editorActionListener;
    private ActionRunnable actionRunnable;

    /**
     * Built once in the constructor with source ids 2 and 1. Both report to onItemClicked, which
     * chooses the presenter call by that id.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    @androidx.annotation.NonNull
    private final CustomAppBar appBar;

    @androidx.annotation.NonNull
    private final TextView titleView;

    @androidx.annotation.NonNull
    private final LoadingIndicator titleLoading;

    @androidx.annotation.NonNull
    private final TextView subtitleView;

    @androidx.annotation.NonNull
    private final EditText inputField;

    @androidx.annotation.NonNull
    private final LoadingIndicator inputLoading;

    /**
     * Shows the presenter's amountError text. Its visibility follows amountErrorVisible through a
     * separate dirty bit, so text and visibility update independently of each other.
     */
    @androidx.annotation.NonNull
    private final TextView label1View;

    @androidx.annotation.NonNull
    private final TextView label2View;

    @androidx.annotation.NonNull
    private final TextView label3View;

    @androidx.annotation.NonNull
    private final TextView label4View;

    /**
     * Receives the refresh runnable from actionRunnable and takes its enabled state from
     * submitEnabled.
     */
    @androidx.annotation.NonNull
    private final OldReloadView reloadView;

    @androidx.annotation.NonNull
    private final TextView transferTextView;

    @androidx.annotation.NonNull
    private final TextView errorTextView;

    @androidx.annotation.NonNull
    private final Button primaryButton;

    @androidx.annotation.NonNull
    private final LoadingView loadingView;

    @androidx.annotation.NonNull
    private final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    private final Button secondaryButton;

    @androidx.annotation.NonNull
    private final TextView hintView;

    @androidx.annotation.NonNull
    private final LinearLayout footerLayout;

    @androidx.annotation.NonNull
    private final TextView footnoteView;

    @androidx.annotation.NonNull
    private final TextView infoView;

    @androidx.annotation.NonNull
    private final TextView extraView;

    // Writes the option picked in the select back into the view model
    private InverseBindingListener itemChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the option now selected in the Select and stores it in selectedBankAccount.
            // Nothing is written when the presenter or its field is null. If the value changed,
            // the field's notification sets bit 0x4000, which sends it back through
            // setSelectedOption on the next pass.
            TitledOption callbackArg_0 = SelectBindings.getSelectedOption(selectView);
            BankAccountWithdrawalPresenter viewModel = FormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<TitledOption> viewModelSelectedBankAccount = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSelectedBankAccount = viewModel.getSelectedBankAccount();
                if ((viewModelSelectedBankAccount) != (null)) {
                    viewModelSelectedBankAccount.set(callbackArg_0);
                }
            }
        }
    };

    // Writes the typed amount back into the view model
    private InverseBindingListener textChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText content through getTextAndSelectEnd and copies it into
            // amountInput, leaving the presenter untouched when it or the field is null. A changed
            // value comes back as bit 0x800, which rewrites the EditText text on the next pass.
            String callbackArg_0 = EditTextBindings.getTextAndSelectEnd(inputField);
            BankAccountWithdrawalPresenter viewModel = FormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> viewModelAmountInput = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAmountInput = viewModel.getAmountInput();
                if ((viewModelAmountInput) != (null)) {
                    viewModelAmountInput.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and returns an array of 24 views, which the private constructor casts
     * by index.
     */
    public FormBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local observable slots, matching ids 0..15 used with
        // updateRegistration and dispatched in onFieldChange. Index 0 is the root
        // CoordinatorLayout and index 11 is the Select, both handed to the superclass.
        super(bindingComponent, root, 16
            , (CoordinatorLayout) bindings[0]
            , (Select) bindings[11]
            );
        // Each view's tag is cleared once the view is captured, so the layout tags that
        // mapBindings used to find views do not stay on them. setRootTag then ties this binding to
        // root.
        this.root.setTag(null);
        this.selectView.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.titleLoading = (LoadingIndicator) bindings[12];
        this.titleLoading.setTag(null);
        this.subtitleView = (TextView) bindings[13];
        this.subtitleView.setTag(null);
        this.inputField = (EditText) bindings[14];
        this.inputField.setTag(null);
        this.inputLoading = (LoadingIndicator) bindings[15];
        this.inputLoading.setTag(null);
        this.label1View = (TextView) bindings[16];
        this.label1View.setTag(null);
        this.label2View = (TextView) bindings[17];
        this.label2View.setTag(null);
        this.label3View = (TextView) bindings[18];
        this.label3View.setTag(null);
        this.label4View = (TextView) bindings[19];
        this.label4View.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.transferTextView = (TextView) bindings[20];
        this.transferTextView.setTag(null);
        this.errorTextView = (TextView) bindings[21];
        this.errorTextView.setTag(null);
        this.primaryButton = (Button) bindings[22];
        this.primaryButton.setTag(null);
        this.loadingView = (LoadingView) bindings[23];
        this.loadingView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        this.hintView = (TextView) bindings[5];
        this.hintView.setTag(null);
        this.footerLayout = (LinearLayout) bindings[6];
        this.footerLayout.setTag(null);
        this.footnoteView = (TextView) bindings[7];
        this.footnoteView.setTag(null);
        this.infoView = (TextView) bindings[8];
        this.infoView.setTag(null);
        this.extraView = (TextView) bindings[9];
        this.extraView.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryClickListener = new IndexedClickListener(this, 2);
        this.secondaryClickListener = new IndexedClickListener(this, 1);
        // Replaces the all-ones starting value of dirtyFlags with only the rebind-everything bit,
        // so the first executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 24 is part of every mask executeBindings tests, so
                // once it is set the lower bits add nothing.
                dirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone presenter-property bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // 134 is the only variable id this layout accepts. Any other id leaves the binding
            // unchanged and returns false.
            if (134 == variableId) {
                setViewModel((BankAccountWithdrawalPresenter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable BankAccountWithdrawalPresenter ViewModel) {
        // Registering the presenter under local id 3 routes its own property notifications to
        // onViewModelChanged. A null presenter drops that registration.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the listener-only 0x1000000 block. The next pass
            // therefore re-reads every presenter value and re-registers the observables taken from
            // the new presenter.
            dirtyFlags |= 0x8L;
        }
        // Observers of this binding hear that variable 134 changed before the rebind is scheduled.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under in executeBindings or
        // setViewModel. Returning true tells the base binding a rebind is needed, and false means
        // the notification is ignored.
        switch (localFieldId) {
            case 0 :
                return onAmountErrorVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onBalanceTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onSubmitEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((BankAccountWithdrawalPresenter) object, fieldId);
            case 4 :
                return onCertificateIssuerChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onAmountErrorChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onNameLabelChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onWithdrawalLoadingStateChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onIbanChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onLoadingStateChanged((SelectionCounter) object, fieldId);
            case 10 :
                return onEdsErrorChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onAmountInputChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onFeesLoadingStateChanged((SelectionCounter) object, fieldId);
            case 13 :
                return onCertificateValidityChanged((ObservableField<String>) object, fieldId);
            case 14 :
                return onSelectedBankAccountChanged((ObservableField<TitledOption>) object, fieldId);
            case 15 :
                return onBankAccountsChanged((ObservableList<TitledOption>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole presenter changed and sets bit 0x8. Each other recognised id sets
     * one of bits 16..23, whose masks re-read just one getter. For example, fieldId 112 sets
     * 0x10000. The next pass then matches only mask 0x1010008, calls getEdsRequired and updates
     * contentLayout's visibility, leaving every other view untouched. Unrecognised ids return
     * false.
     */
    private boolean onViewModelChanged(BankAccountWithdrawalPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The observable handlers from here on act only on fieldId 0, the id an ObservableField or
     * ObservableBoolean reports when its value is set. Each sets the bit equal to its slot number,
     * here 0x800 for slot 11. Any other fieldId returns false.
     */
    private boolean onAmountInputChanged(ObservableField<String> amountInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onIbanChanged(ObservableField<String> iban, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountErrorChanged(ObservableField<String> amountError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCertificateValidityChanged(ObservableField<String> certificateValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAmountErrorVisibleChanged(ObservableBoolean amountErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableList changes also arrive with fieldId 0. Bit 0x8000 makes the next pass hand the
     * list object to the Select again.
     */
    private boolean onBankAccountsChanged(ObservableList<TitledOption> bankAccounts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onCertificateIssuerChanged(ObservableField<String> certificateIssuer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * SelectionCounter is treated like the boolean fields. Bit 0x200 makes the next pass re-read
     * its get() value for loadingView's visibility.
     */
    private boolean onLoadingStateChanged(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onEdsErrorChanged(ObservableField<String> edsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(ObservableBoolean submitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 re-reads this counter's get() value for the inputLoading indicator.
     */
    private boolean onFeesLoadingStateChanged(SelectionCounter feesLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedBankAccountChanged(ObservableField<TitledOption> selectedBankAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameLabelChanged(ObservableField<String> nameLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onBalanceTextChanged(ObservableField<String> balanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onWithdrawalLoadingStateChanged(ObservableBoolean withdrawalLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    // Callback implementation
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Source id 1 (secondaryButton) asks the presenter to select a key store, and id 2
        // (primaryButton) submits. With no presenter the click is dropped, and other ids do
        // nothing.
        switch(sourceId) {
            case 1: {
                BankAccountWithdrawalPresenter viewModel = FormBinding.this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectKeyStore();
                }
                break;
            }
            case 2: {
                BankAccountWithdrawalPresenter viewModel = FormBinding.this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is copied and zeroed under the lock, so a notification that arrives while
        // views are being updated sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts as null or false. With a null presenter, each matching view is
        // therefore set to null text or a false flag rather than skipped.
        BankAccountWithdrawalPresenter viewModel = this.viewModel;
        ObservableList<TitledOption> viewModelBankAccounts = null;
        TitledOption viewModelSelectedBankAccountGetValue = null;
        boolean viewModelEdsRequired = false;
        String viewModelKeyStoreButtonText = null;
        String viewModelCertificateIssuerGetValue = null;
        boolean viewModelNameLabelNotNull = false;
        OptionSelectedListener viewModelOptionSelectedListener = null;
        String viewModelTransferText = null;
        String viewModelNameLabelGetValue = null;
        boolean viewModelSubtitleLoadingGetValue = false;
        boolean viewModelLoadingStateGetValue = false;
        boolean viewModelHasKeyStore = false;
        String viewModelCommissionLabel = null;
        String viewModelBankCommissionText = null;
        CharSequence viewModelRemainderText = null;
        String viewModelVelrenoCommissionText = null;
        EditorActionListener viewModelOnEditorActionListener = null;
        String viewModelTitleGetValue = null;
        boolean viewModelFeesLoadingStateGetValue = false;
        String viewModelSubtitleGetValue = null;
        String viewModelEdsErrorGetValue = null;
        String viewModelAmountInputGetValue = null;
        ActionRunnable viewModelRefreshRoleRunnable = null;
        Function0<Unit> viewModelCloseAction = null;
        String viewModelTooltipGetValue = null;
        boolean viewModelSubmitEnabledGetValue = false;
        String viewModelKeyStoreNameGetValue = null;
        boolean viewModelKeyStoreNameHiddenGetValue = false;

        // Reads happen only when some bit from 0 to 24 is set, since 0x1ffffff covers exactly
        // those bits.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // A plain presenter getter is read when its own property bit, the presenter bit 0x8 or
            // the full-rebind bit is set, and only when a presenter exists.
            if (((dirtyFlags & 0x1100008L) != 0) && (viewModel) != (null)) {
                viewModelVelrenoCommissionText = viewModel.getVelrenoCommissionText();
            }
            // Observable getters follow a different pattern. The object is fetched (null without a
            // presenter), registered under its slot so later changes reach onFieldChange, and then
            // unwrapped. Slot 0 holds getAmountErrorVisible, which drives label1View's visibility.
            if ((dirtyFlags & 0x1000009L) != 0) {
                ObservableBoolean viewModelKeyStoreNameHidden = null;
                if (viewModel != null) {
                    viewModelKeyStoreNameHidden = viewModel.getAmountErrorVisible();
                }
                updateRegistration(0, viewModelKeyStoreNameHidden);
                if (viewModelKeyStoreNameHidden != null) {
                    viewModelKeyStoreNameHiddenGetValue = viewModelKeyStoreNameHidden.get();
                }
            }
            // Slot 1 holds getBalanceText, which is shown in titleView.
            if ((dirtyFlags & 0x100000aL) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getBalanceText();
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.get();
                }
            }
            // Listener objects change only when the presenter does, so this block has no property
            // bit of its own. With no presenter it is skipped and the locals stay null, so the
            // views below are given null listeners and a null back action.
            if (((dirtyFlags & 0x1000008L) != 0) && (viewModel) != (null)) {
                viewModelCloseAction = viewModel.getCloseAction();
                EditorActionListener editorListener = this.editorActionListener;
                if (editorListener == null) {
                    editorListener = new EditorActionListener();
                    this.editorActionListener = editorListener;
                }
                // The stub is reused across passes. setModel re-points it at the current presenter
                // and returns the same instance.
                viewModelOnEditorActionListener = editorListener.setModel(viewModel);
                viewModelOptionSelectedListener = viewModel.getOptionSelectedListener();
                ActionRunnable runnable = this.actionRunnable;
                if (runnable == null) {
                    runnable = new ActionRunnable();
                    this.actionRunnable = runnable;
                }
                viewModelRefreshRoleRunnable = runnable.setModel(viewModel);
            }
            // Slot 2 holds getSubmitEnabled, which sets reloadView's enabled state.
            if ((dirtyFlags & 0x100000cL) != 0) {
                ObservableBoolean viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateRegistration(2, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.get();
                }
            }
            if (((dirtyFlags & 0x1010008L) != 0) && (viewModel) != (null)) {
                viewModelEdsRequired = viewModel.getEdsRequired();
            }
            if (((dirtyFlags & 0x1020008L) != 0) && (viewModel) != (null)) {
                viewModelKeyStoreButtonText = viewModel.getKeyStoreName();
            }
            if (((dirtyFlags & 0x1400008L) != 0) && (viewModel) != (null)) {
                viewModelTransferText = viewModel.getTransferText();
            }
            // Slot 4 holds getCertificateIssuer, which is shown in footnoteView.
            if ((dirtyFlags & 0x1000018L) != 0) {
                ObservableField<String> viewModelCertificateIssuer = null;
                if (viewModel != null) {
                    viewModelCertificateIssuer = viewModel.getCertificateIssuer();
                }
                updateRegistration(4, viewModelCertificateIssuer);
                if (viewModelCertificateIssuer != null) {
                    viewModelCertificateIssuerGetValue = viewModelCertificateIssuer.get();
                }
            }
            // Slot 5 holds getAmountError, which is label1View's text.
            if ((dirtyFlags & 0x1000028L) != 0) {
                ObservableField<String> viewModelKeyStoreName = null;
                if (viewModel != null) {
                    viewModelKeyStoreName = viewModel.getAmountError();
                }
                updateRegistration(5, viewModelKeyStoreName);
                if (viewModelKeyStoreName != null) {
                    viewModelKeyStoreNameGetValue = viewModelKeyStoreName.get();
                }
            }
            if ((dirtyFlags & 0x1000048L) != 0) {
                ObservableField<String> viewModelNameLabel = null;
                if (viewModel != null) {
                    viewModelNameLabel = viewModel.getNameLabel();
                }
                updateRegistration(6, viewModelNameLabel);
                if (viewModelNameLabel != null) {
                    viewModelNameLabelGetValue = viewModelNameLabel.get();
                }
                // The hint is shown only when the nameLabel text is non-null. Without a presenter
                // or field the text stays null and setVisibleIf receives false.
                viewModelNameLabelNotNull = viewModelNameLabelGetValue != null;
            }
            // Slot 7 holds getWithdrawalLoadingState, which drives both titleLoading and
            // subtitleView.
            if ((dirtyFlags & 0x1000088L) != 0) {
                ObservableBoolean viewModelSubtitleLoading = null;
                if (viewModel != null) {
                    viewModelSubtitleLoading = viewModel.getWithdrawalLoadingState();
                }
                updateRegistration(7, viewModelSubtitleLoading);
                if (viewModelSubtitleLoading != null) {
                    viewModelSubtitleLoadingGetValue = viewModelSubtitleLoading.get();
                }
            }
            // Slot 8 holds getIban, which is shown in subtitleView.
            if ((dirtyFlags & 0x1000108L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getIban();
                }
                updateRegistration(8, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.get();
                }
            }
            // Slot 9 holds getLoadingState, which sets loadingView's visibility.
            if ((dirtyFlags & 0x1000208L) != 0) {
                SelectionCounter viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateRegistration(9, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateGetValue = viewModelLoadingState.get();
                }
            }
            if (((dirtyFlags & 0x1040008L) != 0) && (viewModel) != (null)) {
                viewModelHasKeyStore = viewModel.getHasKeyStore();
            }
            // Slot 10 holds getEdsError, which is shown in infoView.
            if ((dirtyFlags & 0x1000408L) != 0) {
                ObservableField<String> viewModelEdsError = null;
                if (viewModel != null) {
                    viewModelEdsError = viewModel.getEdsError();
                }
                updateRegistration(10, viewModelEdsError);
                if (viewModelEdsError != null) {
                    viewModelEdsErrorGetValue = viewModelEdsError.get();
                }
            }
            // Slot 11 holds getAmountInput, which becomes the EditText's text.
            if ((dirtyFlags & 0x1000808L) != 0) {
                ObservableField<String> viewModelAmountInput = null;
                if (viewModel != null) {
                    viewModelAmountInput = viewModel.getAmountInput();
                }
                updateRegistration(11, viewModelAmountInput);
                if (viewModelAmountInput != null) {
                    viewModelAmountInputGetValue = viewModelAmountInput.get();
                }
            }
            if (((dirtyFlags & 0x1200008L) != 0) && (viewModel) != (null)) {
                viewModelBankCommissionText = viewModel.getBankCommissionText();
            }
            if (((dirtyFlags & 0x1080008L) != 0) && (viewModel) != (null)) {
                viewModelCommissionLabel = viewModel.getCommissionLabel();
            }
            // Slot 12 holds getFeesLoadingState, which sets inputLoading's visibility.
            if ((dirtyFlags & 0x1001008L) != 0) {
                SelectionCounter viewModelFeesLoadingState = null;
                if (viewModel != null) {
                    viewModelFeesLoadingState = viewModel.getFeesLoadingState();
                }
                updateRegistration(12, viewModelFeesLoadingState);
                if (viewModelFeesLoadingState != null) {
                    viewModelFeesLoadingStateGetValue = viewModelFeesLoadingState.get();
                }
            }
            // Slot 13 holds getCertificateValidity, which is shown in extraView.
            if ((dirtyFlags & 0x1002008L) != 0) {
                ObservableField<String> viewModelTooltip = null;
                if (viewModel != null) {
                    viewModelTooltip = viewModel.getCertificateValidity();
                }
                updateRegistration(13, viewModelTooltip);
                if (viewModelTooltip != null) {
                    viewModelTooltipGetValue = viewModelTooltip.get();
                }
            }
            // Slot 14 holds getSelectedBankAccount, which selects an option in the Select.
            if ((dirtyFlags & 0x1004008L) != 0) {
                ObservableField<TitledOption> viewModelSelectedBankAccount = null;
                if (viewModel != null) {
                    viewModelSelectedBankAccount = viewModel.getSelectedBankAccount();
                }
                updateRegistration(14, viewModelSelectedBankAccount);
                if (viewModelSelectedBankAccount != null) {
                    viewModelSelectedBankAccountGetValue = viewModelSelectedBankAccount.get();
                }
            }
            if (((dirtyFlags & 0x1800008L) != 0) && (viewModel) != (null)) {
                viewModelRemainderText = viewModel.getRemainderText();
            }
            // The bank account list is registered under slot 15 but not unwrapped. The list object
            // itself is what the Select receives.
            if ((dirtyFlags & 0x1008008L) != 0) {
                if (viewModel != null) {
                    viewModelBankAccounts = viewModel.getBankAccounts();
                }
                updateRegistration(15, viewModelBankAccounts);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000008L) != 0) {
            // These run only on a presenter change or a full rebind: the select listener, the app
            // bar back action, the editor action listener and the reload runnable.
            SelectBindings.setOnOptionSelectedListener(this.selectView, viewModelOptionSelectedListener);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelCloseAction);
            this.inputField.setOnEditorActionListener(viewModelOnEditorActionListener);
            OldReloadView.applyReloadCallback(this.reloadView, viewModelRefreshRoleRunnable);
        }
        // The option list is applied before the selected option. When both bits are set in one
        // pass, the selection is therefore set after the new list.
        if ((dirtyFlags & 0x1008008L) != 0) {
            SelectBindings.setOptions(this.selectView, viewModelBankAccounts);
        }
        if ((dirtyFlags & 0x1004008L) != 0) {
            SelectBindings.setSelectedOption(this.selectView, viewModelSelectedBankAccountGetValue);
        }
        // Bit 24 alone. These listeners read FormBinding.this.viewModel when they fire instead of
        // holding a presenter, so attaching them once per full rebind is enough.
        if ((dirtyFlags & 0x1000000L) != 0) {
            SelectBindings.setOnValueChangedListener(this.selectView, this.itemChangeCallback);
            EditTextBindings.setSelectEnd(this.inputField, true);
            // textChangeCallback is passed as the text-changed inverse listener, so each edit in
            // the EditText calls it and updates amountInput.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textChangeCallback);
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x100000aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        // When the withdrawal loading flag is true, titleLoading is made visible and subtitleView
        // is passed to setInvisibleIf. A false flag reverses both.
        if ((dirtyFlags & 0x1000088L) != 0) {
            ViewBindings.setVisibleIf(this.titleLoading, viewModelSubtitleLoadingGetValue);
            ViewBindings.setInvisibleIf(this.subtitleView, viewModelSubtitleLoadingGetValue);
        }
        if ((dirtyFlags & 0x1000108L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1000808L) != 0) {
            // This also runs after the user types, because textChangeCallback's write into
            // amountInput sets bit 0x800.
            TextViewBindingAdapter.setText(this.inputField, viewModelAmountInputGetValue);
        }
        if ((dirtyFlags & 0x1001008L) != 0) {
            ViewBindings.setVisibleIf(this.inputLoading, viewModelFeesLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x1000028L) != 0) {
            TextViewBindingAdapter.setText(this.label1View, viewModelKeyStoreNameGetValue);
        }
        // label1View's visibility comes from bit 0x1, separately from its text, which comes from
        // bit 0x20.
        if ((dirtyFlags & 0x1000009L) != 0) {
            ViewBindings.setVisibleIf(this.label1View, viewModelKeyStoreNameHiddenGetValue);
        }
        if ((dirtyFlags & 0x1080008L) != 0) {
            TextViewBindingAdapter.setText(this.label2View, viewModelCommissionLabel);
        }
        if ((dirtyFlags & 0x1100008L) != 0) {
            TextViewBindingAdapter.setText(this.label3View, viewModelVelrenoCommissionText);
        }
        if ((dirtyFlags & 0x1200008L) != 0) {
            TextViewBindingAdapter.setText(this.label4View, viewModelBankCommissionText);
        }
        if ((dirtyFlags & 0x100000cL) != 0) {
            OldReloadView.applyEnabled(this.reloadView, viewModelSubmitEnabledGetValue);
        }
        if ((dirtyFlags & 0x1400008L) != 0) {
            TextViewBindingAdapter.setText(this.transferTextView, viewModelTransferText);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            // errorTextView shows getRemainderText, which is a CharSequence rather than a String.
            TextViewBindingAdapter.setText(this.errorTextView, viewModelRemainderText);
        }
        if ((dirtyFlags & 0x1000208L) != 0) {
            ViewBindings.setVisibleIf(this.loadingView, viewModelLoadingStateGetValue);
        }
        if ((dirtyFlags & 0x1010008L) != 0) {
            ViewBindings.setVisibleIf(this.contentLayout, viewModelEdsRequired);
        }
        if ((dirtyFlags & 0x1020008L) != 0) {
            ButtonExtensionsKt.setText(this.secondaryButton, viewModelKeyStoreButtonText);
        }
        // The text and the visibility of the hint come from the same nameLabel read, so they
        // always change together.
        if ((dirtyFlags & 0x1000048L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, viewModelNameLabelGetValue);
            ViewBindings.setVisibleIf(this.hintView, viewModelNameLabelNotNull);
        }
        if ((dirtyFlags & 0x1040008L) != 0) {
            ViewBindings.setVisibleIf(this.footerLayout, viewModelHasKeyStore);
        }
        if ((dirtyFlags & 0x1000018L) != 0) {
            TextViewBindingAdapter.setText(this.footnoteView, viewModelCertificateIssuerGetValue);
        }
        if ((dirtyFlags & 0x1000408L) != 0) {
            TextViewBindingAdapter.setText(this.infoView, viewModelEdsErrorGetValue);
        }
        if ((dirtyFlags & 0x1002008L) != 0) {
            // extraView is the last view updated in the pass. Its value is null whenever the
            // presenter or its certificateValidity field is absent.
            TextViewBindingAdapter.setText(this.extraView, viewModelTooltipGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ActionRunnable implements Runnable {
        /**
         * Adapts the presenter's refreshRole to Runnable for reloadView. A single instance is kept
         * in actionRunnable and re-pointed on each presenter change.
         */
        private BankAccountWithdrawalPresenter model;
        public ActionRunnable setModel( BankAccountWithdrawalPresenter model) {
            this.model = model;
            // Returns null for a null model, so the result can go straight to a view as meaning no
            // callback.
            return model == null ? null : this;
        }
        @Override
        public void run() {
            // Calls whatever presenter setModel last stored. executeBindings only hands this
            // runnable out after a non-null setModel.
            model.refreshRole();
        }
    }
    /**
     * Forwards the EditText's editor actions to the presenter and returns the presenter's result
     * as the handled flag.
     */
    public static class EditorActionListener implements TextView.OnEditorActionListener{
        private BankAccountWithdrawalPresenter model;
        /**
         * Same contract as ActionRunnable.setModel: this instance is returned only for a non-null
         * model, so a view never gets a listener with no presenter behind it.
         */
        public EditorActionListener setModel( BankAccountWithdrawalPresenter model) {
            this.model = model;
            return model == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView textView,int actionId,KeyEvent event){
            return model.onEditorAction(textView, actionId, event);
        }
    }
}
