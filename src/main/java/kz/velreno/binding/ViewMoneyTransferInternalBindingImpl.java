/*
 * Binds a MoneyTransferInternalViewModel to a transfer form of eleven views and routes the form's
 * clicks and text edits back into that model. Observables from the model register in four local
 * slots. The model's own property notifications each set a dedicated bit in dirtyFlags, and
 * executeBindings consumes those bits to re-read only the affected values. Clicks go through
 * IndexedClickListener and IndexedAction objects built with fixed indexes, which call back into
 * onItemClicked or dispatchIndex on this binding. Text typed into the amount field flows the other
 * way, through textWatcherCallback into the model's amount field, whose change notification comes
 * back as a rebind of that field.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.binding.callback.IndexedAction;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.moneytransfer.internal.MoneyTransferInternalViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

/**
 * Implements both callback interfaces so that the listener objects it builds can dispatch into
 * onItemClicked and dispatchIndex.
 */
public class ViewMoneyTransferInternalBindingImpl extends AbstractLoadBinding implements IndexedClickListener.ClickHandler, IndexedAction.Invoker  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final Button submitButton;
    private final LinearLayout optionOneLayout;
    private final TextView subtitleView;
    private final LinearLayout optionTwoLayout;
    private final TextView optionOneText;
    private final TextView optionTwoText;
    private final EditText inputField;
    private final TextView hintView;
    private final TextView footerView;
    /**
     * Bits: 0x1 loading counter, 0x2 amount field, 0x4 the model as a whole, 0x8
     * insufficient-balance flag, 0x10/0x20/0x40/0x80/0x100 for model property ids
     * 44/125/13/38/120, and 0x200 full invalidation.
     */
    private long dirtyFlags = -1L;
    // callbacks
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener optionOneClickListener;
    private final View.OnClickListener optionTwoClickListener;
    private final Function0<Unit> appBarNavigationAction;
    // inverse binding of the input field text
    private InverseBindingListener textWatcherCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edit text into the model's amount field and does nothing when there is no
            // model or no amount field. That write sets bit 0x2, which pushes the text back into
            // inputField on the next pass.
            String value = EditTextBindings.getTextAndSelectEnd(ViewMoneyTransferInternalBindingImpl.this.inputField);
            {
                if (presenter != null) {
                    {
                        NonNullObservableField<String> amount = presenter.getAmount();
                        if (amount != null) {
                            amount.set(value);
                        }
                    }
                }
            }
        }
    };

    public ViewMoneyTransferInternalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven tagged views are collected; the private constructor reads them by index, with the
        // submit button in the last slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewMoneyTransferInternalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observable slots, 0 to 3, matching onFieldChange.
        super(bindingComponent, root, 4);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.submitButton = (Button) bindings[10];
        this.submitButton.setTag(null);
        this.optionOneLayout = (LinearLayout) bindings[2];
        this.optionOneLayout.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.optionTwoLayout = (LinearLayout) bindings[4];
        this.optionTwoLayout.setTag(null);
        this.optionOneText = (TextView) bindings[5];
        this.optionOneText.setTag(null);
        this.optionTwoText = (TextView) bindings[6];
        this.optionTwoText.setTag(null);
        this.inputField = (EditText) bindings[7];
        this.inputField.setTag(null);
        this.hintView = (TextView) bindings[8];
        this.hintView.setTag(null);
        this.footerView = (TextView) bindings[9];
        this.footerView.setTag(null);
        setRootTag(root);
        // listeners
        this.submitClickListener = new IndexedClickListener(this, 4);
        this.optionOneClickListener = new IndexedClickListener(this, 2);
        this.optionTwoClickListener = new IndexedClickListener(this, 3);
        this.appBarNavigationAction = new IndexedAction(this, 1);
        // Comes after the listeners are built, because the first pass (flag 0x200) attaches them
        // to the views.
        invalidateAll();
    }

    private boolean onChangeViewModel(MoneyTransferInternalViewModel value, int fieldId) {
        // fieldId 0 is the whole-model change. The other ids are single model properties, each
        // mapped to its own bit, so only the views that read that property are refreshed. Unlisted
        // ids return false and cause no rebind.
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 44:
            {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 125:
            {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 13:
            {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 38:
            {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 120:
            {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 reaches only the 0x206 group, which updates the amount text.
     */
    private boolean onChangeObservableText(NonNullObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8 reaches only the 0x20c group, which sets the hint visibility.
     */
    private boolean onChangeObservableFlag(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 0x1 reaches only the 0x205 group, which sets the submit button's loading state.
     */
    private boolean onChangeObservableState(SelectionCounter observable, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setViewModel((MoneyTransferInternalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MoneyTransferInternalViewModel Model) {
        // Slot 2 observes the model, so its property notifications arrive in onChangeViewModel.
        updateRegistration(2, Model);
        this.presenter = Model;
        synchronized(this) {
            // 0x4 appears in every read mask, so a new model refreshes all values. It does not
            // re-attach listeners, which needs 0x200.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public final Unit dispatchIndex(int index) {
        MoneyTransferInternalViewModel Model = presenter;
        if (Model != null) {
            Model.goBack();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes that arrive mid-pass set new
        // bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        boolean inProgress = false;
        CharSequence description = null;
        MoneyTransferInternalViewModel Model = presenter;
        CharSequence amountOfTen = null;
        boolean amountOfTenGetIsClickable = false;
        boolean modelSenderBalGetIsClickable = false;
        String modelSenderBalString = null;
        String amount = null;
        // 0x3ff covers all ten bits. Each read mask is 0x200 plus 0x4 plus one specific bit. For
        // example, property id 125 sets 0x20, and flags of 0x20 enter only the 0x224 block, which
        // re-reads getToTitle for optionOneText.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x224L) != 0) {
                if (Model != null) {
                    title = Model.getToTitle();
                }
            }
            if ((dirtyFlags & 0x214L) != 0) {
                if (Model != null) {
                    modelSenderBalString = Model.getFromTitle();
                }
            }
            // The counter is re-registered in slot 0 on every pass, so the listener follows
            // whichever counter the model now returns.
            if ((dirtyFlags & 0x205L) != 0) {
                SelectionCounter loadingState = null;
                if ((Model) != (null)) {
                    loadingState = Model.getLoadingState();
                }
                updateRegistration(0, loadingState);
                if ((loadingState) != (null)) {
                    inProgress = loadingState.isActive();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (Model != null) {
                    description = Model.getCommissionDescription();
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {
                if (Model != null) {
                    amountOfTen = Model.getMainBalanceDescription();
                }
            }
            if ((dirtyFlags & 0x206L) != 0) {
                NonNullObservableField<String> moneyTransferViewModel0 = null;
                if ((Model) != (null)) {
                    moneyTransferViewModel0 = Model.getAmount();
                }
                updateRegistration(1, moneyTransferViewModel0);
                if ((moneyTransferViewModel0) != (null)) {
                    amount = moneyTransferViewModel0.get();
                }
            }
            // checkInsufficientBalance is a method call, recomputed when property 120 (bit 0x100)
            // fires; its result goes to setDisabled on the submit button.
            if ((dirtyFlags & 0x304L) != 0) {
                if (Model != null) {
                    amountOfTenGetIsClickable = Model.checkInsufficientBalance();
                }
            }
            // Slot 3 follows the model's ObservableBoolean; its value drives the hint visibility
            // and is false when either the model or the flag is null.
            if ((dirtyFlags & 0x20cL) != 0) {
                ObservableBoolean model0 = null;
                if ((Model) != (null)) {
                    model0 = Model.getInsufficientBalance();
                }
                updateRegistration(3, model0);
                if ((model0) != (null)) {
                    modelSenderBalGetIsClickable = model0.get();
                }
            }
        }
        // Runs only on full invalidation and attaches the back action, the three click listeners
        // and the text watchers. The listeners read presenter at click time, so a later model swap
        // needs no reattach.
        if ((dirtyFlags & 0x200L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(appBar, appBarNavigationAction);
            this.submitButton.setOnClickListener(submitClickListener);
            this.optionOneLayout.setOnClickListener(optionOneClickListener);
            this.optionTwoLayout.setOnClickListener(optionTwoClickListener);
            EditTextBindings.addTextWatcher(this.inputField, true);
            // Passing textWatcherCallback as the after-change listener makes every edit call back
            // into the model's amount field.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcherCallback);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // inProgress is false when no model or no counter exists.
            ButtonExtensionsKt.setLoading(submitButton, inProgress);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindings.setDisabled(submitButton, amountOfTenGetIsClickable);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, modelSenderBalString);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            TextViewBindingAdapter.setText(optionOneText, title);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindingAdapter.setText(optionTwoText, amountOfTen);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // echoing back the amount the user typed does not reset the field.
            TextViewBindingAdapter.setText(inputField, amount);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            ViewBindings.setVisibleIf(hintView, modelSenderBalGetIsClickable);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(footerView, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is in every mask tested by executeBindings, so this single bit forces every
            // read and every view update, including the listener setup.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // Each case reads presenter at click time and does nothing when it is null; unknown
        // indexes are ignored.
        switch (index) {
            case 4:
            {
                MoneyTransferInternalViewModel Model = presenter;

                {
                    boolean hasPresenter = (Model) != (null);

                    if (hasPresenter) {
                        Model.submitTransfer();
                    }
                }
                break;
            }
            case 2:
            {
                MoneyTransferInternalViewModel Model = presenter;

                {
                    boolean hasPresenter = (Model) != (null);

                    if (hasPresenter) {
                        Model.showFromSelector();
                    }
                }
                break;
            }
            case 3:
            {
                MoneyTransferInternalViewModel Model = presenter;

                {
                    boolean hasPresenter = (Model) != (null);

                    if (hasPresenter) {
                        Model.showToSelector();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 loading counter, 1 amount, 2 model, 3
        // insufficient-balance flag; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObservableState((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeObservableText((NonNullObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((MoneyTransferInternalViewModel) object, fieldId);
            case 3 :
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}
