/*
 * Keeps the subscription payment screen in sync with a SubscriptionPaymentPresenter in both
 * directions. The presenter and ten of its observables are registered in numbered slots, and a
 * change in any slot sets one bit in dirtyFlags through onFieldChange. requestRebind later runs
 * executeBindings, which re-reads only the values whose mask matches the snapshot and pushes them
 * into the text fields, the bonus switch, the money view, the zone labels and the pay button. The
 * reverse path runs through the InverseBindingListener fields, which copy user edits from the five
 * fields and the switch back into the presenter. Until setViewModel supplies a presenter, those
 * edits are dropped and the views show null or false defaults.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.parking.ParkingZone;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.parking.payment2.ParkingSelection;
import kz.velreno.ui.module.parking.payment2.SubscriptionPaymentPresenter;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;

/**
 * Implements ClickHandler so that the pay button's IndexedClickListener can route its clicks back
 * to onItemClicked.
 */
public class ViewParkingSubscriptionPaymentBindingImpl extends ViewParkingSubscriptionPaymentBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings is given no included layouts and no extra id-to-index table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final TextView moneyView;
    private final BonusSwitch bonusSwitch;
    private final Button payButton;
    private final TextView zoneNumberView;
    private final TextView zoneAddressView;
    private final TextView zoneNameView;
    // listeners
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String TextFieldBindingsgetFieldValue = TextFieldBindings.getText(firstField);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableField<String> descriptionText = viewModel.getDescriptionText();
                if (descriptionText != null) {
                    descriptionText.set(TextFieldBindingsgetFieldValue);
                }
            }
        }
    };
    /**
     * Same pattern for fifthField, writing into actionText (slot 7, bit 0x80).
     */
    private InverseBindingListener fifthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String TextFieldBindingsgetFieldValue = TextFieldBindings.getText(fifthField);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableField<String> actionText = viewModel.getActionText();
                if (actionText != null) {
                    actionText.set(TextFieldBindingsgetFieldValue);
                }
            }
        }
    };
    /**
     * Same pattern for secondField, writing into footerText (slot 8, bit 0x100).
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String TextFieldBindingsgetFieldValue = TextFieldBindings.getText(secondField);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableField<String> footerText = viewModel.getFooterText();
                if (footerText != null) {
                    footerText.set(TextFieldBindingsgetFieldValue);
                }
            }
        }
    };
    /**
     * Same pattern for thirdField, writing into titleText (slot 0, bit 0x1).
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String TextFieldBindingsgetFieldValue = TextFieldBindings.getText(thirdField);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableField<String> titleText = viewModel.getTitleText();
                if (titleText != null) {
                    titleText.set(TextFieldBindingsgetFieldValue);
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into the presenter's bonusSwitch ObservableBoolean (slot
     * 1, bit 0x2). The first line reads the BonusSwitch view field; the ObservableBoolean declared
     * below it is a local that only shares the name.
     */
    private InverseBindingListener bonusSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean BonusSwitchBindingKtisBonusSwitchChecked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableBoolean bonusSwitch = viewModel.getBonusSwitch();
                if (bonusSwitch != null) {
                    bonusSwitch.set(BonusSwitchBindingKtisBonusSwitchChecked);
                }
            }
        }
    };
    /**
     * Same pattern for fourthField, writing into phoneText (slot 9, bit 0x200); this field also
     * gets the phone mask on a full rebind.
     */
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String TextFieldBindingsgetFieldValue = TextFieldBindings.getText(fourthField);
            SubscriptionPaymentPresenter viewModel = parkingModel;
            if (viewModel != null) {
                ObservableField<String> phoneText = viewModel.getPhoneText();
                if (phoneText != null) {
                    phoneText.set(TextFieldBindingsgetFieldValue);
                }
            }
        }
    };
    // other values
    private long dirtyFlags = -1;
    /**
     * Created once in the constructor and attached to the pay button on every full rebind.
     */
    private final View.OnClickListener clickListener;

    /**
     * Inflation entry point: mapBindings collects the layout's 13 tagged views into an array
     * indexed 0 to 12, which the private constructor casts by position.
     */
    public ViewParkingSubscriptionPaymentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13,
                sIncludes, sViewsWithIds));
    }

    private ViewParkingSubscriptionPaymentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // 10 is the number of observable slots (0 to 9) this binding registers. The five public
        // fields are taken out of order: firstField is index 6, secondField 7, thirdField 5,
        // fourthField 4 and fifthField 8.
        super(bindingComponent, view, 10
                , (TextField) objs[6], (TextField) objs[7]
                , (TextField) objs[5], (TextField) objs[4]
                , (TextField) objs[8]
        );
        // initialize components
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.thirdField.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) objs[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) objs[1];
        this.appBar.setTag(null);
        this.moneyView = (TextView) objs[10];
        this.moneyView.setTag(null);
        this.bonusSwitch = (BonusSwitch) objs[11];
        this.bonusSwitch.setTag(null);
        this.payButton = (Button) objs[12];
        this.payButton.setTag(null);
        this.zoneNumberView = (TextView) objs[2];
        this.zoneNumberView.setTag(null);
        this.zoneAddressView = (TextView) objs[3];
        this.zoneAddressView.setTag(null);
        this.zoneNameView = (TextView) objs[9];
        this.zoneNameView.setTag(null);
        this.fourthField.setTag(null);
        this.fifthField.setTag(null);
        // bind
        setRootTag(view);
        clickListener = new IndexedClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    /**
     * Handles notifications from the presenter itself (slot 2). Property id 0 means every property
     * changed and sets 0x4, which every read mask includes. Ids 3, 117 and 32 set only the bits
     * for selectedAmount, hasSelection and payButtonText. For example, id 117 sets 0x800, so the
     * next pass runs only the 0x2804 block and updates the pay button's enabled state. Any other
     * id returns false and marks nothing.
     */
    private boolean onParkingStateChanged(SubscriptionPaymentPresenter model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 117) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, balance: only a whole-value change (id 0) is tracked. It sets 0x8, which drives the
     * 0x200c read and bindBalance on the switch.
     */
    private boolean onBalanceChanged(NonNullObservableField<Balance> balance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, descriptionText: id 0 sets 0x40, which re-reads the value and rewrites firstField.
     */
    private boolean onFieldSixChanged(ObservableField<String> FieldSix, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, footerText: id 0 sets 0x100, which rewrites secondField.
     */
    private boolean onFieldEightChanged(ObservableField<String> FieldEight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the presenter's titleText: id 0 sets 0x1, which feeds thirdField through the
     * 0x2005 block.
     */
    private boolean onNumberChanged(ObservableField<String> number, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, selectionState: id 0 sets 0x10, which refreshes the three zone labels.
     */
    private boolean onZoneChanged(ObservableField<ParkingSelection> zone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, phoneText: id 0 sets 0x200, which rewrites fourthField.
     */
    private boolean onFieldNineChanged(ObservableField<String> FieldNine, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, actionText: id 0 sets 0x80, which rewrites fifthField.
     */
    private boolean onFieldSevenChanged(ObservableField<String> FieldSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the bonusSwitch ObservableBoolean: id 0 sets 0x2, which re-applies the switch's
     * checked state.
     */
    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, requestState: id 0 sets 0x20, which toggles the pay button's loading state.
     */
    private boolean onLoadingChanged(SelectionCounter loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 134, casts it to SubscriptionPaymentPresenter and routes it to
     * setViewModel. Any other id returns false, so the caller knows it was not applied. A value of
     * another type at id 134 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((SubscriptionPaymentPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering in slot 2 first moves the presenter listener from any previous presenter to this
     * one, or removes it for null. Bit 0x4 is in every read mask, so the next pass re-reads all
     * presenter values and re-registers slots 0, 1 and 3 to 9 against the new presenter's
     * observables.
     */
    public void setViewModel(SubscriptionPaymentPresenter ViewModel) {
        updateRegistration(2, ViewModel);
        this.parkingModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 134 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Reads every presenter value whose mask matches the snapshot, then writes the views in a
     * second phase. When the presenter is null every value keeps its default, so texts are
     * cleared, the switch is unchecked, and the pay button is disabled and not loading.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // data
        String descriptionTextY1 = null;
        Balance balanceY1 = null;
        String payButtonText = null;
        String ZoneGetNumber = null;
        boolean parkingModelHasSelection = false;
        boolean bonusSwitchChecked = false;
        String zoneNumberViewSelectionGetTitle = null;
        Money selectedAmount = null;
        String ZoneGetAddress = null;
        String phoneTextY1 = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> parkingModelRetryAction = null;
        boolean requestStateY1 = false;
        String thirdFieldIdValue = null;
        // A local copy of the presenter, so every read in this pass uses the same instance.
        SubscriptionPaymentPresenter parkingModel = this.parkingModel;
        FormManager parkingModelProgress = null;
        String secondFieldIdValue = null;
        String fifthFieldIdValue = null;

        // 0x3fff covers all fourteen bits; the inner checks decide which values are re-read.
        // Example: after only titleText changes the snapshot is 0x1, so only the 0x2005 block
        // reads and only thirdField is rewritten.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x2005L) != 0) {
                // read viewModel.titleText
                ObservableField<String> titleText = null;
                if (parkingModel != null) {
                    titleText = parkingModel.getTitleText();
                }
                // updateRegistration moves the slot 0 listener to the titleText object the
                // presenter now returns, so a newly returned ObservableField is still observed;
                // passing null drops the listener.
                updateRegistration(0, titleText);

                if (titleText != null) {
                    // read viewModel.titleText.get()
                    thirdFieldIdValue = titleText.get();
                }
            }
            // payButtonText, selectedAmount and hasSelection are plain presenter properties. They
            // are refreshed by their own presenter bits 0x1000, 0x400 and 0x800 rather than by
            // slots.
            if ((dirtyFlags & 0x3004L) != 0) {
                // read viewModel.payButtonText
                payButtonText = parkingModel != null ? parkingModel.getPayButtonText() : null;
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                // read viewModel.selectedAmount
                selectedAmount = parkingModel != null ? parkingModel.getSelectedAmount() : null;
            }
            if ((dirtyFlags & 0x2006L) != 0) {
                // read viewModel.bonusSwitch
                ObservableBoolean bonusSwitch = null;
                if (parkingModel != null) {
                    bonusSwitch = parkingModel.getBonusSwitch();
                }
                updateRegistration(1, bonusSwitch);

                if (bonusSwitch != null) {
                    // read viewModel.bonusSwitch.get()
                    bonusSwitchChecked = bonusSwitch.get();
                }
            }
            // retryAction and progress have no bit of their own, so they are re-read only on a
            // full rebind or a presenter change.
            if ((dirtyFlags & 0x2004L) != 0) {
                if (parkingModel != null) {
                    // read viewModel.retryAction
                    parkingModelRetryAction = parkingModel.getRetryAction();
                    // read viewModel.progress
                    parkingModelProgress = parkingModel.getProgress();
                }
            }
            if ((dirtyFlags & 0x200cL) != 0) {
                // read viewModel.balance
                NonNullObservableField<Balance> balance = null;
                if (parkingModel != null) {
                    balance = parkingModel.getBalance();
                }
                updateRegistration(3, balance);

                if (balance != null) {
                    // read viewModel.balance.get()
                    balanceY1 = balance.get();
                }
            }
            // The zone chain tolerates a null at each step. A missing selection leaves title,
            // address and number null, and a selection without a zone still yields its title.
            if ((dirtyFlags & 0x2014L) != 0) {
                // read viewModel.selectionState
                ObservableField<ParkingSelection> selectionState = null;
                if (parkingModel != null) {
                    selectionState = parkingModel.getSelectionState();
                }
                updateRegistration(4, selectionState);

                ParkingSelection selectionY1 = null;
                if (selectionState != null) {
                    // read viewModel.selectionState.get()
                    selectionY1 = selectionState.get();
                }

                ParkingZone zoneY12 = null;
                if (selectionY1 != null) {
                    // read viewModel.selectionState.get().getZone()
                    zoneY12 = selectionY1.getZone();
                    // read viewModel.selectionState.get().getTitle()
                    zoneNumberViewSelectionGetTitle = selectionY1.getTitle();
                }

                if (zoneY12 != null) {
                    // read viewModel.selectionState.get().getZone().address
                    ZoneGetAddress = zoneY12.getAddress();
                    // read viewModel.selectionState.get().getZone().getNumber()
                    ZoneGetNumber = zoneY12.getNumber();
                }
            }
            if ((dirtyFlags & 0x2024L) != 0) {
                // read viewModel.requestState
                SelectionCounter requestState = null;
                if (parkingModel != null) {
                    requestState = parkingModel.getRequestState();
                }
                updateRegistration(5, requestState);

                if (requestState != null) {
                    // read viewModel.requestState.get()
                    requestStateY1 = requestState.get();
                }
            }
            if ((dirtyFlags & 0x2044L) != 0) {
                // read viewModel.descriptionText
                ObservableField<String> descriptionText = null;
                if (parkingModel != null) {
                    descriptionText = parkingModel.getDescriptionText();
                }
                updateRegistration(6, descriptionText);

                if (descriptionText != null) {
                    // read viewModel.descriptionText.get()
                    descriptionTextY1 = descriptionText.get();
                }
            }
            if ((dirtyFlags & 0x2084L) != 0) {
                // read viewModel.actionText
                ObservableField<String> actionText = null;
                if (parkingModel != null) {
                    actionText = parkingModel.getActionText();
                }
                updateRegistration(7, actionText);

                if (actionText != null) {
                    // read viewModel.actionText.get()
                    fifthFieldIdValue = actionText.get();
                }
            }
            if ((dirtyFlags & 0x2104L) != 0) {
                // read viewModel.footerText
                ObservableField<String> footerText = null;
                if (parkingModel != null) {
                    footerText = parkingModel.getFooterText();
                }
                updateRegistration(8, footerText);

                if (footerText != null) {
                    // read viewModel.footerText.get()
                    secondFieldIdValue = footerText.get();
                }
            }
            // hasSelection defaults to false when no presenter is set, which disables the pay
            // button.
            if ((dirtyFlags & 0x2804L) != 0) {
                // read viewModel.hasSelection
                parkingModelHasSelection = parkingModel != null ? parkingModel.getHasSelection() : false;
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                // read viewModel.phoneText
                ObservableField<String> phoneText = null;
                if (parkingModel != null) {
                    phoneText = parkingModel.getPhoneText();
                }
                updateRegistration(9, phoneText);

                if (phoneText != null) {
                    // read viewModel.phoneText.get()
                    phoneTextY1 = phoneText.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2004L) != 0) {
            // Every text field gets the presenter's progress FormManager, and the app bar's back
            // action gets retryAction; both are null when no presenter is set.
            TextFieldBindings.setForm(this.firstField, parkingModelProgress);
            TextFieldBindings.setForm(this.secondField, parkingModelProgress);
            TextFieldBindings.setForm(this.thirdField, parkingModelProgress);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, parkingModelRetryAction);
            TextFieldBindings.setForm(this.fourthField, parkingModelProgress);
            TextFieldBindings.setForm(this.fifthField, parkingModelProgress);
        }
        if ((dirtyFlags & 0x2044L) != 0) {
            TextFieldBindings.setText(this.firstField, descriptionTextY1);
        }
        // Listeners, the pay button's click handler and the phone mask are installed only on a
        // full rebind, because their targets are this binding's own fields. The inverse listeners
        // read parkingModel when they fire, so they follow presenter swaps without being
        // reinstalled.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextFieldBindings.setTextBindingListener(this.firstField, firstFieldListener);
            TextFieldBindings.setTextBindingListener(this.secondField, secondFieldListener);
            TextFieldBindings.setTextBindingListener(this.thirdField, thirdFieldListener);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusSwitchListener);
            this.payButton.setOnClickListener(clickListener);
            TextFieldBindings.setPhoneMaskEnabled(this.fourthField, true);
            TextFieldBindings.setTextBindingListener(this.fourthField, fourthFieldListener);
            TextFieldBindings.setTextBindingListener(this.fifthField, fifthFieldListener);
        }
        if ((dirtyFlags & 0x2104L) != 0) {
            TextFieldBindings.setText(this.secondField, secondFieldIdValue);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextFieldBindings.setText(this.thirdField, thirdFieldIdValue);
        }
        if ((dirtyFlags & 0x2404L) != 0) {
            MoneyTextBindings.setMoneyText(this.moneyView, selectedAmount);
        }
        // Balance and checked state are bound separately: a balance change (0x8) does not re-apply
        // checked, and a switch change (0x2) does not re-apply balance.
        if ((dirtyFlags & 0x200cL) != 0) {
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, balanceY1);
        }
        if ((dirtyFlags & 0x2006L) != 0) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, bonusSwitchChecked);
        }
        // enabled follows hasSelection while loading follows requestState; each is written only
        // when its own bit, the presenter bit or the full-rebind bit is set.
        if ((dirtyFlags & 0x2804L) != 0) {
            this.payButton.setEnabled(parkingModelHasSelection);
        }
        if ((dirtyFlags & 0x2024L) != 0) {
            ButtonExtensionsKt.setLoading(this.payButton, requestStateY1);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ButtonExtensionsKt.setText(this.payButton, payButtonText);
        }
        // zoneNumberView, zoneAddressView and zoneNameView receive the zone number, the zone
        // address and the selection title respectively.
        if ((dirtyFlags & 0x2014L) != 0) {
            TextViewBindingAdapter.setText(this.zoneNumberView, ZoneGetNumber);
            TextViewBindingAdapter.setText(this.zoneAddressView, ZoneGetAddress);
            TextViewBindingAdapter.setText(this.zoneNameView, zoneNumberViewSelectionGetTitle);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            TextFieldBindings.setText(this.fourthField, phoneTextY1);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            TextFieldBindings.setText(this.fifthField, fifthFieldIdValue);
        }
    }

    /**
     * Reports true whenever any bit is set, including right after invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2000 rather than ORing it in. Every mask includes 0x2000, so the next pass
     * re-reads and rewrites everything, and dropping the other bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reached from the pay button through clickListener. Position and view are ignored, and the
     * current presenter's refresh runs; nothing happens when no presenter is set.
     */
    @Override
    public final void onItemClicked(int position, View view) {
        SubscriptionPaymentPresenter viewModel = this.parkingModel;
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Called by the data binding library when an observable in slot localFieldId notifies. The
     * slot picks the cast and the handler, matching the updateRegistration calls above. A true
     * result tells the library a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNumberChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onParkingStateChanged((SubscriptionPaymentPresenter) object, fieldId);
            case 3:
                return onBalanceChanged((NonNullObservableField<Balance>) object, fieldId);
            case 4:
                return onZoneChanged((ObservableField<ParkingSelection>) object, fieldId);
            case 5:
                return onLoadingChanged((SelectionCounter) object, fieldId);
            case 6:
                return onFieldSixChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onFieldSevenChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onFieldEightChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onFieldNineChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

}
