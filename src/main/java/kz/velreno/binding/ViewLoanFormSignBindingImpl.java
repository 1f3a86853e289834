/*
 * Keeps the loan signing form in step with a LoanSignPresenter and its viewModel. setLoanForm
 * stores and registers the presenter. Observable changes reach onFieldChange, which routes each
 * slot to a handler that ORs a bit into mDirtyFlags, and a requested rebind later runs
 * executeBindings. executeBindings takes and clears the flags under the instance lock, re-reads
 * and re-registers only the values whose masks meet the taken bits, then pushes them to the views.
 * Both buttons use IndexedClickListener, whose index brings clicks back to onItemClicked, which
 * forwards them to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.loanform.LoanSignPresenter;
import kz.velreno.ui.module.loans.loanform.LoanSignPresenter.LoanFormViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Binds a LoanSignPresenter and its viewModel to the loan form views. Each observable gets a
 * registration slot from 0 to 8, and a change to it sets the dirty bit with the same number. Bit 9
 * marks the viewModel's property 117, and bit 10 requests a full rebind.
 */
public class ViewLoanFormSignBindingImpl extends ViewLoanFormSignBinding implements IndexedClickListener.ClickHandler {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null, so mapBindings maps no extra views by plain id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView keystoreLabel;
    @NonNull
    private final Button sendButton;
    @NonNull
    private final LoadingView loadingIndicator;
    @NonNull
    private final TextView valueLabel;
    @NonNull
    private final Button backButton;
    @NonNull
    private final LinearLayout fieldsContainer;
    @NonNull
    private final TextView edsDataLabel;
    @NonNull
    private final TextView valueOne;
    @NonNull
    private final TextView valueTwo;
    @NonNull
    private final TextView valueThree;
    @NonNull
    private final TextView valueFour;
    /**
     * Built once in the constructor with index 2, so a click reaches onItemClicked as case 2 and
     * calls sign().
     */
    private final View.OnClickListener sendButtonCallback;
    /**
     * Index 1 sends back-button clicks to case 1 in onItemClicked, which calls pickCertificate().
     */
    private final View.OnClickListener backButtonCallback;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with bit 10 alone, so
     * the first executeBindings takes the full-rebind path.
     */
    private long mDirtyFlags = -1L;

