/*
 * Binds the parking-prolong dialog to a ParkingProlongViewModel. Two SliderRepeaters show hour and
 * minute durations, text views show the selected durations and the commission, a BonusSwitch shows
 * the balance and bonus state, and a button starts payment. The view model and ten of its
 * observable fields each own a registration slot and a dirty bit. onFieldChange turns a field
 * notification into its bit, and executeBindings re-reads only the fields whose own bit, the
 * view-model bit 0x2 or the full-rebind bit 0x2000 is set. Data also flows back from the views:
 * two InverseBindingListeners copy the amount slider position and the switch state into
 * minuteIndex and bonusEnabled, while icon and pay-button clicks return through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.parking.ParkingDuration;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.parking.payment.ParkingProlongViewModel;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.repeater.SliderRepeaterKt;

/**
 * Acts as the ClickHandler for two IndexedClickListeners, which are told apart by the index each
 * one was built with.
 */
public class DialogProlongParkingBindingImpl extends kz.velreno.binding.DialogProlongParkingBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final kz.velreno.ui.widget.repeater.SliderRepeater durationSlider;
    @NonNull
    private final android.widget.TextView durationText;
    @NonNull
    private final kz.velreno.ui.widget.repeater.SliderRepeater amountSlider;
    @NonNull
    private final android.widget.TextView durationLabel;
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView moneyText;
    @NonNull
    private final kz.velreno.ui.widget.bonusswitch.BonusSwitch bonusSwitch;
    @NonNull
    private final kz.velreno.ui.widget.buttons.Button payButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener iconClickListener;
    /**
     * Both callbacks are built once in the constructor and attached to the amount slider and bonus
     * switch only during a full rebind.
     */
    private InverseBindingListener sliderCallback;
    private InverseBindingListener bonusSwitchCallback;
    // 0x2000 marks a full rebind, the lower bits mark the observed fields
    private long dirtyFlags = -1;
    public DialogProlongParkingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped, and the private constructor unpacks them by indices 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogProlongParkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observable slots are reserved, numbered 0 to 10 exactly as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 11
        );
        // Reverse binding for the amount slider: it reads the slider position and stores it in the
        // view model's minuteIndex. If the value changed, ObservableInt notifies slot 10, which
        // sets bit 0x400 so that the next pass hands the same index back through
        // setSliderPositionNullable.
        this.sliderCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                int callbackArg_1 = SliderRepeaterKt.getSliderPosition(DialogProlongParkingBindingImpl.this.amountSlider);
                // localize variables for thread safety
                kz.velreno.ui.module.parking.payment.ParkingProlongViewModel androidxDatabindingViewDataBindingIfElse = DialogProlongParkingBindingImpl.this.parking;
                // parking != null
                boolean androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull5 = false;
                // parking.minuteIndex
                androidx.databinding.ObservableInt androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingAmount = null;
                // parking != null
                androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull5 = (androidxDatabindingViewDataBindingIfElse) != (null);
                // If either the view model or its minuteIndex is null, the slider position is
                // dropped and nothing is written.
                if (androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull5) {
                    androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingAmount = androidxDatabindingViewDataBindingIfElse.getMinuteIndex();
                    androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull5 = (androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingAmount) != (null);
                    if(androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull5) {
                        androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingAmount.set(callbackArg_1);
                    }
                }
            }
        };
        // Same pattern for the bonus switch: its checked state is written into bonusEnabled. A
        // change notifies slot 0, bit 0x1, which leads to bindChecked in the next pass.
        this.bonusSwitchCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean callbackArg_1 = BonusSwitchBindingKt.isBonusSwitchChecked(DialogProlongParkingBindingImpl.this.bonusSwitch);
                // localize variables for thread safety
                kz.velreno.ui.module.parking.payment.ParkingProlongViewModel androidxDatabindingViewDataBindingIfElse = DialogProlongParkingBindingImpl.this.parking;
                // parking != null
                boolean androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull1 = false;
                // parking.bonusEnabled
                androidx.databinding.ObservableBoolean androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingBonusEnabled = null;
                // parking != null
                androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull1 = (androidxDatabindingViewDataBindingIfElse) != (null);
                if (androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull1) {
                    androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingBonusEnabled = androidxDatabindingViewDataBindingIfElse.getBonusEnabled();
                    androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull1 = (androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingBonusEnabled) != (null);
                    if(androidxDatabindingViewDataBindingAndroidDataBindingInverseBindingEventIsNotNull1) {
                        androidxDatabindingViewDataBindingAndroidDataBindingInverseFieldparkingBonusEnabled.set(callbackArg_1);
                    }
                }
            }
        };
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.durationSlider = (kz.velreno.ui.widget.repeater.SliderRepeater) bindings[2];
        this.durationSlider.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.amountSlider = (kz.velreno.ui.widget.repeater.SliderRepeater) bindings[4];
        this.amountSlider.setTag(null);
        this.durationLabel = (android.widget.TextView) bindings[5];
        this.durationLabel.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[6];
        this.container.setTag(null);
        this.moneyText = (android.widget.TextView) bindings[7];
        this.moneyText.setTag(null);
        this.bonusSwitch = (kz.velreno.ui.widget.bonusswitch.BonusSwitch) bindings[8];
        this.bonusSwitch.setTag(null);
        this.payButton = (kz.velreno.ui.widget.buttons.Button) bindings[9];

        this.payButton.setTag(null);

        setRootTag(root);
        // listeners
        confirmClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        iconClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // This sets the 0x2000 bit, the only condition under which executeBindings attaches the
        // click listeners and the two reverse callbacks.
        invalidateAll();
    }
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 8192 is 0x2000. Every mask in executeBindings includes this bit, so a full
				// rebind re-reads each field, re-registers each slot and re-attaches all
				// listeners.
				dirtyFlags = 8192L;
		}
			requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		    // Only id 134 is accepted, which matches the id that setViewModel announces; any other
		    // id returns false without storing anything.
		    if (134 == variableId) {
			    setViewModel((kz.velreno.ui.module.parking.payment.ParkingProlongViewModel) variable);
		    }
		    else  {
		        variableSet = false;
		    }
		return variableSet;
    }

    private boolean onChangeViewModel(kz.velreno.ui.module.parking.payment.ParkingProlongViewModel parking_, int fieldId) {
        // A whole-object notification sets bit 0x2, which every field mask includes. Field id 92
        // sets only 0x800, which gates the isPaymentDue read, and field id 32 sets only 0x1000,
        // which gates the getPayButtonText read. Any other id returns false and causes no rebind.
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 92) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each slot handler from here on reacts only to a whole-value notification and raises a single
     * bit. The value itself is read again later in executeBindings, not here.
     */
    private boolean onChangeViewModelBonusEnabled(androidx.databinding.ObservableBoolean viewModelBonusEnabled, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHours(androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>> viewModelHours, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinutes(androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>> viewModelMinutes, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommission(androidx.databinding.ObservableField<kz.velreno.data.entity.core.Money> viewModelCommission, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance> viewModelBalance, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedHours(kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration> viewModelSelectedHours, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, registered with getRequestState(); it drives the pay button's loading state.
     */
    private boolean onChangeViewModelRequestState(kz.velreno.domain.parking.SelectionCounter viewModelRequestState, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, registered with getSelectedMinutes().
     */
    private boolean onChangeViewModelSelectedMinutes(kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration> viewModelSelectedMinutes, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProlongEnabled(androidx.databinding.ObservableBoolean viewModelProlongEnabled, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinuteIndex(androidx.databinding.ObservableInt viewModelMinuteIndex, int fieldId) {
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot mapping: 0 bonusEnabled (0x1), 1 view model (0x2),
     * 2 hours (0x4), 3 minutes (0x8), 4 balance (0x10), 5 selectedHours (0x20), 6 commission
     * (0x40), 7 prolongEnabled (0x80), 8 requestState (0x100), 9 selectedMinutes (0x200), 10
     * minuteIndex (0x400).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The object is cast according to its slot number, so this dispatch relies on
        // executeBindings registering each observable type into the matching slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBonusEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((kz.velreno.ui.module.parking.payment.ParkingProlongViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelHours((androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>>) object, fieldId);
            case 3 :
                return onChangeViewModelMinutes((androidx.databinding.ObservableField<java.util.List<kz.velreno.data.entity.parking.ParkingDuration>>) object, fieldId);
            case 4 :
                return onChangeViewModelBalance((kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedHours((kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration>) object, fieldId);
            case 6 :
                return onChangeViewModelCommission((androidx.databinding.ObservableField<kz.velreno.data.entity.core.Money>) object, fieldId);
            case 7 :
                return onChangeViewModelProlongEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelRequestState((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 9 :
                return onChangeViewModelSelectedMinutes((kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.parking.ParkingDuration>) object, fieldId);
            case 10 :
                return onChangeViewModelMinuteIndex((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public void setViewModel(@Nullable kz.velreno.ui.module.parking.payment.ParkingProlongViewModel vm) {
        // Slot 1 now follows the new view model. Its field slots 0 and 2 to 10 are moved during
        // the next executeBindings, because bit 0x2 is part of every field mask.
        updateRegistration(1, vm);
        this.parking = vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a notification that arrives while views are being
            // updated sets a fresh bit and is handled by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingProlongViewModel viewModel = parking;
        int selectedDuration;
        boolean prolongEnabled;
        int minuteIndex;
        String payButtonText;
        Money commission;
        Function1<Integer, Unit> minutesChangeListener;
        boolean requestInProgress;
        int nextDuration;
        int nextUnitNameRes;
        List<ParkingDuration> hours;
        int selectedUnitNameRes;
        List<ParkingDuration> minutes;
        Function1<Integer, Unit> hoursChangeListener;
        boolean paymentDue;
        boolean bonusEnabled;
        Balance balance;
        // 0x3fff covers every bit from 0x1 up to 0x2000, so any pending bit enters this branch.
        // Otherwise all locals take their defaults of null, 0 or false.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3002 is 0x2000 | 0x1000 | 0x2, so a full rebind, a field-32 notification or a new
            // view model re-reads the button text.
            if ((dirtyFlags & 0x3002L) != 0 && viewModel != null) {
                // read parking.payButtonText
                payButtonText = viewModel.getPayButtonText();
            } else {
                payButtonText = null;
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                ObservableBoolean viewModelBonusEnabled;
                if (viewModel != null) {
                    viewModelBonusEnabled = viewModel.getBonusEnabled();
                } else {
                    viewModelBonusEnabled = null;
                }
                // The slot is registered on each read, so it follows the observable the view model
                // currently returns. With no view model, null is registered and bonusEnabled falls
                // back to false.
                updateRegistration(0, viewModelBonusEnabled);
                if (viewModelBonusEnabled != null) {
                    bonusEnabled = viewModelBonusEnabled.get();
                } else {
                    bonusEnabled = false;
                }
            } else {
                bonusEnabled = false;
            }
            // The two selection callbacks have no slot of their own. They are re-read only when
            // the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x2002L) != 0 && viewModel != null) {
                minutesChangeListener = viewModel.getMinutesChangeListener();
                hoursChangeListener = viewModel.getHoursChangeListener();
            } else {
                minutesChangeListener = null;
                hoursChangeListener = null;
            }
            if ((dirtyFlags & 0x2006L) != 0) {
                ObservableField<List<ParkingDuration>> viewModelHours;
                if (viewModel != null) {
                    viewModelHours = viewModel.getHours();
                } else {
                    viewModelHours = null;
                }
                // Slot 2 follows the hour list, so a new list notifies bit 0x4 and reaches
                // bindItems on durationSlider without touching the other views.
                updateRegistration(2, viewModelHours);
                if (viewModelHours != null) {
                    hours = viewModelHours.get();
                } else {
                    hours = null;
                }
            } else {
                hours = null;
            }
            if ((dirtyFlags & 0x200aL) != 0) {
                ObservableField<List<ParkingDuration>> viewModelMinutes;
                if (viewModel != null) {
                    viewModelMinutes = viewModel.getMinutes();
                } else {
                    viewModelMinutes = null;
                }
                updateRegistration(3, viewModelMinutes);
                if (viewModelMinutes != null) {
                    minutes = viewModelMinutes.get();
                } else {
                    minutes = null;
                }
            } else {
                minutes = null;
            }
            if ((dirtyFlags & 0x2012L) != 0) {
                NonNullObservableField<Balance> viewModelBalance;
                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                } else {
                    viewModelBalance = null;
                }
                updateRegistration(4, viewModelBalance);
                if (viewModelBalance != null) {
                    balance = viewModelBalance.get();
                } else {
                    balance = null;
                }
            } else {
                balance = null;
            }
            // Example: selectedHours holding a duration of 3 yields selectedDuration 3 along with
            // its unit resource. A null value yields 0 and 0, which setPluralText below receives
            // unchanged.
            if ((dirtyFlags & 0x2022L) != 0) {
                NonNullObservableField<ParkingDuration> viewModelSelectedHours;
                if (viewModel != null) {
                    viewModelSelectedHours = viewModel.getSelectedHours();
                } else {
                    viewModelSelectedHours = null;
                }
                updateRegistration(5, viewModelSelectedHours);
                ParkingDuration selectedHours;
                if (viewModelSelectedHours != null) {
                    selectedHours = viewModelSelectedHours.get();
                } else {
                    selectedHours = null;
                }
                if (selectedHours != null) {
                    selectedUnitNameRes = selectedHours.getUnitNameRes();
                    selectedDuration = selectedHours.getDuration();
                } else {
                    selectedDuration = 0;
                    selectedUnitNameRes = 0;
                }
            } else {
                selectedDuration = 0;
                selectedUnitNameRes = 0;
            }
            if ((dirtyFlags & 0x2042L) != 0) {
                ObservableField<Money> viewModelCommission;
                if (viewModel != null) {
                    viewModelCommission = viewModel.getCommission();
                } else {
                    viewModelCommission = null;
                }
                updateRegistration(6, viewModelCommission);
                if (viewModelCommission != null) {
                    commission = viewModelCommission.get();
                } else {
                    commission = null;
                }
            } else {
                commission = null;
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                ObservableBoolean viewModelProlongEnabled;
                if (viewModel != null) {
                    viewModelProlongEnabled = viewModel.getProlongEnabled();
                } else {
                    viewModelProlongEnabled = null;
                }
                updateRegistration(7, viewModelProlongEnabled);
                if (viewModelProlongEnabled != null) {
                    prolongEnabled = viewModelProlongEnabled.get();
                } else {
                    prolongEnabled = false;
                }
            } else {
                prolongEnabled = false;
            }
            // isPaymentDue is a plain getter rather than a registered observable. It is re-read
            // only for mask 0x2802, which adds field id 92's bit 0x800 to the view-model and
            // full-rebind bits.
            paymentDue = (dirtyFlags & 0x2802L) != 0 && viewModel != null ? viewModel.isPaymentDue() : false;
            if ((dirtyFlags & 0x2102L) != 0) {
                SelectionCounter viewModelRequestState;
                if (viewModel != null) {
                    viewModelRequestState = viewModel.getRequestState();
                } else {
                    viewModelRequestState = null;
                }
                updateRegistration(8, viewModelRequestState);
                if (viewModelRequestState != null) {
                    // The SelectionCounter's get result becomes the pay button's loading flag
                    // below; with no view model it is false.
                    requestInProgress = viewModelRequestState.get();
                } else {
                    requestInProgress = false;
                }
            } else {
                requestInProgress = false;
            }
            if ((dirtyFlags & 0x2202L) != 0) {
                NonNullObservableField<ParkingDuration> viewModelNextDuration;
                if (viewModel != null) {
                    // Reads getSelectedMinutes into slot 9; the unit and duration of that value
                    // feed durationLabel, not durationText.
                    viewModelNextDuration = viewModel.getSelectedMinutes();
                } else {
                    viewModelNextDuration = null;
                }
                updateRegistration(9, viewModelNextDuration);
                ParkingDuration next;
                if (viewModelNextDuration != null) {
                    next = viewModelNextDuration.get();
                } else {
                    next = null;
                }
                if (next != null) {
                    nextUnitNameRes = next.getUnitNameRes();
                    nextDuration = next.getDuration();
                } else {
                    nextDuration = 0;
                    nextUnitNameRes = 0;
                }
            } else {
                nextDuration = 0;
                nextUnitNameRes = 0;
            }
            // Example: a minuteIndex change sets only 0x400. In that pass only this block reads a
            // value, every other local keeps its default, and below only setSliderPositionNullable
            // runs, because each other check's mask lacks 0x400.
            if ((dirtyFlags & 0x2402L) != 0) {
                ObservableInt viewModelMinuteIndex;
                if (viewModel != null) {
                    viewModelMinuteIndex = viewModel.getMinuteIndex();
                } else {
                    viewModelMinuteIndex = null;
                }
                updateRegistration(10, viewModelMinuteIndex);
                if (viewModelMinuteIndex != null) {
                    minuteIndex = viewModelMinuteIndex.get();
                } else {
                    minuteIndex = 0;
                }
            } else {
                minuteIndex = 0;
            }
        } else {
            nextUnitNameRes = 0;
            nextDuration = 0;
            commission = null;
            bonusEnabled = false;
            selectedUnitNameRes = 0;
            hours = null;
            hoursChangeListener = null;
            selectedDuration = 0;
            minutesChangeListener = null;
            prolongEnabled = false;
            minutes = null;
            balance = null;
            requestInProgress = false;
            paymentDue = false;
            minuteIndex = 0;
            payButtonText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listeners are attached only on a full rebind, since 0x2000 is set solely by
            // invalidateAll.
            this.iconView.setOnClickListener(this.iconClickListener);
            SliderRepeaterKt.doOnSlide(this.amountSlider, this.sliderCallback);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, this.bonusSwitchCallback);
            this.payButton.setOnClickListener(this.confirmClickListener);
        }
        if ((dirtyFlags & 0x2006L) != 0) {
            // durationSlider receives the hour list and amountSlider the minute list below. Each
            // list is re-bound only when its own slot, the view model or a full rebind marks it.
            RepeaterBindings.bindItems(this.durationSlider, hours);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // Both sliders receive the same view model, each paired with its own selection
            // callback.
            RepeaterBindings.bindViewModel(this.durationSlider, viewModel);
            SliderRepeaterKt.setOnSelect(this.durationSlider, hoursChangeListener);
            RepeaterBindings.bindViewModel(this.amountSlider, viewModel);
            SliderRepeaterKt.setOnSelect(this.amountSlider, minutesChangeListener);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            TextViewBindings.setPluralText(this.durationText, selectedUnitNameRes, selectedDuration);
        }
        if ((dirtyFlags & 0x200aL) != 0) {
            RepeaterBindings.bindItems(this.amountSlider, minutes);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            // Pushes minuteIndex into the amount slider, the forward half of the loop whose
            // reverse half is sliderCallback.
            SliderRepeaterKt.setSliderPositionNullable(this.amountSlider, minuteIndex);
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            TextViewBindings.setPluralText(this.durationLabel, nextUnitNameRes, nextDuration);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            // The commission container follows prolongEnabled, which is false when there is no
            // view model.
            ViewBindings.setVisibleIf(this.container, prolongEnabled);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            MoneyTextBindings.setMoneyText(this.moneyText, commission);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, balance);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, bonusEnabled);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            // With no view model, or isPaymentDue returning false, the pay button is disabled.
            this.payButton.setEnabled(paymentDue);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            // The loading state follows requestInProgress, read from slot 8.
            ButtonExtensionsKt.setLoading(this.payButton, requestInProgress);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The button text is re-set only for bits 0x1000, 0x2 or 0x2000, and it receives null
            // when there is no view model.
            ButtonExtensionsKt.setText(this.payButton, payButtonText);
        }
    }

    // 1: icon click, 2: confirm click
    @Override
    public final void onItemClicked(int index, View callbackArg_0) {
        // parking is read at click time, so with no view model neither click does anything. Index
        // 1 comes from the icon view's listener and index 2 from the pay button's listener.
        if (index == 1) {
            ParkingProlongViewModel viewModel = parking;
            if (viewModel != null) {
                viewModel.hideDialog();
            }
        } else if (index == 2) {
            ParkingProlongViewModel viewModel = parking;
            if (viewModel != null) {
                viewModel.refreshCost();
            }
        }
    }
}
