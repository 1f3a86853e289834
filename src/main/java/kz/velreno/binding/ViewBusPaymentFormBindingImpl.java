/*
 * Binds the bus payment form to a BusPaymentFormViewModel: an app bar, zone views, three ticket
 * counter buttons, a total, a bonus switch and a pay button. setViewModel stores the model in the
 * inherited presenter field and sets a dirty bit. The model's observables and property
 * notifications only set bits through onFieldChange, and executeBindings reads each needed value
 * once, re-registers its observable and updates just the views whose masks match. Counter buttons
 * and the back action call the model through small reusable stub objects, while the zone views and
 * the pay button route clicks through onItemClicked. The bonus switch is two-way: its listener
 * writes the checked state back into the model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.bus.Bus;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoView;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoViewKt;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesView;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt;
import kz.velreno.ui.module.buspayment.zone.BusPaymentFormViewModel;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.buttons.MorphingButton;
import kz.velreno.ui.widget.buttons.MorphingButtonKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

@SuppressWarnings("all")
public class ViewBusPaymentFormBindingImpl extends AbstractBusPaymentBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    /**
     * No included layouts and no extra id-only views are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each stub is created on the first pass that has a model and is then rebound to later models,
     * so the same instances stay attached across rebinds.
     */
    private HolderRunnable holderRunnable;
    private AdultRunnable adultRunnable;
    private ChildRunnable childRunnable;
    private ZonesRunnable zonesRunnable;
    private TotalFunction totalFunction;
    private DetailsRunnable detailsRunnable;
    private SwitchRunnable switchRunnable;
    /**
     * Two-way half of the bonus switch, which reads the switch's checked state and stores it in
     * the model's bonusEnabled. That set goes through slot 0, marks 0x1, and bindChecked then
     * writes the value back to the switch. The value is dropped when there is no model or no
     * observable.
     */
    private InverseBindingListener bonusSwitchListener = new InverseBindingListener() {

    @Override
    public void onChange() {
        boolean bonusEnabledGetter = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
        BusPaymentFormViewModel presenterGetter = presenter;

        if ((presenterGetter != null ? 1 : 0) != 0) {
            ObservableBoolean bonusEnabledObservableBoolean = presenterGetter.getBonusEnabled();

            if ((bonusEnabledObservableBoolean == null ? 0 : 1) != 0) {
                bonusEnabledObservableBoolean.set(bonusEnabledGetter);
            }
        }
    }
};

    private final LinearLayout linearLayout;

    /**
     * The click listeners with ids 1, 2 and 3 all feed onItemClicked; the constructor creates them
     * and executeBindings attaches them to their views.
     */
    private final View.OnClickListener linearClickListener;

    private final Button payButton;

    private final View.OnClickListener payClickListener;

    private final MorphingButton preferentialButton;

    private final CustomAppBar appBar;

    private final View.OnClickListener zonesClickListener;

    private final BusInfoView infoView;

    private final BonusSwitch bonusSwitch;

    private final MorphingButton adultButton;

    private final BusZonesView zonesView;

    private final MorphingButton childButton;

    private final TextView amountText;

    private final CoordinatorLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewBusPaymentFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 11 is the number of bound views, which the private constructor reads from
        // indexes 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId , Object data) {
        boolean variableSet = true;
        // Only variable id 134 binds, and any other id returns false.
        if (134 == variableId) {

            setViewModel((BusPaymentFormViewModel) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BusPaymentFormViewModel viewModel) {

        // Slot 3 watches the model itself, so its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(3 , viewModel);
        this.presenter = viewModel;

        synchronized(this) {

            // Bit 0x8 sits in almost every read mask, so a new model re-reads all values and
            // rebinds the stubs and views.
            this.mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(134);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id , Object variable , int index) {

        // Slot ids match the updateRegistration calls in setViewModel and executeBindings, and an
        // unknown slot reports no change.
        switch (id) {

            case 0: return onChangeViewModelBonusEnabled((ObservableBoolean) variable, index);

            case 1: return onChangeViewModelChildVisible((ObservableBoolean) variable, index);

            case 2: return onChangeViewModelAdultPriceLabel((ObservableField<String>) variable, index);

            case 3: return onChangeViewModel((BusPaymentFormViewModel) variable, index);

            case 4: return onChangeViewModelBalance((NonNullObservableField<Balance>) variable, index);

            case 5: return onChangeViewModelPaymentState((SelectionCounter) variable, index);

            case 6: return onChangeViewModelPreferentialVisible((ObservableBoolean) variable, index);

            case 7: return onChangeViewModelSuburban((ObservableBoolean) variable, index);

            case 8: return onChangeViewModelChildPriceLabel((ObservableField<String>) variable, index);

            case 9: return onChangeViewModelDepartureZoneNumber((ObservableField<String>) variable, index);

            case 10: return onChangeViewModelArrivalZoneNumber((ObservableField<String>) variable, index);

            case 11: return onChangeViewModelPreferentialPriceLabel((ObservableField<String>) variable, index);

            case 12: return onChangeViewModelAdultCount((ObservableInt) variable, index);

            case 13: return onChangeViewModelChildCount((ObservableInt) variable, index);

            case 14: return onChangeViewModelPreferentialCount((ObservableInt) variable, index);

            default: return false;
        }
    }

    /**
     * Maps notifications from the model itself to bits. Id 0 sets 0x8 and reloads everything, each
     * listed property id sets one bit that refreshes only the value derived from it, and other ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModel(BusPaymentFormViewModel variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (id == 121) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (id == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (id == 40) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (id == 3) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (id == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (id == 120) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 appears only in mask 0x201008, which re-reads adultCount and sets the adult
     * button's quantity.
     */
    private boolean onChangeViewModelAdultCount(ObservableInt variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-reads the adult price label and rebuilds the adult ticket label.
     */
    private boolean onChangeViewModelAdultPriceLabel(ObservableField<String> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 re-reads the balance and hands it to the bonus switch.
     */
    private boolean onChangeViewModelBalance(NonNullObservableField<Balance> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 refreshes only the child button's quantity.
     */
    private boolean onChangeViewModelChildCount(ObservableInt variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 rebuilds only the child ticket label.
     */
    private boolean onChangeViewModelChildPriceLabel(ObservableField<String> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 re-runs the suburban branch, which then decides whether hasZones is read and which
     * of the row and zone views are visible.
     */
    private boolean onChangeViewModelSuburban(ObservableBoolean variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes only the pay button's loading state.
     */
    private boolean onChangeViewModelPaymentState(SelectionCounter variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 refreshes only the preferential button's quantity.
     */
    private boolean onChangeViewModelPreferentialCount(ObservableInt variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 rebuilds only the preferential ticket label.
     */
    private boolean onChangeViewModelPreferentialPriceLabel(ObservableField<String> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 refreshes only the arrival zone number.
     */
    private boolean onChangeViewModelArrivalZoneNumber(ObservableField<String> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 refreshes only the departure zone number.
     */
    private boolean onChangeViewModelDepartureZoneNumber(ObservableField<String> variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes the switch's checked state; the switch's own listener also lands here.
     */
    private boolean onChangeViewModelBonusEnabled(ObservableBoolean variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 refreshes only the child button's visibility.
     */
    private boolean onChangeViewModelChildVisible(ObservableBoolean variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes only the preferential button's visibility.
     */
    private boolean onChangeViewModelPreferentialVisible(ObservableBoolean variable , int id) {

        if (id == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // The flags are taken and cleared together under the lock, and bits set during this pass
        // schedule another pass.
        synchronized(this) {

            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The defaults below (null, 0 and false) are what the views receive when no model is set.
        Runnable viewModelOnAdultAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        java.lang.String viewModelDepartureZoneNumberGetGetter = null;

        Runnable viewModelDecrementPreferentialCountAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        BusPaymentFormViewModel presenterGetter = presenter;

        kz.velreno.data.entity.core.Balance balanceGetter = null;

        kotlin.jvm.functions.Function0<kotlin.Unit> navigateBackFunction = null;

        kz.velreno.data.entity.bus.Bus viewModelBusBusBindingKtxGetter = null;

        Runnable viewModelDecrementAdultCountAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        java.lang.String viewModelAdultPriceLabelGetGetter = null;

        java.lang.String viewModelArrivalZoneNumberGetGetter = null;

        Runnable viewModelDecrementChildCountAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        Runnable viewModelOnChildAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        boolean viewModelIsAmountZeroGetter = false;

        java.lang.String viewModelPreferentialPriceLabelGetGetter = null;

        java.lang.String viewModelPayButtonTextGetter = null;

        Runnable viewModelOnPreferentialAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = null;

        int viewModelArrivalZoneColorGetter = 0;

        int viewModelDepartureZoneColorGetter = 0;

        boolean paymentStateGetter = false;

        int preferentialCountGetter = 0;

        boolean viewModelSuburbanGetIsDidntPassedInputParamGetter = false;

        boolean viewModelHasZonesBooleanGetter = false;

        boolean noZonesGetter = false;

        boolean linearLayoutVisibleGetter = false;

        boolean zonesViewVisibleGetter = false;

        java.lang.String childPriceLabelGetter = null;

        int childCountGetter = 0;

        int adultCountGetter = 0;

        boolean bonusEnabledGetter = false;

        boolean childVisibleGetter = false;

        boolean preferentialVisibleGetter = false;

        kz.velreno.data.entity.core.Money viewModelTotalAmountGetter = null;

        // Example: after bonusEnabled.set(true) only 0x1 is set. 0x1 & 0x200009 is nonzero, so
        // this block and bindChecked run, while every other mask yields zero.
        if ((dirtyFlags & 0x200009L) != 0L) {

            ObservableBoolean viewModelBonusEnabled = null;

            if (presenterGetter != null) {
                viewModelBonusEnabled = presenterGetter.getBonusEnabled();
            }

            // Re-registering on each read replaces the observable held in slot 0, so a swapped
            // observable or model stops setting bits, and a null empties the slot.
            updateRegistration(0, viewModelBonusEnabled);

            if (viewModelBonusEnabled != null) {
                bonusEnabledGetter = viewModelBonusEnabled.get();
            }
        }

        if ((dirtyFlags & 0x20000aL) != 0L) {

            ObservableBoolean viewModelChildVisible = null;

            if (presenterGetter != null) {
                viewModelChildVisible = presenterGetter.getChildVisible();
            }

            updateRegistration(1, viewModelChildVisible);

            if (viewModelChildVisible != null) {
                childVisibleGetter = viewModelChildVisible.get();
            }
        }

        // The pay button text is read without registration, so it refreshes only on property id
        // 88, a new model or full invalidation.
        if ((dirtyFlags & 0x280008L) != 0L) {

            if (presenterGetter != null) {
                viewModelPayButtonTextGetter = presenterGetter.getPayButtonText();
            }
        }

        if ((dirtyFlags & 0x20000cL) != 0L) {

            ObservableField<String> viewModelAdultPriceLabel = null;

            if (presenterGetter != null) {
                viewModelAdultPriceLabel = presenterGetter.getAdultPriceLabel();
            }

            updateRegistration(2, viewModelAdultPriceLabel);

            if (viewModelAdultPriceLabel != null) {
                viewModelAdultPriceLabelGetGetter = viewModelAdultPriceLabel.get();
            }
        }

        // Stubs are bound only when a model exists; otherwise every stub local stays null and the
        // setters further down receive null.
        if ((dirtyFlags & 0x200008L) != 0L) {

            if (presenterGetter != null) {
                if (holderRunnable == null) {
                    holderRunnable = new HolderRunnable();
                }
                // Wiring: HolderRunnable decrements preferential, AdultRunnable adds preferential,
                // ChildRunnable decrements child, ZonesRunnable adds child, TotalFunction
                // navigates back, DetailsRunnable adds adult and SwitchRunnable decrements adult.
                viewModelDecrementPreferentialCountAndroidDatabindingKtxCoroutinesRunnableGetter = holderRunnable.bind(presenterGetter);

                if (adultRunnable == null) {
                    adultRunnable = new AdultRunnable();
                }
                viewModelOnPreferentialAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = adultRunnable.bind(presenterGetter);

                if (childRunnable == null) {
                    childRunnable = new ChildRunnable();
                }
                viewModelDecrementChildCountAndroidDatabindingKtxCoroutinesRunnableGetter = childRunnable.bind(presenterGetter);

                if (zonesRunnable == null) {
                    zonesRunnable = new ZonesRunnable();
                }
                viewModelOnChildAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = zonesRunnable.bind(presenterGetter);

                if (totalFunction == null) {
                    totalFunction = new TotalFunction();
                }
                navigateBackFunction = totalFunction.bind(presenterGetter);

                if (detailsRunnable == null) {
                    detailsRunnable = new DetailsRunnable();
                }
                viewModelOnAdultAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter = detailsRunnable.bind(presenterGetter);
                // The bus is read without registration, so the bus info updates only with a new
                // model or on full invalidation.
                viewModelBusBusBindingKtxGetter = presenterGetter.getBus();

                if (switchRunnable == null) {
                    switchRunnable = new SwitchRunnable();
                }
                viewModelDecrementAdultCountAndroidDatabindingKtxCoroutinesRunnableGetter = switchRunnable.bind(presenterGetter);
            }
        }

        if ((dirtyFlags & 0x200018L) != 0L) {

            NonNullObservableField<Balance> viewModelBalanceBalanceBindingKtxNonNullObservableFieldGetter = null;

            if (presenterGetter != null) {
                viewModelBalanceBalanceBindingKtxNonNullObservableFieldGetter = presenterGetter.getBalance();
            }

            updateRegistration(4, viewModelBalanceBalanceBindingKtxNonNullObservableFieldGetter);

            if (viewModelBalanceBalanceBindingKtxNonNullObservableFieldGetter != null) {
                balanceGetter = viewModelBalanceBalanceBindingKtxNonNullObservableFieldGetter.get();
            }
        }

        if ((dirtyFlags & 0x200028L) != 0L) {

            SelectionCounter viewModelPaymentState = null;

            if (presenterGetter != null) {
                viewModelPaymentState = presenterGetter.getPaymentState();
            }

            updateRegistration(5, viewModelPaymentState);

            if (viewModelPaymentState != null) {
                paymentStateGetter = viewModelPaymentState.get();
            }
        }

        if ((dirtyFlags & 0x200048L) != 0L) {

            ObservableBoolean viewModelPreferentialVisible = null;

            if (presenterGetter != null) {
                viewModelPreferentialVisible = presenterGetter.getPreferentialVisible();
            }

            updateRegistration(6, viewModelPreferentialVisible);

            if (viewModelPreferentialVisible != null) {
                preferentialVisibleGetter = viewModelPreferentialVisible.get();
            }
        }

        // The departure zone color is the int from getDepartureZoneLabel, read without
        // registration and refreshed on property id 40.
        if ((dirtyFlags & 0x220008L) != 0L) {

            if (presenterGetter != null) {
                viewModelDepartureZoneColorGetter = presenterGetter.getDepartureZoneLabel();
            }
        }
        // Entered on a suburban change (0x80), property id 121 (0x8000), a new model or
        // invalidation; it records which zone values the later blocks must compute.
        if ((dirtyFlags & 0x208088L) != 0L) {

            ObservableBoolean viewModelSuburban = null;

            if (presenterGetter != null) {
                viewModelSuburban = presenterGetter.getSuburban();
            }

            updateRegistration(7, viewModelSuburban);

            if (viewModelSuburban != null) {
                viewModelSuburbanGetIsDidntPassedInputParamGetter = viewModelSuburban.get();
            }

            if ((dirtyFlags & 0x208088L) != 0L) {

                // mark which of the zone visibility values must be computed
                if (viewModelSuburbanGetIsDidntPassedInputParamGetter) {
                    // When suburban is true, request hasZones (0x2000000) and its negation
                    // (0x800000).
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
        }

        if ((dirtyFlags & 0x200108L) != 0L) {

            ObservableField<String> viewModelChildPriceLabel = null;

            if (presenterGetter != null) {
                viewModelChildPriceLabel = presenterGetter.getChildPriceLabel();
            }

            updateRegistration(8, viewModelChildPriceLabel);

            if (viewModelChildPriceLabel != null) {
                childPriceLabelGetter = viewModelChildPriceLabel.get();
            }
        }

        // The total is read without registration and refreshed on property id 3.
        if ((dirtyFlags & 0x240008L) != 0L) {

            if (presenterGetter != null) {
                viewModelTotalAmountGetter = presenterGetter.getTotalAmount();
            }
        }

        if ((dirtyFlags & 0x200208L) != 0L) {

            ObservableField<String> viewModelDepartureZoneNumber = null;

            if (presenterGetter != null) {
                viewModelDepartureZoneNumber = presenterGetter.getDepartureZoneNumber();
            }

            updateRegistration(9, viewModelDepartureZoneNumber);

            if (viewModelDepartureZoneNumber != null) {
                viewModelDepartureZoneNumberGetGetter = viewModelDepartureZoneNumber.get();
            }
        }

        // The arrival zone color comes from getArrivalZoneLabel and is refreshed on property id
        // 11.
        if ((dirtyFlags & 0x210008L) != 0L) {

            if (presenterGetter != null) {
                viewModelArrivalZoneColorGetter = presenterGetter.getArrivalZoneLabel();
            }
        }

        if ((dirtyFlags & 0x200408L) != 0L) {

            ObservableField<String> viewModelArrivalZoneNumber = null;

            if (presenterGetter != null) {
                viewModelArrivalZoneNumber = presenterGetter.getArrivalZoneNumber();
            }

            updateRegistration(10, viewModelArrivalZoneNumber);

            if (viewModelArrivalZoneNumber != null) {
                viewModelArrivalZoneNumberGetGetter = viewModelArrivalZoneNumber.get();
            }
        }

        if ((dirtyFlags & 0x200808L) != 0L) {

            ObservableField<String> viewModelPreferentialPriceLabel = null;

            if (presenterGetter != null) {
                viewModelPreferentialPriceLabel = presenterGetter.getPreferentialPriceLabel();
            }

            updateRegistration(11, viewModelPreferentialPriceLabel);

            if (viewModelPreferentialPriceLabel != null) {
                viewModelPreferentialPriceLabelGetGetter = viewModelPreferentialPriceLabel.get();
            }
        }

        if ((dirtyFlags & 0x201008L) != 0L) {

            ObservableInt viewModelAdultCount = null;

            if (presenterGetter != null) {
                viewModelAdultCount = presenterGetter.getAdultCount();
            }

            updateRegistration(12, viewModelAdultCount);

            if (viewModelAdultCount != null) {
                adultCountGetter = viewModelAdultCount.get();
            }
        }

        // isAmountZero is read without registration and refreshed on property id 120.
        if ((dirtyFlags & 0x300008L) != 0L) {

            if (presenterGetter != null) {
                viewModelIsAmountZeroGetter = presenterGetter.isAmountZero();
            }
        }

        if ((dirtyFlags & 0x202008L) != 0L) {

            ObservableInt viewModelChildCount = null;

            if (presenterGetter != null) {
                viewModelChildCount = presenterGetter.getChildCount();
            }

            updateRegistration(13, viewModelChildCount);

            if (viewModelChildCount != null) {
                childCountGetter = viewModelChildCount.get();
            }
        }

        if ((dirtyFlags & 0x204008L) != 0L) {

            ObservableInt viewModelPreferentialCount = null;

            if (presenterGetter != null) {
                viewModelPreferentialCount = presenterGetter.getPreferentialCount();
            }

            updateRegistration(14, viewModelPreferentialCount);

            if (viewModelPreferentialCount != null) {
                preferentialCountGetter = viewModelPreferentialCount.get();
            }
        }

        // hasZones is read only when suburban was true, because only that branch adds 0x800000 and
        // 0x2000000.
        if ((dirtyFlags & 0x2800000L) != 0L) {

            if (presenterGetter != null) {
                viewModelHasZonesBooleanGetter = presenterGetter.hasZones();
            }

            if ((dirtyFlags & 0x800000L) != 0L) {
                noZonesGetter = !viewModelHasZonesBooleanGetter;
            }
        }

        if ((dirtyFlags & 0x208088L) != 0L) {

            // Example: suburban true with hasZones false makes the row visible and hides the zone
            // view, and hasZones true swaps them. Suburban false hides both without reading
            // hasZones.
            linearLayoutVisibleGetter = viewModelSuburbanGetIsDidntPassedInputParamGetter ? noZonesGetter : false;
            zonesViewVisibleGetter = viewModelSuburbanGetIsDidntPassedInputParamGetter ? viewModelHasZonesBooleanGetter : false;
        }

        // Rebinds the back action, the bus info and all six counter callbacks on a new model or
        // invalidation. Each counter's left side decrements and its right side adds, as bound
        // above.
        if ((dirtyFlags & 0x200008L) != 0L) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar , navigateBackFunction);

            BusInfoViewKt.bindBusInfo(this.infoView , viewModelBusBusBindingKtxGetter);

            MorphingButtonKt.setOnLeftButtonClick(this.adultButton , viewModelDecrementAdultCountAndroidDatabindingKtxCoroutinesRunnableGetter);

            MorphingButtonKt.setOnRightButtonClick(this.adultButton , viewModelOnAdultAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter);

            MorphingButtonKt.setOnLeftButtonClick(this.childButton , viewModelDecrementChildCountAndroidDatabindingKtxCoroutinesRunnableGetter);

            MorphingButtonKt.setOnRightButtonClick(this.childButton , viewModelOnChildAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter);

            MorphingButtonKt.setOnLeftButtonClick(this.preferentialButton , viewModelDecrementPreferentialCountAndroidDatabindingKtxCoroutinesRunnableGetter);

            MorphingButtonKt.setOnRightButtonClick(this.preferentialButton , viewModelOnPreferentialAddClickedAndroidDatabindingKtxCoroutinesRunnableGetter);
        }

        // These run only on full invalidation, because the listeners and colors never depend on
        // the model; the colors are resolved from resources at bind time.
        if ((dirtyFlags & 0x200000L) != 0L) {

            this.payButton.setOnClickListener(this.payClickListener);

            this.linearLayout.setOnClickListener(this.linearClickListener);

            this.zonesView.setOnClickListener(this.zonesClickListener);

            MorphingButtonKt.setButtonColor(this.adultButton , ViewDataBinding.getColorFromResource(this.adultButton , kz.velreno.R.color.bus_adult_color));

            MorphingButtonKt.setButtonColor(this.childButton , ViewDataBinding.getColorFromResource(this.childButton , kz.velreno.R.color.bus_child_color));

            MorphingButtonKt.setButtonColor(this.preferentialButton , ViewDataBinding.getColorFromResource(this.preferentialButton , kz.velreno.R.color.bus_preferential_color));

            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusSwitchListener);
        }

        if ((dirtyFlags & 0x200028L) != 0L) {

            ButtonExtensionsKt.setLoading(this.payButton , paymentStateGetter);
        }

        if ((dirtyFlags & 0x280008L) != 0L) {

            ButtonExtensionsKt.setText(this.payButton , viewModelPayButtonTextGetter);
        }

        // A zero amount disables the pay button, and the default false keeps it enabled when no
        // model is set.
        if ((dirtyFlags & 0x300008L) != 0L) {

            ViewBindings.setDisabled(this.payButton , viewModelIsAmountZeroGetter);
        }

        if ((dirtyFlags & 0x208088L) != 0L) {

            ViewBindings.setVisibleIf(this.linearLayout , linearLayoutVisibleGetter);

            ViewBindings.setVisibleIf(this.zonesView , zonesViewVisibleGetter);
        }

        if ((dirtyFlags & 0x210008L) != 0L) {

            BusZonesViewKt.bindArrivalZoneColor(this.zonesView , viewModelArrivalZoneColorGetter);
        }

        if ((dirtyFlags & 0x200408L) != 0L) {

            BusZonesViewKt.bindArrivalZoneNumber(this.zonesView , viewModelArrivalZoneNumberGetGetter);
        }

        if ((dirtyFlags & 0x220008L) != 0L) {

            BusZonesViewKt.bindDepartureZoneColor(this.zonesView , viewModelDepartureZoneColorGetter);
        }

        if ((dirtyFlags & 0x200208L) != 0L) {

            BusZonesViewKt.bindDepartureZoneNumber(this.zonesView , viewModelDepartureZoneNumberGetGetter);
        }

        if ((dirtyFlags & 0x201008L) != 0L) {

            MorphingButtonKt.setTicketQuantity(this.adultButton , adultCountGetter);
        }

        if ((dirtyFlags & 0x20000cL) != 0L) {

            // Each ticket label joins a localized prefix with the model's price label, which is
            // null when the model or observable is absent.
            MorphingButtonKt.setTicketLabel(this.adultButton , this.adultButton.getResources().getString(kz.velreno.R.string.label_bus_adult) , viewModelAdultPriceLabelGetGetter);
        }

        if ((dirtyFlags & 0x202008L) != 0L) {

            MorphingButtonKt.setTicketQuantity(this.childButton , childCountGetter);
        }

        if ((dirtyFlags & 0x20000aL) != 0L) {

            ViewBindings.setVisibleIf(this.childButton , childVisibleGetter);
        }

        if ((dirtyFlags & 0x200108L) != 0L) {

            MorphingButtonKt.setTicketLabel(this.childButton , this.childButton.getResources().getString(kz.velreno.R.string.label_bus_child) , childPriceLabelGetter);
        }

        if ((dirtyFlags & 0x204008L) != 0L) {

            MorphingButtonKt.setTicketQuantity(this.preferentialButton , preferentialCountGetter);
        }

        if ((dirtyFlags & 0x200048L) != 0L) {

            ViewBindings.setVisibleIf(this.preferentialButton , preferentialVisibleGetter);
        }

        if ((dirtyFlags & 0x200808L) != 0L) {

            MorphingButtonKt.setTicketLabel(this.preferentialButton , this.preferentialButton.getResources().getString(kz.velreno.R.string.label_bus_preferential) , viewModelPreferentialPriceLabelGetGetter);
        }

        if ((dirtyFlags & 0x240008L) != 0L) {

            // The total is formatted as money, and null is passed when no model is set.
            MoneyTextBindings.setMoneyFormatted(this.amountText , viewModelTotalAmountGetter);
        }

        if ((dirtyFlags & 0x200018L) != 0L) {

            BonusSwitchBindingKt.bindBalance(this.bonusSwitch , balanceGetter);
        }

        if ((dirtyFlags & 0x200009L) != 0L) {

            BonusSwitchBindingKt.bindChecked(this.bonusSwitch , bonusEnabledGetter);
        }
    }

    // Listener Stub Implementations

    public static class HolderRunnable implements Runnable {
        private BusPaymentFormViewModel viewModel;

        /**
         * bind stores the model and returns this stub, or null for a null model so that the button
         * gets no callback. run uses the model from the latest bind.
         */
        public ViewBusPaymentFormBindingImpl.HolderRunnable bind(BusPaymentFormViewModel viewModel) {

            this.viewModel = viewModel;
            return (viewModel == null ? null : this);
        }

        @Override
        public void run() {

            viewModel.decrementPreferentialCount();
        }
    }


        /**
         * Attached to the preferential button's right side; run calls onPreferentialAddClicked on
         * the last bound model.
         */
        public static class AdultRunnable implements Runnable {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.AdultRunnable bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public void run() {

                viewModel.onPreferentialAddClicked();
            }
        }

        /**
         * Attached to the child button's left side; run calls decrementChildCount.
         */
        public static class ChildRunnable implements Runnable {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.ChildRunnable bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public void run() {

                viewModel.decrementChildCount();
            }
        }

        /**
         * Attached to the child button's right side; run calls onChildAddClicked.
         */
        public static class ZonesRunnable implements Runnable {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.ZonesRunnable bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public void run() {

                viewModel.onChildAddClicked();
            }
        }

        /**
         * The app bar's back action: invoke calls navigateBack and returns null as its Unit
         * result.
         */
        public static class TotalFunction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.TotalFunction bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public kotlin.Unit invoke() {

                viewModel.navigateBack();
                return null;
            }
        }

        /**
         * Attached to the adult button's right side; run calls onAdultAddClicked.
         */
        public static class DetailsRunnable implements Runnable {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.DetailsRunnable bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public void run() {

                viewModel.onAdultAddClicked();
            }
        }

        /**
         * Attached to the adult button's left side; run calls decrementAdultCount.
         */
        public static class SwitchRunnable implements Runnable {
            private BusPaymentFormViewModel viewModel;

            public ViewBusPaymentFormBindingImpl.SwitchRunnable bind(BusPaymentFormViewModel viewModel) {

                this.viewModel = viewModel;
                return (viewModel == null ? null : this);
            }

            @Override
            public void run() {

                viewModel.decrementAdultCount();
            }
        }

    private ViewBusPaymentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 15 observable slots matches ids 0 to 14 used by updateRegistration. The
        // views come from mapBindings' array, with the pay button at index 10.
        super(bindingComponent, root, 15);

        this.rootLayout = ((CoordinatorLayout) bindings[0]);
        this.rootLayout.setTag(null);

        this.appBar = ((CustomAppBar) bindings[1]);
        this.appBar.setTag(null);

        this.payButton = ((Button) bindings[10]);
        this.payButton.setTag(null);

        this.linearLayout = ((LinearLayout) bindings[2]);
        this.linearLayout.setTag(null);

        this.zonesView = ((BusZonesView) bindings[3]);
        this.zonesView.setTag(null);

        this.infoView = ((BusInfoView) bindings[4]);
        this.infoView.setTag(null);

        this.adultButton = ((MorphingButton) bindings[5]);
        this.adultButton.setTag(null);

        this.childButton = ((MorphingButton) bindings[6]);
        this.childButton.setTag(null);

        this.preferentialButton = ((MorphingButton) bindings[7]);
        this.preferentialButton.setTag(null);

        this.amountText = ((TextView) bindings[8]);
        this.amountText.setTag(null);

        this.bonusSwitch = ((BonusSwitch) bindings[9]);
        this.bonusSwitch.setTag(null);

        setRootTag(root);

        // Ids 1 and 2 go to the row and the zone view, and both open the zone selector; id 3 goes
        // to the pay button.
        this.linearClickListener = new IndexedClickListener(this, 1);
        this.zonesClickListener = new IndexedClickListener(this, 2);
        this.payClickListener = new IndexedClickListener(this, 3);

        // Queues the first executeBindings with 0x200000, so the static listeners, the colors and
        // every model-derived view get bound.
        invalidateAll();
    }

    @Override
    public final void onItemClicked(int action, View view) {
        // Each case reads presenter into a local before its null check and call. No action is
        // taken without a model, and unknown ids are ignored.
        switch(action) {
            case 1:
                {
                    BusPaymentFormViewModel presenterGetter = presenter;
                    if((presenterGetter != null ? 1: 0) != 0) {

                        presenterGetter.showZoneSelector();
                    }
                    break;
                }
            case 2:
                {
                    BusPaymentFormViewModel presenterGetter1 = presenter;
                    if((presenterGetter1 != null ? 1: 0) != 0) {

                        presenterGetter1.showZoneSelector();
                    }
                    break;
                }
            case 3:
                {
                    BusPaymentFormViewModel presenterGetter2 = presenter;
                    if((presenterGetter2 != null ? 1: 0) != 0) {

                        presenterGetter2.submitPayment();
                    }
                    break;
                }
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {

            // Replaces all bits with 0x200000; every model-derived mask contains it, so the next
            // pass refreshes every view.
            this.mDirtyFlags = 0x200000L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            // Any bit counts as pending, including bits set while a pass is running.
            if (mDirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }
}