    public ViewLoanFormSignBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 12 views, which the private constructor reads by index 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private ViewLoanFormSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 reserves observable slots 0 to 8, the slots that updateRegistration and onFieldChange
        // use.
        super(bindingComponent, root, 9);
        this.rootLayout = (FrameLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, because the tag was only needed
        // for mapBindings to find it.
        this.rootLayout.setTag(null);
        this.keystoreLabel = (TextView) bindings[1];
        this.keystoreLabel.setTag(null);
        this.sendButton = (Button) bindings[10];
        this.sendButton.setTag(null);
        this.loadingIndicator = (LoadingView) bindings[11];
        this.loadingIndicator.setTag(null);
        this.valueLabel = (TextView) bindings[2];
        this.valueLabel.setTag(null);
        this.backButton = (Button) bindings[3];
        this.backButton.setTag(null);
        this.fieldsContainer = (LinearLayout) bindings[4];
        this.fieldsContainer.setTag(null);
        this.edsDataLabel = (TextView) bindings[5];
        this.edsDataLabel.setTag(null);
        this.valueOne = (TextView) bindings[6];
        this.valueOne.setTag(null);
        this.valueTwo = (TextView) bindings[7];
        this.valueTwo.setTag(null);
        this.valueThree = (TextView) bindings[8];
        this.valueThree.setTag(null);
        this.valueFour = (TextView) bindings[9];
        this.valueFour.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the full rebind it schedules
        // installs them on the buttons.
        this.backButtonCallback = new IndexedClickListener(this, 1);
        this.sendButtonCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only BR._all counts here; it sets bit 5, which every value mask in executeBindings contains,
     * so each value is read again. Any other id returns false and is ignored.
     */
    private boolean onChangeLoanForm(LoanSignPresenter LoanForm, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 5;
            }
            return true;
        }
        return false;
    }

    /**
     * _all sets bit 0, which every viewModel-backed mask contains. Id 117 sets bit 9, which only
     * mask 1569 contains, so that change re-reads hasCertificate() and nothing else.
     */
    private boolean onChangeLoanFormData(LoanFormViewModel LoanFormData, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 0;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 9;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 feeds mask 1185 = 1024 + 128 + 32 + 1, which sets the visibility of fieldsContainer.
     */
    private boolean onChangeCertificateVisible(ObservableBoolean certificateVisible, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 7;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask 1121 = 1024 + 64 + 32 + 1 is the only mask that holds bit 6.
     */
    private boolean onChangeFieldSix(ObservableField<String> fieldSix, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 6;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds identifier. Bit 4 feeds mask 1073, which sets valueThree.
     */
    private boolean onChangeIdentifier(ObservableField<String> identifier, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds name. Bit 3 feeds mask 1065, which sets valueTwo.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 3;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds nameLabel, so bit 1 refreshes valueOne. In every handler here the bit number
     * equals the slot number, whatever the handler's name. For example, slot 6 holds validityPeriod
     * and bit 6 refreshes valueFour.
     */
    private boolean onChangeNameLabel(ObservableField<String> nameLabel, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds fileName. Bit 8 feeds mask 1313 = 1024 + 256 + 32 + 1, which sets valueLabel.
     */
    private boolean onChangeFieldEight(ObservableField<String> fieldEight, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds loadingCounter. Bit 2 is missing from mask 2043, so a change here skips every
     * viewModel read and refreshes only loadingIndicator through mask 1060.
     */
    private boolean onChangeLoadingFlag(SelectionCounter loadingFlag, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1 << 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the id of the loanForm variable. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (134 == variableId) {
            setLoanForm((LoanSignPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoanForm(@Nullable LoanSignPresenter LoanForm) {
        // Registering first moves slot 5 to the new presenter and drops the listener on any
        // previous one; passing null just clears the slot.
        updateRegistration(5, LoanForm);
        this.loanForm = LoanForm;
        synchronized (this) {
            // Bit 5 is in every value mask, so a new presenter makes every view value be read
            // again. Static labels and listeners still wait for bit 10.
            this.mDirtyFlags |= 1 << 5;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives while the
        // views are being set adds fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoanSignPresenter loanForm = this.loanForm;
        // These defaults stand when loanForm or its viewModel is null: texts get null, sendButton
        // is disabled, loading is false and setVisibleIf gets false.
        String fieldFiveGet = null;
        String fieldThreeGet = null;
        boolean fieldEnabledFlagGet = false;
        boolean loanFormDataHasCertificate = false;
        String fieldFourGet = null;
        boolean loadingFlagGet = false;
        LoanFormViewModel loanFormData = null;
        ObservableBoolean enabledFlag = null;
        SelectionCounter loadingCounter = null;
        String fieldSixGet = null;
        ObservableField<String> fieldFive = null;
        ObservableField<String> fieldFour = null;
        ObservableField<String> fieldTwo = null;
        ObservableField<String> fieldSix = null;
        ObservableField<String> fieldEight = null;
        String fieldEightGet = null;
        // 2047 covers bits 0 to 10. Each mask below is bit 10 plus bit 5 plus the bits a value
        // depends on. For example, 1059 = 1024 + 32 + 2 + 1 means full rebind, presenter,
        // nameLabel and viewModel.
        if ((dirtyFlags & 2047) != 0) {
            // 2043 is 2047 without bit 2. A loading-only change (dirtyFlags 4) skips this block,
            // and 4 & 1060 below still refreshes the indicator.
            if ((dirtyFlags & 2043) != 0) {
                if (loanForm != null) {
                    // read loanForm.viewModel
                    loanFormData = loanForm.viewModel;
                }
                // Re-registering slot 0 on each pass moves the listener to whatever viewModel the
                // presenter now holds, and removes it when loanFormData is null.
                updateRegistration(0, loanFormData);
                if ((dirtyFlags & 1059) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.nameLabel
                        fieldFive = loanFormData.nameLabel;
                    }
                    // fieldFive holds nameLabel. Registering it in slot 1 makes later set calls on
                    // nameLabel reach onChangeNameLabel.
                    updateRegistration(1, fieldFive);
                    if (fieldFive != null) {
                        // read loanFormData.nameLabel.get()
                        fieldFiveGet = fieldFive.get();
                    }
                }
                if ((dirtyFlags & 1065) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.name
                        fieldSix = loanFormData.name;
                    }
                    updateRegistration(3, fieldSix);
                    if (fieldSix != null) {
                        // read loanFormData.name.get()
                        fieldSixGet = fieldSix.get();
                    }
                }
                if ((dirtyFlags & 1073) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.identifier
                        fieldEight = loanFormData.identifier;
                    }
                    updateRegistration(4, fieldEight);
                    if (fieldEight != null) {
                        // read loanFormData.identifier.get()
                        fieldEightGet = fieldEight.get();
                    }
                }
                if ((dirtyFlags & 1121) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.validityPeriod
                        fieldTwo = loanFormData.validityPeriod;
                    }
                    // fieldTwo holds validityPeriod, and its value goes to valueFour through
                    // fieldThreeGet.
                    updateRegistration(6, fieldTwo);
                    if (fieldTwo != null) {
                        // read loanFormData.validityPeriod.get()
                        fieldThreeGet = fieldTwo.get();
                    }
                }
                // hasCertificate() is a method call, not an observable, so a change to it reaches
                // this binding only through the viewModel's property 117 and bit 9. For example,
                // dirtyFlags 512 matches 1569 alone.
                if ((dirtyFlags & 1569) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.hasCertificate
                        loanFormDataHasCertificate = loanFormData.hasCertificate();
                    }
                }
                if ((dirtyFlags & 1185) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.certificateVisible
                        enabledFlag = loanFormData.certificateVisible;
                    }
                    // enabledFlag holds certificateVisible in slot 7, and its value decides
                    // fieldsContainer's visibility.
                    updateRegistration(7, enabledFlag);
                    if (enabledFlag != null) {
                        // read loanFormData.certificateVisible.get()
                        fieldEnabledFlagGet = enabledFlag.get();
                    }
                }
                if ((dirtyFlags & 1313) != 0) {
                    if (loanFormData != null) {
                        // read loanFormData.fileName
                        fieldFour = loanFormData.fileName;
                    }
                    // fieldFour holds fileName in slot 8, and its text goes to valueLabel.
                    updateRegistration(8, fieldFour);
                    if (fieldFour != null) {
                        // read loanFormData.fileName.get()
                        fieldFourGet = fieldFour.get();
                    }
                }
            }
            // 1060 = 1024 + 32 + 4: a full rebind, a new presenter, or a loadingCounter change.
            if ((dirtyFlags & 1060) != 0) {
                if (loanForm != null) {
                    // read loanForm.loadingCounter
                    loadingCounter = loanForm.loadingCounter;
                }
                // loadingCounter is read from the presenter, not the viewModel, so it stays
                // outside the 2043 block.
                updateRegistration(2, loadingCounter);
                if (loadingCounter != null) {
                    // read loanForm.loadingCounter.get()
                    loadingFlagGet = loadingCounter.get();
                }
            }
        }
        // Only a full rebind sets the static labels and click listeners, since they depend on no
        // observable.
        if ((dirtyFlags & 1024) != 0) {
            TextViewBindings.setLabelColon(this.keystoreLabel, this.keystoreLabel.getResources().getString(R.string.label_keystore));
            this.sendButton.setOnClickListener(this.sendButtonCallback);
            this.backButton.setOnClickListener(this.backButtonCallback);
            TextViewBindings.setLabelColon(this.edsDataLabel, this.edsDataLabel.getResources().getString(R.string.label_eds_data));
        }
        if ((dirtyFlags & 1569) != 0) {
            // The button stays disabled when the viewModel is missing, because the default false
            // is kept.
            this.sendButton.setEnabled(loanFormDataHasCertificate);
        }
        if ((dirtyFlags & 1060) != 0) {
            LoadingViewKt.setLoading(this.loadingIndicator, loadingFlagGet);
        }
        if ((dirtyFlags & 1313) != 0) {
            // Passing null, as when the viewModel is missing, leaves the text view empty.
            TextViewBindingAdapter.setText(this.valueLabel, fieldFourGet);
        }
        if ((dirtyFlags & 1185) != 0) {
            ViewBindings.setVisibleIf(this.fieldsContainer, fieldEnabledFlagGet);
        }
        if ((dirtyFlags & 1059) != 0) {
            TextViewBindingAdapter.setText(this.valueOne, fieldFiveGet);
        }
        if ((dirtyFlags & 1065) != 0) {
            TextViewBindingAdapter.setText(this.valueTwo, fieldSixGet);
        }
        if ((dirtyFlags & 1073) != 0) {
            TextViewBindingAdapter.setText(this.valueThree, fieldEightGet);
        }
        if ((dirtyFlags & 1121) != 0) {
            TextViewBindingAdapter.setText(this.valueFour, fieldThreeGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits that handlers set but executeBindings
            // has not yet taken.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 10 alone is enough, because every mask in
            // executeBindings contains it.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int fieldId, View view) {
        // The index comes from the IndexedClickListener built in the constructor: 2 for
        // sendButton, 1 for backButton. A null presenter makes the click do nothing.
        switch (fieldId) {
            case 2: {
                // loanForm
                LoanSignPresenter loanForm = this.loanForm;
                if ((loanForm != null)) {
                    loanForm.sign();
                }
                break;
            }
            case 1: {
                // loanForm
                LoanSignPresenter loanForm = this.loanForm;
                if ((loanForm != null)) {
                    loanForm.pickCertificate();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each cast relies on that slot
        // holding the type registered there. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeLoanFormData((LoanFormViewModel) object, fieldId);
            case 1:
                return onChangeNameLabel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeLoadingFlag((SelectionCounter) object, fieldId);
            case 3:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeIdentifier((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeLoanForm((LoanSignPresenter) object, fieldId);
            case 6:
                return onChangeFieldSix((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeCertificateVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeFieldEight((ObservableField<String>) object, fieldId);
        }
        return false;
    }
}
