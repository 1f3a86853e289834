/*
 * Keeps the parking payment views in step with a SmartPaymentPresenter. A new presenter, a change
 * in one of its bindable properties, or a change in one of the four observables it hands out
 * (bonus switch, reservation, balance, request state) sets a bit in mDirtyFlags. executeBindings
 * then takes and clears those bits and re-reads only the values whose mask is hit. It also moves
 * the listeners onto whichever observables the presenter now returns, then pushes the values into
 * the views. The bonus switch is two-way, because user toggles flow back through
 * bonusSwitchCallback into the presenter. The pay button and the toolbar navigation click call
 * onPayClick and onCloseClick on the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.parking.ParkingReservation;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;

/**
 * Binds a SmartPaymentPresenter to the parking detail screen. Views are refreshed from bits in
 * mDirtyFlags, and the pay button's clicks come back through onClick.
 */
@SuppressWarnings("unused")
public class ViewParkingSmartPaymentBindingImpl extends ViewParkingSmartPaymentBinding implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts, mapBindings fills the bindings array only from tagged views and
     * from the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each untagged view id to its slot in the bindings array, giving slots 18 to 24. The
     * tagged views fill slots 0 to 17, which is why mapBindings is asked for 25 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kz.velreno.R.id.app_bar_layout, 18);
        sViewsWithIds.put(kz.velreno.R.id.collapsing_toolbar, 19);
        sViewsWithIds.put(kz.velreno.R.id.expanded_image, 20);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_color_filter, 21);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_content, 22);
        sViewsWithIds.put(kz.velreno.R.id.toolbar_title, 23);
        sViewsWithIds.put(kz.velreno.R.id.nested_scroll_view, 24);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Receives the reservation title, which is also written to titleSecondView.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final FrameLayout addressContainer;
    /**
     * Shown only while the presenter's duration text is non-null, together with bottomDivider.
     */
    @NonNull
    private final TextView addressView;
    /**
     * Holds the duration text, not the reservation address; the address goes to subtitleView and
     * addressSecondView.
     */
    @NonNull
    private final TextView amountView;
    @NonNull
    private final View divider;
    @NonNull
    private final FrameLayout moneyContainer;
    @NonNull
    private final TextView moneyView;
    @NonNull
    private final BonusSwitch bonusSwitch;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final FrameLayout sequenceContainer;
    @NonNull
    private final TextView sequenceView;
    @NonNull
    private final TextView titleSecondView;
    @NonNull
    private final TextView addressSecondView;
    @NonNull
    private final VehicleRegNumber vehicleRegNumberView;
    @NonNull
    private final View bottomDivider;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;
    // values
    @Nullable
    private RefreshRunnable refreshRunnable;
    /**
     * Writes the widget's checked state back into the presenter's ObservableBoolean when the user
     * toggles it. That set() reaches onChangeLoading through registration slot 0, which marks bit
     * 0x1, so the next pass calls bindChecked with the stored value.
     */
    @NonNull
    private final InverseBindingListener bonusSwitchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.bonusSwitch
            boolean bonusSwitchJavaLangObjectNull = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            // data.bonusSwitch != null
            boolean dataBonusSwitchJavaLangObjectNull = false;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.bonusSwitch
            ObservableBoolean dataBonusSwitch = null;
            // data
            SmartPaymentPresenter data = parkingPresenter;


            // With no presenter, or a presenter without a bonus-switch observable, the toggle is
            // dropped and nothing is written.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataBonusSwitch = data.getBonusSwitch();

                dataBonusSwitchJavaLangObjectNull = (dataBonusSwitch) != (null);
                if (dataBonusSwitchJavaLangObjectNull) {




                    dataBonusSwitch.set(bonusSwitchJavaLangObjectNull);
                }
            }
        }
    };
    /**
     * Holds one bit per source of change: 0x1 bonus switch, 0x2 presenter, 0x4 reservation, 0x8
     * balance, 0x10 request state, 0x20 to 0x400 the presenter's bindable properties, and 0x800 a
     * full rebind. It starts with every bit set; the constructor's invalidateAll then narrows it
     * to 0x800.
     */
    private long mDirtyFlags = -1L;

    public ViewParkingSmartPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25 slots match the highest index used in sViewsWithIds, which is 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ViewParkingSmartPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 equals the registration slots 0 to 4 used by
        // updateRegistration. Slots 21, 22 and 23 (the colour-filter, content and title ids)
        // become detailDivider, detailContainer and detailLayout. Slot 19, the collapsing toolbar,
        // goes only to the base constructor.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[18]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (androidx.core.widget.NestedScrollView) bindings[24]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (android.view.View) bindings[21]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each tagged view has its binding tag cleared once it is held in a field; the views in
        // the base class are left alone, except detailToolbar below.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.addressContainer = (android.widget.FrameLayout) bindings[10];
        this.addressContainer.setTag(null);
        this.addressView = (android.widget.TextView) bindings[11];
        this.addressView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[12];
        this.amountView.setTag(null);
        this.divider = (android.view.View) bindings[13];
        this.divider.setTag(null);
        this.moneyContainer = (android.widget.FrameLayout) bindings[14];
        this.moneyContainer.setTag(null);
        this.moneyView = (android.widget.TextView) bindings[15];
        this.moneyView.setTag(null);
        this.bonusSwitch = (BonusSwitch) bindings[16];
        this.bonusSwitch.setTag(null);
        this.actionButton = (kz.velreno.ui.widget.buttons.Button) bindings[17];
        this.actionButton.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.sequenceContainer = (android.widget.FrameLayout) bindings[3];
        this.sequenceContainer.setTag(null);
        this.sequenceView = (android.widget.TextView) bindings[4];
        this.sequenceView.setTag(null);
        this.titleSecondView = (android.widget.TextView) bindings[6];
        this.titleSecondView.setTag(null);
        this.addressSecondView = (android.widget.TextView) bindings[7];
        this.addressSecondView.setTag(null);
        this.vehicleRegNumberView = (kz.velreno.ui.widget.VehicleRegNumber) bindings[8];
        this.vehicleRegNumberView.setTag(null);
        this.bottomDivider = (android.view.View) bindings[9];
        this.bottomDivider.setTag(null);
        this.detailToolbar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // mark everything dirty and rebind
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the binding id of the presenter variable, the same id passed to
        // notifyPropertyChanged in setViewModel. Any other id returns false, so the caller knows
        // the variable was not taken.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter ViewModel) {
        // Registers the presenter as local field 1 so its property changes reach
        // onChangeViewModel. Passing null drops the previous presenter's registration.
        updateRegistration(1, ViewModel);
        this.parkingPresenter = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in every mask except the 0x800-only block. A new presenter therefore
            // re-reads all of its values and re-registers every child observable, but does not
            // re-install the listeners or the navigation icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass sets a
        // fresh bit and is bound on the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartPaymentPresenter data = parkingPresenter;

        boolean bonusSwitchIsChecked = false;
        java.lang.String viewModelPayButtonText = null;
        java.lang.String viewModelReservationTitle = null;
        java.lang.String viewModelReservationVehicleRegNumber = null;
        kz.velreno.data.entity.core.Money viewModelReservationAmount = null;
        java.lang.CharSequence viewModelBonusText = null;
        kz.velreno.data.entity.core.Money viewModelCommissionJavaLangObjectNull = null;
        java.lang.String viewModelDurationText = null;
        java.lang.String viewModelReservationAddress1 = null;
        kz.velreno.data.entity.core.Balance balanceGet = null;
        RefreshRunnable openOngoingRunnable = null;
        boolean hasReservation = false;
        boolean flagIsActive = false;
        boolean hasCommission = false;
        boolean dataDurationTextJavaLangObjectNull = false;
        boolean dataBonusTextJavaLangObjectNull = false;
        // 0xfff covers all twelve bits. When no bit is set, every read and every view block below
        // is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Example: the presenter reports fieldId 32, so onChangeViewModel sets 0x400, and
            // 0x400 & 0xc02 is non-zero. Only this read and the pay-button text update run; every
            // other mask misses.
            if ((dirtyFlags & 0xc02L) != 0) {
                if (data != null) {
                    // read data.payButtonText
                    viewModelPayButtonText = data.getPayButtonText();
                }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                ObservableBoolean dataBonusSwitch = null;
                if (data != null) {
                    // read data.bonusSwitch
                    dataBonusSwitch = data.getBonusSwitch();
                }
                // Moves registration slot 0 to whichever ObservableBoolean the presenter returns
                // now, or clears the slot when it is null. A later set() on the new object then
                // marks 0x1.
                updateRegistration(0, dataBonusSwitch);
                if (dataBonusSwitch != null) {
                    // read data.bonusSwitch.get()
                    bonusSwitchIsChecked = dataBonusSwitch.get();
                }
            }
            if ((dirtyFlags & 0x806L) != 0) {
                ObservableField<ParkingReservation> reservationState = null;
                ParkingReservation reservation = null;
                if (data != null) {
                    // read data.reservationState()
                    reservationState = data.getReservation();
                }
                // Moves slot 2 to the presenter's current reservation field, so replacing its
                // value marks 0x4.
                updateRegistration(2, reservationState);
                if (reservationState != null) {
                    // read data.reservationState().get()
                    reservation = reservationState.get();
                }
                // With no presenter, field or reservation, all four values stay null and the
                // title, address, amount and plate views are given null.
                if (reservation != null) {
                    // read data.reservationState().get().title
                    viewModelReservationTitle = reservation.getTitle();
                    // read data.reservationState().get().vehicleRegNumber
                    viewModelReservationVehicleRegNumber = reservation.getVehicleRegNumber();
                    // read data.reservationState().get().amount
                    viewModelReservationAmount = reservation.getAmount();
                    // read data.reservationState().get().address
                    viewModelReservationAddress1 = reservation.getAddress();
                }
            }
            // Slot 3 follows the balance field. balanceGet stays null when either the presenter or
            // its field is missing.
            if ((dirtyFlags & 0x80aL) != 0) {
                NonNullObservableField<Balance> balance = null;
                if (data != null) {
                    // read data.balance()
                    balance = data.getBalance();
                }
                updateRegistration(3, balance);
                if (balance != null) {
                    // read data.balance().get()
                    balanceGet = balance.get();
                }
            }
            // Slot 4 follows the request state. Without one, flagIsActive stays false and the
            // button is not shown loading.
            if ((dirtyFlags & 0x812L) != 0) {
                SelectionCounter requestState = null;
                if (data != null) {
                    // read data.requestState()
                    requestState = data.getRequestState();
                }
                updateRegistration(4, requestState);
                if (requestState != null) {
                    // read data.requestState().get()
                    flagIsActive = requestState.get();
                }
            }
            // Commission has no observable of its own. It is re-read only on bit 0x100 (fieldId
            // 37), a presenter change or a full rebind.
            if ((dirtyFlags & 0x902L) != 0) {
                if (data != null) {
                    // read data.commission
                    viewModelCommissionJavaLangObjectNull = data.getCommission();
                }
            }
            // hasReservation defaults to false, so the pay button is disabled while there is no
            // presenter.
            if ((dirtyFlags & 0xa02L) != 0) {
                if (data != null) {
                    // read data.getHasReservation()
                    hasReservation = data.getHasReservation();
                }
            }
            if ((dirtyFlags & 0x882L) != 0) {
                if (data != null) {
                    // read data.getHasCommission()
                    hasCommission = data.getHasCommission();
                }
            }
            if ((dirtyFlags & 0x822L) != 0) {
                if (data != null) {
                    // read data.bonusText
                    viewModelBonusText = data.getBonusText();
                }


                // This flag drives the visibility of sequenceContainer, so a null bonus text hides
                // the whole row.
                if (viewModelBonusText != null) {
                    // read data.bonusText != null
                    dataBonusTextJavaLangObjectNull = true;
                }
            }
            // Runs only on a presenter change or a full rebind. Without a presenter,
            // openOngoingRunnable stays null.
            if ((dirtyFlags & 0x802L) != 0) {
                if (data != null) {
                    // runnable calling data.onCloseClick(), reused between bindings
                    RefreshRunnable runnable = this.refreshRunnable;
                    if (runnable == null) {
                        runnable = new RefreshRunnable();
                        this.refreshRunnable = runnable;
                    }
                    // bind points the shared runnable at the current presenter and returns it, so
                    // the toolbar keeps the same Runnable object across presenters.
                    openOngoingRunnable = runnable.bind(data);
                }
            }
            // Example: fieldId 41 sets 0x40, which hits this mask and the duration view block but
            // no other.
            if ((dirtyFlags & 0x842L) != 0) {
                if (data != null) {
                    // read data.durationText
                    viewModelDurationText = data.getDurationText();
                }
                // read data.durationText != null
                dataDurationTextJavaLangObjectNull = viewModelDurationText != null;
            }
        }
        // Both the title and the address are each shown in two views, so both copies change
        // together.
        if ((dirtyFlags & 0x806L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelReservationTitle);
            MoneyTextBindings.setMoneyText(this.amountView, viewModelReservationAmount);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelReservationAddress1);
            TextViewBindingAdapter.setText(this.titleSecondView, viewModelReservationTitle);
            TextViewBindingAdapter.setText(this.addressSecondView, viewModelReservationAddress1);
            VehicleRegNumberKt.applyNumber(this.vehicleRegNumberView, viewModelReservationVehicleRegNumber);
        }
        // A null duration text hides its container and the bottom divider while setting the text
        // view to null.
        if ((dirtyFlags & 0x842L) != 0) {
            ViewBindings.setVisibleIf(this.addressContainer, dataDurationTextJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.addressView, viewModelDurationText);
            ViewBindings.setVisibleIf(this.bottomDivider, dataDurationTextJavaLangObjectNull);
        }
        // The divider and the commission container are shown or hidden together from
        // hasCommission.
        if ((dirtyFlags & 0x882L) != 0) {
            ViewBindings.setVisibleIf(this.divider, hasCommission);
            ViewBindings.setVisibleIf(this.moneyContainer, hasCommission);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            MoneyTextBindings.setMoneyText(this.moneyView, viewModelCommissionJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, balanceGet);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, bonusSwitchIsChecked);
        }
        // Bit 0x800 is set only by invalidateAll. The switch listener, pay click listener and back
        // arrow are therefore installed once per full rebind, not on each presenter change.
        if ((dirtyFlags & 0x800L) != 0) {
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusSwitchCallback);
            this.actionButton.setOnClickListener(clickListener);
            Toolbar toolBarDetailToolbar = this.detailToolbar;
            // Loads the back-arrow drawable through AppCompatResources using the toolbar's own
            // context.
            ToolbarBindings.setNavigationIcon(toolBarDetailToolbar, AppCompatResources.getDrawable(toolBarDetailToolbar.getContext(), kz.velreno.R.drawable.ic_arrow_back_white));
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.actionButton.setEnabled(hasReservation);
        }
        // The button's loading state follows the request state's get() value.
        if ((dirtyFlags & 0x812L) != 0) {
            ButtonExtensionsKt.setLoading(this.actionButton, flagIsActive);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            ButtonExtensionsKt.setText(this.actionButton, viewModelPayButtonText);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            ViewBindings.setVisibleIf(this.sequenceContainer, dataBonusTextJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.sequenceView, viewModelBonusText);
        }
        // With no presenter, the navigation click is set to null.
        if ((dirtyFlags & 0x802L) != 0) {
            ToolbarBindings.setNavigationClick(this.detailToolbar, openOngoingRunnable);
        }
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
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
            // Replaces the flags rather than ORing into them. 0x800 alone hits every mask, so any
            // pending bits fold into one full pass.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {

        // data
        SmartPaymentPresenter data = parkingPresenter;
        // data != null
        boolean dataJavaLangObjectNull = false;


        // sourceId is not checked, since the only IndexedClickListener is created with id 1 for
        // the pay button. A click while no presenter is set does nothing.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            data.onPayClick();
        }
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 bonus switch, 1 presenter, 2
     * reservation, 3 balance, 4 request state. Returning true tells the base class a bit was set
     * and a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter) object, fieldId);
            case 2:
                return onChangeReservation((androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingReservation>) object, fieldId);
            case 3:
                return onChangeBalance((kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance>) object, fieldId);
            case 4:
                return onChangeFlag((SelectionCounter) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole observable, marks 0x1; other ids are ignored.
     */
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // fieldId values are the binding ids of the presenter's bindable properties
    private boolean onChangeViewModel(SmartPaymentPresenter ViewModel, int fieldId) {
        // fieldId 0 means the whole presenter changed and sets 0x2. The others map 24 to bonus
        // text (0x20), 41 to duration (0x40), 114 to hasCommission (0x80), 37 to commission
        // (0x100), 117 to hasReservation (0x200) and 32 to pay-button text (0x400). Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4 when the reservation field's value is replaced, which re-reads all four
     * reservation values.
     */
    private boolean onChangeReservation(androidx.databinding.ObservableField<kz.velreno.data.entity.parking.ParkingReservation> Reservation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8 when the balance field's value is replaced, so bindBalance runs with the new
     * balance.
     */
    private boolean onChangeBalance(kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10 when the request state changes, so the pay button's loading state is refreshed.
     */
    private boolean onChangeFlag(SelectionCounter FlagIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runnable that calls onCloseClick on the presenter from the last bind call.
     */
    public static class RefreshRunnable implements Runnable {

        /**
         * Holds the presenter from the most recent bind call. It keeps that reference until bind
         * is called again.
         */
        @Nullable
        private SmartPaymentPresenter presenter;

        @SuppressWarnings("NullableProblems")
        public RefreshRunnable bind(@Nullable SmartPaymentPresenter ViewModel) {
            this.presenter = ViewModel;
            // Returning null for a null presenter lets the caller install no navigation click at
            // all.
            return ViewModel == null ? null : this;
        }

        @Override
        public void run() {
            // Delegates the toolbar's navigation click to the presenter's onCloseClick.
            presenter.onCloseClick();
        }

    }

}
