/*
 * Binds an ERC service detail screen to an ErcServiceDetailViewModel using Android data binding,
 * with two-way links for the pay-sum text box and the bonuses switch. Seven model observables are
 * registered under local slots 0–6, and a change in any of them sets one bit in mDirtyFlags.
 * executeBindings takes a snapshot of those bits, then reads and applies only the groups of views
 * whose masks overlap the snapshot. Setting a new model sets bit 0x2, and that bit is part of
 * every group mask, so the whole screen is refreshed. The inverse listeners write user edits back
 * into the model's observables.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.erc.ErcService;
import kz.velreno.ui.module.erc.item.ErcServiceItem;
import kz.velreno.ui.module.erc.servicedetail.ErcServiceDetailViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.loadingview.LoadingView;

/**
 * The base binding holds the shared form views (titleText, inputText, the action texts and
 * others); the extra views this layout needs are kept as the private fields below.
 */
public class ViewErcServiceDetailBindingImpl extends ErcFormBinding {

    /**
     * With no included layouts and no id map, mapBindings finds every view only through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Writes the edited text back into the model's pay sum input
    private androidx.databinding.InverseBindingListener nameWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change once executeBindings has attached it as the input's text
        // watcher.
        @Override
        public void onChange() {
            String erc_form_name = EditTextBindings.getTextAndSelectEnd(inputText);
            boolean erc_formJavaLangObjectNull = false;
            ErcServiceDetailViewModel erc_form = ercFormModel;

            // The model is read into a local once, so a model swapped in by another thread cannot
            // change between the check and the write; with no model the typed text is simply not
            // stored.
            erc_formJavaLangObjectNull = (erc_form) != (null);
            if (erc_formJavaLangObjectNull) {


                boolean erc_form_nameJavaLangObjectNull = false;
                androidx.databinding.ObservableField<java.lang.String> erc_form_paySumInput = null;

                erc_form_paySumInput = erc_form.getPaySumInput();

                erc_form_nameJavaLangObjectNull = (erc_form_paySumInput) != (null);
                if (erc_form_nameJavaLangObjectNull) {


                    // Setting the field notifies its observers, which marks bit 0x20 and sends the
                    // same text back to inputText on the next pass.
                    erc_form_paySumInput.set(erc_form_name);
                }
            }
        }
    };
    // Writes the switch state back into the model's bonuses flag
    private androidx.databinding.InverseBindingListener switchListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs each time the switch is toggled; with no model or no bonusesChecked field, the
            // new state is dropped.
            boolean erc_form_bonuses = switchView.isChecked();
            boolean erc_formJavaLangObjectNull = false;
            ErcServiceDetailViewModel erc_form = ercFormModel;

            erc_formJavaLangObjectNull = (erc_form) != (null);
            if (erc_formJavaLangObjectNull) {


                boolean erc_form_nameJavaLangObjectNull = false;
                androidx.databinding.ObservableBoolean erc_form_bonusesChecked = null;

                erc_form_bonusesChecked = erc_form.getBonusesChecked();

                erc_form_nameJavaLangObjectNull = (erc_form_bonusesChecked) != (null);
                if (erc_form_nameJavaLangObjectNull) {


                    // The write marks bit 0x40, and the next pass sets the switch to the value it
                    // already shows.
                    erc_form_bonusesChecked.set(erc_form_bonuses);
                }
            }
        }
    };
    /**
     * These views come from fixed slots in the bindings array; each slot index must match the tag
     * that mapBindings gave that view in the layout.
     */
    private final CustomAppBar appBar;
    private final CustomCardView cardView;
    private final TextView statusView;
    private final TextView hintView;
    private final TextView valueView;
    private final CustomCardView secondCardView;
    private final Switch switchView;
    private final LoadingView loadingView;
    private final TextView labelView;
    private final TextView unitView;
    private final TextView subtitleView;
    // One bit per observed field; 0x80 forces a full rebind
    private long mDirtyFlags = -1L;

