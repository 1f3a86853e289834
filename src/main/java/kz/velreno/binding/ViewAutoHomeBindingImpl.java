/*
 * Binds the vehicle home screen to an AutoHomeViewModel in both directions. The model and thirteen
 * of its observable fields each sit in a numbered slot, and a change in a slot sets that slot's
 * dirty bit. executeBindings then rereads only the values whose masks hold a set bit and pushes
 * them into the app bar, the form field, the amount input, the bonus switch and the submit button.
 * In the other direction, three InverseBindingListeners copy the amount text, the switch state and
 * the vehicle number back into the model. Two IndexedClickListeners forward taps to the model's
 * search and pay actions.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.BR;
import kz.velreno.R;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.domain.parking.ObservableFieldState;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.auto.Vehicle;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.auto.home.AutoHomeViewModel;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.HalykTextField;
import kz.velreno.ui.widget.form.field.HalykTextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.rules.VehicleNumberValidator;

public class ViewAutoHomeBindingImpl extends AutoFieldBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_label has no binding expression of its own, but it is still collected at index 9 so
        // it can be handed to the superclass constructor.
        sViewsWithIds.put(R.id.tv_label, 9);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final RelativeLayout actionLayout;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final EditText inputField;
    @NonNull
    private final BonusSwitch bonusSwitch;
    @NonNull
    private final Button submitButton;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Bits 0x1 to 0x2000 follow slots 0 to 13 as 1 shifted by the slot number (slot 4, the model,
     * is 0x10). 0x8000 and 0x10000 mark model property ids 88 and 120, and 0x20000 is the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ViewAutoHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are collected at indices 0 to 9, including the id-only label at index 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ViewAutoHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 14 is the number of observed slots. bindings[3] becomes the superclass's form field,
        // which the methods below use as halykTextField.
        super(bindingComponent, root, 14, (TextView) bindings[9], (HalykTextField) bindings[3]);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        containerLayout = (LinearLayout) bindings[2];
        containerLayout.setTag(null);
        actionLayout = (RelativeLayout) bindings[4];
        actionLayout.setTag(null);
        labelView = (TextView) bindings[5];
        labelView.setTag(null);
        inputField = (EditText) bindings[6];
        inputField.setTag(null);
        bonusSwitch = (BonusSwitch) bindings[7];
        bonusSwitch.setTag(null);
        submitButton = (Button) bindings[8];
        submitButton.setTag(null);
        // This field is set by the superclass from bindings[3], so its tag can only be cleared
        // after super has returned.
        halykTextField.setTag(null);
        setRootTag(root);
        // The source ids tell onItemClicked which view was tapped: 1 is actionLayout and 2 is
        // submitButton.
        actionClickListener = new IndexedClickListener(this, 1);
        submitClickListener = new IndexedClickListener(this, 2);
        // The first pass must carry the full-refresh bit so the one-time listeners and watchers
        // get attached.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 selects the view model and 68 the vehicle data. Other ids return false.
        if (134 == variableId) {
            setVehicleViewModel((AutoHomeViewModel) value);
        } else if (68 == variableId) {
            setVehicleData((Vehicle) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVehicleData(@Nullable Vehicle data) {
    }

    public void setVehicleViewModel(@Nullable AutoHomeViewModel data) {
        // Slot 4 is registered before the model is stored, so the model's later property
        // notifications reach onChangeVehicleModel. Passing null removes the observer from a
        // previous model.
        updateRegistration(4, data);
        this.autoModel = data;
        synchronized (this) {
            // Bit 0x10 is in every value mask in executeBindings, so a new model rereads every
            // value.
            mDirtyFlags |= 0x00000010L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step lets a change that arrives mid-pass
            // schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }

        // These defaults reach the views unchanged when the model or an observable is null: false,
        // 0 and null.
        boolean vehicleModelLoading = false;
        boolean vehicleModelLoadingHidden = false;
        boolean vehicleModelLoadingVisible = false;
        // The model is read once into a local so the whole pass binds from one instance, even if
        // setVehicleViewModel runs meanwhile.
        AutoHomeViewModel vehicleModel = this.autoModel;
        boolean vehicleModelHistoryVisible = false;
        int vehicleModelGoneVisibility = 0;
        boolean vehicleModelInputEnabled = false;
        String titleTextGet = null;
        VehicleNumberValidator vehicleModelActionButtonState = null;
        Balance balanceGet = null;
        String balanceTextGet = null;
        String errorMessageGet = null;
        boolean vehicleModelIsAmountEmpty = false;
        String vehicleModelVehicleNumberLabelGet = null;
        String vehicleModelPaymentButtonTextGet = null;
        Function0<Unit> vehicleModelNavigateAction = null;
        ObservableFieldState vehicleModelCreateTextWatcher = null;
        FormManager vehicleModelLoadingState = null;
        String vehicleModelAmountInputGet = null;
        String vehicleModelVehicleNumberInputGet = null;
        boolean vehicleModelBannerVisible = false;
        boolean vehicleModelBonusEnabledGet = false;

        // 0x3bfff gathers every bit that any read below tests. If none of them is set, all value
        // reads are skipped.
        if ((dirtyFlags & 0x0003bfffL) != 0) {


            // isAmountEmpty is a plain getter, not an observable. It is reread only on full
            // refresh, when the model changes as a whole (0x10), or when the model notifies
            // property 120 (0x10000).
            if ((dirtyFlags & 0x00030010L) != 0) {

                    if (vehicleModel != null) {
                        // read vehicleModel.isAmountEmpty
                        vehicleModelIsAmountEmpty = vehicleModel.isAmountEmpty();
                    }
            }
            if ((dirtyFlags & 0x00022010L) != 0) {
                    NonNullObservableField<String> vehicleModelVehicleNumberLabel = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.vehicleNumberLabel
                        vehicleModelVehicleNumberLabel = vehicleModel.getVehicleNumberLabel();
                    }
                    // Slot 13 is registered even when the field is null, so the observer leaves a
                    // previous model's label field.
                    updateRegistration(13, vehicleModelVehicleNumberLabel);


                    if (vehicleModelVehicleNumberLabel != null) {
                        // read vehicleModel.vehicleNumberLabel.get()
                        vehicleModelVehicleNumberLabelGet = vehicleModelVehicleNumberLabel.get();
                    }
            }
            // paymentButtonText is also a plain getter. Property 88 on the model (bit 0x8000)
            // rereads it without touching any other value.
            if ((dirtyFlags & 0x00028010L) != 0) {


                    if (vehicleModel != null) {
                        // read vehicleModel.paymentButtonText
                        vehicleModelPaymentButtonTextGet = vehicleModel.getPaymentButtonText();
                    }
            }
            // The title uses slot 0. A change to the title field sets bit 0x1, so this block
            // reruns on that change alone.
            if ((dirtyFlags & 0x00020011L) != 0) {
                    ObservableField<String> titleText = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.title
                        titleText = vehicleModel.getTitle();
                    }
                    // Registration replaces whatever title field slot 0 observed before, so only
                    // the current model's title marks this binding dirty.
                    updateRegistration(0, titleText);


                    if (titleText != null) {
                        // read vehicleModel.title.get()
                        titleTextGet = titleText.get();
                    }
            }
            // These five values have no bit of their own. They follow the model only on full
            // refresh, when a new model is set, or when the model reports a change to all its
            // properties.
            if ((dirtyFlags & 0x00020010L) != 0) {


                    if (vehicleModel != null) {
                        // read vehicleModel.actionButtonState
                        vehicleModelActionButtonState = vehicleModel.getActionButtonState();
                        // read vehicleModel.navigateAction
                        vehicleModelNavigateAction = vehicleModel.getNavigateAction();
                        // read vehicleModel.goneVisibility
                        vehicleModelGoneVisibility = vehicleModel.getGoneVisibility();
                        // read vehicleModel.loadingState
                        vehicleModelLoadingState = vehicleModel.getLoadingState();
                        // read vehicleModel.createTextWatcher()
                        vehicleModelCreateTextWatcher = vehicleModel.createTextWatcher();
                    }
            }
            // historyVisible sits in slot 1. Its value decides only the submit button's gone state
            // further down.
            if ((dirtyFlags & 0x00020012L) != 0) {
                    ObservableBoolean vehicleModelHistoryVisibleObservable = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.historyVisible
                        vehicleModelHistoryVisibleObservable = vehicleModel.getHistoryVisible();
                    }
                    updateRegistration(1, vehicleModelHistoryVisibleObservable);


                    if (vehicleModelHistoryVisibleObservable != null) {
                        // read vehicleModel.historyVisible.get()
                        vehicleModelHistoryVisible = vehicleModelHistoryVisibleObservable.get();
                    }
            }
            // bonusEnabled sits in slot 2. The switch listener also writes to it, which closes the
            // two-way loop.
            if ((dirtyFlags & 0x00020014L) != 0) {
                    ObservableBoolean vehicleModelBonusEnabled = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.bonusEnabled
                        vehicleModelBonusEnabled = vehicleModel.getBonusEnabled();
                    }
                    updateRegistration(2, vehicleModelBonusEnabled);


                    if (vehicleModelBonusEnabled != null) {
                        // read vehicleModel.bonusEnabled.get()
                        vehicleModelBonusEnabledGet = vehicleModelBonusEnabled.get();
                    }
            }
            // amountInput sits in slot 3 and feeds the text of inputField.
            if ((dirtyFlags & 0x00020018L) != 0) {
                    NonNullObservableField<String> vehicleModelAmountInput = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.amountInput
                        vehicleModelAmountInput = vehicleModel.getAmountInput();
                    }
                    updateRegistration(3, vehicleModelAmountInput);


                    if (vehicleModelAmountInput != null) {
                        // read vehicleModel.amountInput.get()
                        vehicleModelAmountInputGet = vehicleModelAmountInput.get();
                    }
            }
            // vehicleNumberInput sits in slot 5 and feeds the text of the form field.
            // vehicleNumberAttrChanged writes back to it.
            if ((dirtyFlags & 0x00020030L) != 0) {
                    NonNullObservableField<String> vehicleModelVehicleNumberInput = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.vehicleNumberInput
                        vehicleModelVehicleNumberInput = vehicleModel.getVehicleNumberInput();
                    }
                    updateRegistration(5, vehicleModelVehicleNumberInput);


                    if (vehicleModelVehicleNumberInput != null) {
                        // read vehicleModel.vehicleNumberInput.get()
                        vehicleModelVehicleNumberInputGet = vehicleModelVehicleNumberInput.get();
                    }
            }
            // inputEnabled sits in slot 6 and decides whether inputField can take focus.
            if ((dirtyFlags & 0x00020050L) != 0) {
                    ObservableBoolean vehicleModelInputEnabledObservable = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.inputEnabled
                        vehicleModelInputEnabledObservable = vehicleModel.getInputEnabled();
                    }
                    updateRegistration(6, vehicleModelInputEnabledObservable);


                    if (vehicleModelInputEnabledObservable != null) {
                        // read vehicleModel.inputEnabled.get()
                        vehicleModelInputEnabled = vehicleModelInputEnabledObservable.get();
                    }
            }
            // balance sits in slot 7 and is passed to the bonus switch as an object.
            if ((dirtyFlags & 0x00020090L) != 0) {
                    NonNullObservableField<Balance> vehicleModelBalance = null;
                    if (vehicleModel != null) {
                        // read vehicleModel.balance
                        vehicleModelBalance = vehicleModel.getBalance();
                    }
                    // With no model or no field the switch receives null.
                    updateRegistration(7, vehicleModelBalance);
                    if (vehicleModelBalance != null) {
                        // read vehicleModel.balance.get()
                        balanceGet = vehicleModelBalance.get();
                    }
            }
            if ((dirtyFlags & 0x00020110L) != 0) {
                    ObservableBoolean vehicleModelLoadingVisibleObservable = null;
                    if (vehicleModel != null) {
                        // read vehicleModel.loadingVisible
                        vehicleModelLoadingVisibleObservable = vehicleModel.getLoadingVisible();
                    }
                    updateRegistration(8, vehicleModelLoadingVisibleObservable);
                    if (vehicleModelLoadingVisibleObservable != null) {
                        // read vehicleModel.loadingVisible.get()
                        vehicleModelLoadingVisible = vehicleModelLoadingVisibleObservable.get();
                    }
                    // labelView receives the negation of the value actionLayout receives. Example:
                    // loadingVisible true gives actionLayout true and labelView false. With no
                    // model both locals start false, so labelView gets true.
                    vehicleModelLoadingHidden = !vehicleModelLoadingVisible;
            }
            // bannerVisible sits in slot 9. Its value is passed to setFocused on the form field,
            // not to any visibility setter.
            if ((dirtyFlags & 0x00020210L) != 0) {
                    ObservableBoolean vehicleModelBannerVisibleObservable = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.bannerVisible
                        vehicleModelBannerVisibleObservable = vehicleModel.getBannerVisible();
                    }
                    updateRegistration(9, vehicleModelBannerVisibleObservable);


                    if (vehicleModelBannerVisibleObservable != null) {
                        // read vehicleModel.bannerVisible.get()
                        vehicleModelBannerVisible = vehicleModelBannerVisibleObservable.get();
                    }
            }
            // The SelectionCounter is observed like the other fields, in slot 10. isActive is only
            // read when bit 0x400, the model bit or full refresh is set.
            if ((dirtyFlags & 0x00020410L) != 0) {
                    SelectionCounter vehicleModelRequestProgress = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.requestProgress
                        vehicleModelRequestProgress = vehicleModel.getRequestProgress();
                    }
                    updateRegistration(10, vehicleModelRequestProgress);


                    if (vehicleModelRequestProgress != null) {
                        // read vehicleModel.requestProgress.isActive
                        vehicleModelLoading = vehicleModelRequestProgress.isActive();
                    }
            }
            // balanceText sits in slot 11 and becomes the text of labelView.
            if ((dirtyFlags & 0x00020810L) != 0) {
                    ObservableField<String> balanceText = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.balanceText
                        balanceText = vehicleModel.getBalanceText();
                    }
                    updateRegistration(11, balanceText);


                    if (balanceText != null) {
                        // read vehicleModel.balanceText.get()
                        balanceTextGet = balanceText.get();
                    }
            }
            // errorMessage sits in slot 12 and feeds the form field's error message.
            if ((dirtyFlags & 0x00021010L) != 0) {
                    NonNullObservableField<String> errorMessage = null;

                    if (vehicleModel != null) {
                        // read vehicleModel.errorMessage
                        errorMessage = vehicleModel.getErrorMessage();
                    }
                    updateRegistration(12, errorMessage);


                    if (errorMessage != null) {
                        // read vehicleModel.errorMessage.get()
                        errorMessageGet = errorMessage.get();
                    }
            }
        }


        // This step depends only on the model bit and full refresh, matching the block above that
        // read these five values.
        if ((dirtyFlags & 0x00020010L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, vehicleModelNavigateAction);
            HalykTextFieldBindings.setForm(this.halykTextField, vehicleModelLoadingState);
            HalykTextFieldBindings.setCustomValidator(this.halykTextField, vehicleModelActionButtonState);
            HalykTextFieldBindings.setTextWatcher(this.halykTextField, vehicleModelCreateTextWatcher);
            HalykTextFieldBindings.setMaxLength(this.halykTextField, vehicleModelGoneVisibility);
        }
        // The app bar title reruns on slot 0 alone, without the other model reads.
        if ((dirtyFlags & 0x00020011L) != 0) {

            CustomAppBarBinder.bindTitle(this.appBar, titleTextGet);
        }
        // Only invalidateAll sets bit 0x20000, so the listeners and watchers are attached once.
        // They read autoModel when they fire, so they still reach a model set later.
        if ((dirtyFlags & 0x00020000L) != 0) {

            ViewGroupBindings.beginDefaultTransition(this.containerLayout, true);
            this.actionLayout.setOnClickListener(this.actionClickListener);
            EditTextBindings.addTextWatcher(this.inputField, true);
            // Every text change in inputField is sent to editTextAttrChanged, which pushes it into
            // amountInput.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, editTextAttrChanged);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusSwitchAttrChanged);
            this.submitButton.setOnClickListener(this.submitClickListener);
            // Text changes in the form field reach vehicleNumberAttrChanged.
            HalykTextFieldBindings.setTextBindingListener(this.halykTextField
        , vehicleNumberAttrChanged);
        }
        // Both visibilities come from the one loadingVisible read, so they always change in the
        // same pass.
        if ((dirtyFlags & 0x00020110L) != 0) {

            ViewBindings.setVisibleIf(this.actionLayout, vehicleModelLoadingVisible);
            ViewBindings.setVisibleIf(this.labelView, vehicleModelLoadingHidden);
        }
        if ((dirtyFlags & 0x00020810L) != 0) {

            // The text of labelView comes from balanceText, while its visibility comes from
            // loadingVisible, so the two depend on different bits.
            TextViewBindingAdapter.setText(this.labelView, balanceTextGet);
        }
        if ((dirtyFlags & 0x00020018L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps the round trip through editTextAttrChanged from setting the same text
            // again.
            TextViewBindingAdapter.setText(this.inputField, vehicleModelAmountInputGet);
        }
        if ((dirtyFlags & 0x00020050L) != 0) {

            // With no model this gets false.
            EditTextBindings.setFocusableAll(this.inputField, vehicleModelInputEnabled);
        }
        if ((dirtyFlags & 0x00020090L) != 0) {

            // The switch receives the Balance object itself, or null.
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, balanceGet);
        }
        if ((dirtyFlags & 0x00020014L) != 0) {

            // The checked state comes from bonusEnabled. bonusSwitchAttrChanged writes the user's
            // toggle back to the same field.
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, vehicleModelBonusEnabledGet);
        }
        if ((dirtyFlags & 0x00020410L) != 0) {

            // The loading state follows requestProgress.isActive. It is false when there is no
            // model or no counter.
            ButtonExtensionsKt.setLoading(this.submitButton, vehicleModelLoading);
        }
        if ((dirtyFlags & 0x00028010L) != 0) {

            // Reruns on model property 88 without the other reads.
            ButtonExtensionsKt.setText(this.submitButton, vehicleModelPaymentButtonTextGet);
        }
        if ((dirtyFlags & 0x00020012L) != 0) {

            // Example: historyVisible true passes true to setGoneIf for the submit button.
            ViewBindings.setGoneIf(this.submitButton, vehicleModelHistoryVisible);
        }
        if ((dirtyFlags & 0x00030010L) != 0) {

            // Example: the model notifies property 120, so only bit 0x10000 is set. The pass then
            // reruns just the isAmountEmpty read and this call.
            ViewBindings.setDisabled(this.submitButton, vehicleModelIsAmountEmpty);
        }
        if ((dirtyFlags & 0x00022010L) != 0) {

            // The hint comes from vehicleNumberLabel in slot 13, read through the form field's own
            // setter.
            this.halykTextField.setHint(vehicleModelVehicleNumberLabelGet);
        }
        if ((dirtyFlags & 0x00020210L) != 0) {

            // bannerVisible is passed as the focused flag of the form field.
            HalykTextFieldBindings.setFocused(this.halykTextField, vehicleModelBannerVisible);
        }
        if ((dirtyFlags & 0x00020030L) != 0) {

            // Paired with vehicleNumberAttrChanged, so text the user types comes back here on the
            // next pass.
            HalykTextFieldBindings.setText(this.halykTextField, vehicleModelVehicleNumberInputGet);
        }
        if ((dirtyFlags & 0x00021010L) != 0) {

            // A null model leaves errorMessageGet null here.
            HalykTextFieldBindings.setErrorMessage(this.halykTextField, errorMessageGet);
        }
    }


    /**
     * Runs on each text change in inputField. The text is read first and then written into the
     * current model's amountInput. That fires slot 3 and schedules a pass that sets the same text
     * back. Nothing is written while no model or no amountInput field exists.
     */
    private InverseBindingListener editTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = EditTextBindings.getTextAndSelectEnd(inputField);
            // localize variables for thread safety
            // vehicleModel
            AutoHomeViewModel vehicleModel = autoModel;
            // vehicleModel != null
            boolean vehicleModelJavaLangObjectNull = false;
            // vehicleModel.getAmountInput
            NonNullObservableField<String> vehicleModelAmountInput = null;
            // vehicleModel.getAmountInput != null
            boolean vehicleModelAmountInputJavaLangObjectNull = false;



            // The model is read fresh from autoModel each time, so this listener, attached only
            // once, still reaches a model set later.
            vehicleModelJavaLangObjectNull = (vehicleModel) != (null);
            if (vehicleModelJavaLangObjectNull) {


                vehicleModelAmountInput = vehicleModel.getAmountInput();

                vehicleModelAmountInputJavaLangObjectNull = (vehicleModelAmountInput) != (null);
                if (vehicleModelAmountInputJavaLangObjectNull) {




                    vehicleModelAmountInput.set(text);
                }
            }
        }
    };
    private InverseBindingListener bonusSwitchAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch state is read before the model is checked. With a model and a
            // bonusEnabled field it becomes the new value, which fires slot 2 and rebinds the
            // checked state.
            boolean checked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            // localize variables for thread safety
            // vehicleModel
            AutoHomeViewModel vehicleModel = autoModel;
            // vehicleModel != null
            boolean vehicleModelJavaLangObjectNull = false;
            // vehicleModel.getBonusEnabled
            ObservableBoolean vehicleModelBonusEnabled = null;
            // vehicleModel.getBonusEnabled != null
            boolean vehicleModelBonusEnabledJavaLangObjectNull = false;



            vehicleModelJavaLangObjectNull = (vehicleModel) != (null);
            if (vehicleModelJavaLangObjectNull) {


                vehicleModelBonusEnabled = vehicleModel.getBonusEnabled();

                vehicleModelBonusEnabledJavaLangObjectNull = (vehicleModelBonusEnabled) != (null);
                if (vehicleModelBonusEnabledJavaLangObjectNull) {




                    vehicleModelBonusEnabled.set(checked);
                }
            }
        }
    };
    private InverseBindingListener vehicleNumberAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text from the form field flows into vehicleNumberInput. That fires slot 5, and the
            // next pass sets it back through setText.
            String text = HalykTextFieldBindings.getText(halykTextField);
            // localize variables for thread safety
            // vehicleModel
            AutoHomeViewModel vehicleModel = autoModel;
            // vehicleModel != null
            boolean vehicleModelJavaLangObjectNull = false;
            // vehicleModel.getVehicleNumberInput
            NonNullObservableField<String> vehicleModelVehicleNumberInput = null;
            // vehicleModel.getVehicleNumberInput != null
            boolean vehicleModelVehicleNumberInputJavaLangObjectNull = false;



            vehicleModelJavaLangObjectNull = (vehicleModel) != (null);
            if (vehicleModelJavaLangObjectNull) {


                vehicleModelVehicleNumberInput = vehicleModel.getVehicleNumberInput();

                vehicleModelVehicleNumberInputJavaLangObjectNull = (vehicleModelVehicleNumberInput) != (null);
                if (vehicleModelVehicleNumberInputJavaLangObjectNull) {




                    vehicleModelVehicleNumberInput.set(text);
                }
            }
        }
    };
    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR drops the individual bits, since 0x20000 alone satisfies
        // every mask in executeBindings.
        synchronized (this) {
            // 0x20000 marks the one-time bindings, so everything is bound again
            mDirtyFlags = 0x00020000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // These slot numbers must stay equal to the ones in the updateRegistration calls of
        // setVehicleViewModel and executeBindings. A mismatch would cast the wrong observable
        // here.
        switch (localFieldId) {
            case 0: {
                return onChangeVehicleModelTitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeVehicleModelHistoryVisible((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeVehicleModelBonusEnabled((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeVehicleModelAmountInput((NonNullObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeVehicleModel((AutoHomeViewModel) object, fieldId);
            }
            case 5: {
                return onChangeVehicleModelVehicleNumberInput((NonNullObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeVehicleModelInputEnabled((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return onChangeVehicleModelBalance((NonNullObservableField<Balance>) object, fieldId);
            }
            case 8: {
                return onChangeVehicleModelLoadingVisible((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return onChangeVehicleModelBannerVisible((ObservableBoolean) object, fieldId);
            }
            case 10: {
                return onChangeVehicleModelRequestProgress((SelectionCounter) object, fieldId);
            }
            case 11: {
                return onChangeVehicleModelBalanceText((ObservableField<String>) object, fieldId);
            }
            case 12: {
                return onChangeVehicleModelErrorMessage((NonNullObservableField<String>) object, fieldId);
            }
            case 13: {
                return onChangeVehicleModelVehicleNumberLabel((NonNullObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVehicleModelTitle(ObservableField<String> vehicleModelTitle
, int fieldId) {
        // BR._all is the id ObservableField and ObservableBoolean use when set is called. Other
        // ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelHistoryVisible(ObservableBoolean vehicleModelHistoryVisible
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelBonusEnabled(ObservableBoolean vehicleModelBonusEnabled
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000004L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelAmountInput(NonNullObservableField<String> vehicleModelAmountInput
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000008L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModel(AutoHomeViewModel vehicleModel, int fieldId) {
        // A whole-model change sets 0x10, which rereads everything. Ids 88 and 120 each set a
        // narrow bit that reruns only the payment button text or only the amount-empty state.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000010L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x00008000L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x00010000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelVehicleNumberInput(NonNullObservableField<String> vehicleModelVehicleNumberInput
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000020L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelInputEnabled(ObservableBoolean vehicleModelInputEnabled
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000040L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelBalance(NonNullObservableField<Balance> vehicleModelBalance
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000080L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelLoadingVisible(ObservableBoolean vehicleModelLoadingVisible
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelBannerVisible(ObservableBoolean vehicleModelBannerVisible
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelRequestProgress(SelectionCounter vehicleModelRequestProgress
, int fieldId) {
        // isActive is reread only after a whole-object notification from the counter.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelBalanceText(ObservableField<String> vehicleModelBalanceText
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelErrorMessage(NonNullObservableField<String> vehicleModelErrorMessage
, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00001000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehicleModelVehicleNumberLabel(NonNullObservableField<String> vehicleModelVehicleNumberLabel
, int fieldId) {
        // This bit drives only the hint of the form field.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00002000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View view) {

        AutoHomeViewModel vehicleModel;
        boolean vehicleModelJavaLangObjectNull;
        // These ids match the ones given to the listeners in the constructor. Any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                vehicleModel = this.autoModel;


                vehicleModelJavaLangObjectNull = (vehicleModel) != (null);
                if (vehicleModelJavaLangObjectNull) {




                    // A tap on actionLayout. It is dropped while no model is set.
                    vehicleModel.onSearchClick();
                }
                break;
            }
            case 2: {
                vehicleModel = this.autoModel;


                vehicleModelJavaLangObjectNull = (vehicleModel) != (null);
                if (vehicleModelJavaLangObjectNull) {




                    // A tap on submitButton. It is dropped while no model is set.
                    vehicleModel.onPayClick();
                }
                break;
            }
        }
    }
}