    public ViewErcServiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has 24 tagged views, so the array has slots 0–23, and the cast indices below
        // must stay in that range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ViewErcServiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, matching the local field ids 0–6 that onFieldChange
        // handles and that updateRegistration uses.
        super(bindingComponent, root, 7
                , (TextView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (EditText) bindings[20]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (CoordinatorLayout) bindings[0]
                , (TextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
        );

        // Each tag is cleared once mapping has used it, so the binding tags are not left on the
        // views.
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.inputText.setTag(null);
        this.hintText.setTag(null);

        this.appBar = (CustomAppBar) bindings[1];

        this.appBar.setTag(null);

        this.cardView = (CustomCardView) bindings[12];

        this.cardView.setTag(null);

        this.statusView = (TextView) bindings[13];

        this.statusView.setTag(null);

        this.hintView = (TextView) bindings[16];

        this.hintView.setTag(null);

        this.valueView = (TextView) bindings[19];

        this.valueView.setTag(null);

        this.secondCardView = (CustomCardView) bindings[2];

        this.secondCardView.setTag(null);

        this.switchView = (Switch) bindings[22];

        this.switchView.setTag(null);

        this.loadingView = (LoadingView) bindings[23];

        this.loadingView.setTag(null);

        this.labelView = (TextView) bindings[3];

        this.labelView.setTag(null);

        this.unitView = (TextView) bindings[6];

        this.unitView.setTag(null);

        this.subtitleView = (TextView) bindings[9];

        this.subtitleView.setTag(null);
        this.labelText.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.formLayout.setTag(null);

        this.actionTextOne.setTag(null);

        this.actionTextTwo.setTag(null);

        this.actionTextThree.setTag(null);

        this.actionTextFour.setTag(null);


        // The binding is attached to the root view so it can be found again from that view.
        this.setRootTag(root);
        // runs binding(s)
        this.invalidateAll();
    }

    /**
     * Slot 1 is the model object itself. Only field id 0 marks bit 0x2; any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeModel(ErcServiceDetailViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the selectedService field. Bit 0x4 brings the money, name, unit and
     * card-visibility views up to date.
     */
    private boolean onChangeServiceObservable(androidx.databinding.ObservableField<ErcServiceItem> ServiceObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the bonusesEnabled field. Bit 0x8 recolours the texts and icons and switches
     * inputText on or off.
     */
    private boolean onChangeCounterObservable(androidx.databinding.ObservableBoolean CounterObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the loading state. Bit 0x10 shows or hides loadingView.
     */
    private boolean onChangeLoadingObservable(SelectionCounter LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the paySumInput field. Bit 0x20 rewrites inputText.
     */
    private boolean onChangeNameObservable(androidx.databinding.ObservableField<java.lang.String> NameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds bonusesChecked. Bit 0x40 sets the switch.
     */
    private boolean onChangeSwitchObservable(androidx.databinding.ObservableBoolean SwitchObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is registered in executeBindings with getTotalText, so bit 0x1 refreshes hintView
     * whatever this method is called.
     */
    private boolean onChangeUnitObservable(androidx.databinding.ObservableField<java.lang.String> UnitObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 134 returns false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 134 is the id of the layout's model variable
        if (134 == variableId) {
            setModel((ErcServiceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ErcServiceDetailViewModel Model) {
        // Observing the model under slot 1 swaps out the listener on any earlier model; the field
        // is assigned right after, before the rebind reads it.
        updateRegistration(1, Model);
        this.ercFormModel = Model;
        synchronized (this) {
            // Bit 0x2 is part of every group mask, so a new model re-reads every field and
            // re-registers every slot.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        // This only schedules executeBindings; views change on the next binding pass, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String ercFormTotalText = null;
        java.lang.String ercFormName = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> ercFormOnRefresh = null;
        ErcServiceDetailViewModel ercForm = ercFormModel;
        androidx.databinding.ObservableField<ErcServiceItem> ercFormSelectedService = null;
        java.lang.Boolean ercFormCounterService = null;
        java.lang.String ercFormUnit = null;
        Money ercFormTariff = null;
        Money ercFormLastCount = null;
        Money ercFormPayCount = null;
        Money ercFormFixSum = null;
        boolean ercFormLoadingStateActive = false;
        SelectionCounter ercFormLoadingState = null;
        Money ercFormPrevCount = null;
        java.lang.String ercFormMeasure = null;
        boolean ercFormSelectedServiceJavaLangObjectNull = false;
        boolean ercFormBonusesEnabled = false;
        boolean ercFormSelectedServiceCounterService = false;
        java.lang.String ercFormPaySum = null;
        boolean ercFormSelectedServiceHasCounterTariff = false;
        // inverse of bonusesEnabled
        boolean erc_formBonusesEnabled = false;
        boolean ercFormBonusesChecked = false;
        ErcServiceItem ercFormSelectedService2 = null;

        // 0xff covers bits 0x1–0x80, so this read phase is skipped only when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each read below uses the same mask as its apply block further down. When a group is
            // skipped, its locals keep their defaults, but they are never applied.
            if ((dirtyFlags & 0x83L) != 0) {
                androidx.databinding.ObservableField<String> getTotalText = null;

                if (ercForm != null) {
                    getTotalText = ercForm.getTotalText();
                }

                // Registering on every read makes sure the slot follows whatever field object the
                // current model returns.
                updateRegistration(0, getTotalText);


                if (getTotalText != null) {
                    ercFormTotalText = getTotalText.get();
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {


                // No registration here, because onRefresh is a plain value that changes only when
                // the model is replaced.
                ercFormOnRefresh = (((ercForm) != (null)) ? (ercForm.getOnRefresh()) : (null));
            }
            if ((dirtyFlags & 0x86L) != 0) {

                if (ercForm != null) {
                    ercFormSelectedService = ercForm.getSelectedService();
                }
                androidx.databinding.ObservableField<ErcServiceItem> getSelectedService = ercFormSelectedService;

                updateRegistration(2, getSelectedService);


                if (getSelectedService != null) {
                    ercFormSelectedService2 = getSelectedService.get();
                }


                // With no selected service, every service value stays null, showPerTariff stays
                // false, and cardView is hidden.
                ercFormSelectedServiceJavaLangObjectNull = (ercFormSelectedService2) != (null);
                ErcService ercFormSelectedServiceService = null;
                if (ercFormSelectedServiceJavaLangObjectNull) {


                    ercFormSelectedServiceHasCounterTariff = ercFormSelectedService2.getShowPerTariff();
                    ercFormSelectedServiceService = ercFormSelectedService2.getService();
                }


                if (ercFormSelectedServiceService != null) {
                    ercFormTariff = ercFormSelectedServiceService.getTariff();
                    ercFormPayCount = ercFormSelectedServiceService.getPayCount();
                    ercFormUnit = ercFormSelectedServiceService.getUnit();
                    ercFormCounterService = ercFormSelectedServiceService.getCounterService();
                    ercFormName = ercFormSelectedServiceService.getName();
                    ercFormPrevCount = ercFormSelectedServiceService.getPrevCount();
                    ercFormMeasure = ercFormSelectedServiceService.getMeasure();
                    ercFormFixSum = ercFormSelectedServiceService.getFixSum();
                    ercFormLastCount = ercFormSelectedServiceService.getLastCount();
                }

                // safeUnbox turns a null counterService into false, so secondCardView is hidden
                // when the service or the flag is missing.
                ercFormSelectedServiceCounterService = ViewDataBinding.safeUnbox(ercFormCounterService);
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                androidx.databinding.ObservableBoolean getBonusesEnabled = null;

                if (ercForm != null) {
                    getBonusesEnabled = ercForm.getBonusesEnabled();
                }

                updateRegistration(3, getBonusesEnabled);


                if (getBonusesEnabled != null) {
                    ercFormBonusesEnabled = getBonusesEnabled.get();
                }

                // Example: bonusesEnabled true gives false here, so inputText is disabled while
                // the other views use the subtle colour.
                erc_formBonusesEnabled = (ercFormBonusesEnabled) ? (false) : (true);
            }
            if ((dirtyFlags & 0x92L) != 0) {

                if (ercForm != null) {
                    ercFormLoadingState = ercForm.getLoadingState();
                }
                SelectionCounter getLoadingState = ercFormLoadingState;

                // SelectionCounter is observed like the other fields, and isActive() is read only
                // when it exists; otherwise the loader is hidden.
                updateRegistration(4, getLoadingState);


                if (getLoadingState != null) {
                    ercFormLoadingStateActive = getLoadingState.isActive();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                androidx.databinding.ObservableField<String> getPaySumInput = null;

                if (ercForm != null) {
                    getPaySumInput = ercForm.getPaySumInput();
                }

                updateRegistration(5, getPaySumInput);


                if (getPaySumInput != null) {
                    ercFormPaySum = getPaySumInput.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableBoolean getBonusesChecked = null;

                if (ercForm != null) {
                    getBonusesChecked = ercForm.getBonusesChecked();
                }

                updateRegistration(6, getBonusesChecked);


                if (getBonusesChecked != null) {
                    ercFormBonusesChecked = getBonusesChecked.get();
                }
            }
        }
        // Fires on bit 0x4 or a new model (0x2) or a full rebind (0x80). Example: if only bit 0x40
        // is set, 0x40 & 0x86 is 0, so these views are left alone.
        if ((dirtyFlags & 0x86L) != 0) {

            MoneyTextBindings.setMoneyFormatted(this.titleText, ercFormFixSum);
            MoneyTextBindings.setMoneyFormatted(this.hintText, ercFormLastCount);
            CustomAppBarBinder.bindTitle(this.appBar, ercFormName);
            ViewBindings.setVisibleIf(this.cardView, ercFormSelectedServiceHasCounterTariff);
            ViewBindings.setVisibleIf(this.secondCardView, ercFormSelectedServiceCounterService);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, ercFormMeasure);
            MoneyTextBindings.setMoneyFormatted(this.errorText, ercFormPayCount);
            MoneyTextBindings.setMoneyFormatted(this.helperText, ercFormPrevCount);
            MoneyTextBindings.setMoneyFormatted(this.actionTextOne, ercFormTariff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextTwo, ercFormUnit);
            // All three action texts show the same unit string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextThree, ercFormUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionTextFour, ercFormUnit);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindings.setSubtleTextColor(this.titleText, ercFormBonusesEnabled);
            ImageViewBindings.setTintSubtle(this.leftIcon, ercFormBonusesEnabled);
            ImageViewBindings.setTintSubtle(this.rightIcon, ercFormBonusesEnabled);
            // The input is enabled from the negated flag computed above, while the colour calls
            // below get the raw flag.
            this.inputText.setEnabled(erc_formBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.inputText, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.hintText, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.statusView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.hintView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.valueView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.labelView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.unitView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.subtitleView, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.labelText, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.errorText, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.helperText, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.actionTextOne, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.actionTextTwo, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.actionTextThree, ercFormBonusesEnabled);
            TextViewBindings.setSubtleTextColor(this.actionTextFour, ercFormBonusesEnabled);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, ercFormPaySum);
        }
        // Only a full rebind (bit 0x80) attaches the formatters, text watcher and switch listener.
        // That happens in the constructor's invalidateAll, or later if invalidateAll is called
        // again.
        if ((dirtyFlags & 0x80L) != 0) {

            // The formatter setup runs before the text watcher is attached, so nameWatcher is
            // attached last.
            EditTextBindings.addTextWatcher(this.inputText, true);
            EditTextBindings.setAutoFormat(this.inputText, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, nameWatcher);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // The model's onRefresh callback is handed to the app bar as its back-press action.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, ercFormOnRefresh);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // hintView shows totalText and is refreshed by bit 0x1 (slot 0), by bit 0x2 or by a
            // full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, ercFormTotalText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // This is driven by bits 0x40 or 0x2. Example: the user toggles, switchListener
            // writes, bit 0x40 is set, and the switch is set to the same state here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, ercFormBonusesChecked);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // Bit 0x10 covers loading changes; a missing counter leaves the flag false, so the
            // loader is hidden.
            ViewBindings.setVisibleIf(this.loadingView, ercFormLoadingStateActive);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x80 from invalidateAll, counts as pending until executeBindings
        // clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing rather than OR-ing is enough, because 0x80 alone passes every group mask
            // in executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot number passed to updateRegistration. The returned value reports
        // whether a bit was set and so whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUnitObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModel((ErcServiceDetailViewModel) object, fieldId);
            case 2:
                return onChangeServiceObservable((androidx.databinding.ObservableField<ErcServiceItem>) object, fieldId);
            case 3:
                return onChangeCounterObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLoadingObservable((SelectionCounter) object, fieldId);
            case 5:
                return onChangeNameObservable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeSwitchObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0–6 are ignored and return false.
        return false;
    }

}
