/*
 * Binds the insurance policy form to an InsuranceFormPresenter. It fills the app bar title and
 * back action, two repeaters with driver and vehicle lists, a phone-number field and a start-date
 * field. It also sets the action button's color and loading state and toggles two add rows. The
 * presenter's eleven observables are registered under local ids 0–10; each change ORs one bit into
 * mDirtyFlags, and executeBindings re-reads and rewrites only the views whose mask matches. Five
 * clickable views feed one onItemClicked switch through IndexedClickListener ids, and the phone
 * field writes edits back to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Serves as the click handler for its own five IndexedClickListener instances.
 */
public class ViewInsuranceHalykFormBindingImpl extends ViewInsuranceHalykFormBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts and no id-only views, so every one of the ten views mapBindings finds
     * carries a binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // writes the first field's text back into the model's phone number
    private InverseBindingListener fieldListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Runs when the field's text changes; a null presenter or a null phoneNumber
                    // field drops the edit. The set fires onChangePhoneNumber (bit 0x400), so the
                    // next pass writes the same text back through setText. Being an instance field
                    // initializer, it exists before the constructor's invalidateAll.
                    String textValue = TextFieldBindings.getText(firstField);
                    {
                        {
                            InsuranceFormPresenter presenterValue = insuranceModel;
                            // model != null
                            boolean modelJavaLangObjectNull = false;
                            // model.phoneNumber.set(textValue)
                            ObservableField<String> modelPhoneNumber = null;

                            modelJavaLangObjectNull = (presenterValue) != (null);
                            if (modelJavaLangObjectNull) {


                                modelPhoneNumber = presenterValue.getPhoneNumber();

                                modelJavaLangObjectNull = (modelPhoneNumber) != (null);
                                if (modelJavaLangObjectNull) {
                                    modelPhoneNumber.set(textValue);
                                }
                            }
                        }
                    }
                }
            };
    /**
     * Views held only by this class; their binding tags are cleared in the constructor.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final RelativeLayout containerFirst;
    private final RelativeLayout containerSecond;
    private final CustomCardView cardView;
    private final Button actionButton;
    /**
     * Bits: 0x1 title, 0x2 vehicle-add flag, 0x4 presenter, 0x8 vehicles, 0x10 button color, 0x20
     * driver-add flag, 0x40 policy-start flag, 0x80 loading state, 0x100 start-date text, 0x200
     * drivers, 0x400 phone number, 0x800 full bind. Starting at -1 keeps hasPendingBindings true
     * until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener's name matches the id it carries, and that id is the case onItemClicked runs;
     * the full-bind block decides which view gets which listener.
     */
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerFive;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerOne;

    /**
     * Finds the ten tagged views, at indices 0–9, and passes them on to the private constructor.
     */
    public ViewInsuranceHalykFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-presenter change (fieldId 0) sets bit 0x4; a notification for any single
     * presenter property returns false and refreshes nothing.
     */
    private boolean onChangeViewModel(InsuranceFormPresenter insuranceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else
            return false;
    }

    /**
     * Each observable handler follows one pattern: fieldId 0 means the value was set, so it ORs
     * the bit for its local id and asks for a rebind; any other fieldId is ignored.
     */
    private boolean onChangeDriverAddEnabled(ObservableBoolean driverAddEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeVehicleAddEnabled(ObservableBoolean vehicleAddEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeButtonColor(ObservableField<Integer> buttonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeDriverList(ObservableField<List<Driver>> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangePolicyStartEnabled(ObservableBoolean policyStartEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangePolicyStartDateText(ObservableField<String> policyStartDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangePhoneNumber(ObservableField<String> phoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else
            return false;
    }

    private boolean onChangeVehicleList(ObservableField<List<Vehicle>> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else
            return false;
    }

    /**
     * Accepts only variable id 134; the cast makes a non-presenter object throw
     * ClassCastException, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((InsuranceFormPresenter) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    /**
     * Registers the presenter under local id 2 and sets bit 0x4, which every read mask includes.
     * The next pass therefore re-reads and re-registers all ten other observables against the new
     * presenter, and a null presenter resets them all to defaults.
     */
    public void setViewModel(@Nullable InsuranceFormPresenter insuranceModel) {
        updateRegistration(2, insuranceModel);
        this.insuranceModel = insuranceModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so changes arriving mid-pass set bits for the next
        // pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables for InsuranceFormPresenter (insuranceModel)
        InsuranceFormPresenter insuranceModel = this.insuranceModel;
        String stringModelTitleTextGet = null;
        String stringModelPolicyStartDateTextGet = null;
        // Variables for InsuranceFormPresenter
        InsuranceFormPresenter modelGetClickListener = null;
        // Variables for FormManager
        FormManager modelGetConsentChecker = null;
        // Variables for ObservableBoolean (modelGetVehicleAddEnabled)
        ObservableBoolean modelGetVehicleAddEnabled = null;
        boolean boolModelGetVehicleAddEnabledGet = false;
        // Variables for ObservableField<List<Vehicle>>
        ObservableField<List<Vehicle>> modelGetVehicles = null;
        List<Vehicle> modelGetVehiclesGet = null;
        // Variables for ObservableField<Integer>
        ObservableField<Integer> modelGetButtonColor = null;
        int modelGetButtonColorGetJavaLangIntegerUnboxed = 0;
        // Variables for Function0<Unit>
        Function0<Unit> modelGetReloadAction = null;
        // Variables for ObservableBoolean (modelGetDriverAddEnabled)
        ObservableBoolean modelGetDriverAddEnabled = null;
        boolean boolModelGetDriverAddEnabledGet = false;
        // Variables for ObservableBoolean (modelGetPolicyStartEnabled)
        ObservableBoolean modelGetPolicyStartEnabled = null;
        boolean boolModelGetPolicyStartEnabledGet = false;
        // Variables for SelectionCounter
        SelectionCounter modelGetLoadingState = null;
        boolean boolModelGetLoadingStateIsActive = false;
        // Variables for ObservableField<String>
        ObservableField<String> modelGetPolicyStartDateText = null;
        // Variables for ObservableField<String>
        ObservableField<String> modelGetTitleText = null;
        // Variables for ObservableField<List<Driver>>
        ObservableField<List<Driver>> modelGetDrivers = null;
        List<Driver> modelGetDriversGet = null;
        // Variables for ObservableField<String>
        ObservableField<String> modelGetPhoneNumber = null;
        String stringModelGetPhoneNumberGet = null;

        // Starts the read phase. Every mask is 0x800 | 0x4 | the observable's own bit; for
        // example, 0x805 means full bind, new presenter or title change. If only the phone number
        // changed, the snapshot is 0x400, and 0x400 & 0xc04 is nonzero, so only the phone block
        // runs.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x805L) != 0) {

                // read model.titleText
                modelGetTitleText = (insuranceModel != null) ? insuranceModel.getTitleText() : null;
                // Re-registers local id 0 against the title field the presenter returns now, so a
                // replaced field is watched and the old one is no longer.
                updateRegistration(0, modelGetTitleText);


                if (modelGetTitleText != null) {
                    // read model.titleText.get()
                    stringModelTitleTextGet = modelGetTitleText.get();
                }
            }
            if ((dirtyFlags & 0x806L) != 0) {

                // read model.vehicleAddEnabled
                modelGetVehicleAddEnabled = (insuranceModel != null) ? insuranceModel.getVehicleAddEnabled() : null;
                updateRegistration(1, modelGetVehicleAddEnabled);


                if (modelGetVehicleAddEnabled != null) {
                    // read model.vehicleAddEnabled.get()
                    boolModelGetVehicleAddEnabledGet = modelGetVehicleAddEnabled.get();
                }
            }
            // Reload action, click listener and consent checker are plain getters read only on a
            // new presenter or a full bind, so later changes to them are not observed here.
            if ((dirtyFlags & 0x804L) != 0) {

                if (insuranceModel != null) {
                    // read model.getReloadAction
                    modelGetReloadAction = insuranceModel.getReloadAction();
                    // read model.getClickListener
                    insuranceModel.getClickListener();
                    // The presenter itself is what setEditTextNotEditable receives below.
                    modelGetClickListener = insuranceModel;
                }

                // read model.getConsentChecker
                modelGetConsentChecker = (insuranceModel != null) ? insuranceModel.getConsentChecker() : null;
            }
            if ((dirtyFlags & 0x80cL) != 0) {

                // read model.vehicles
                modelGetVehicles = (insuranceModel != null) ? insuranceModel.getVehicles() : null;
                updateRegistration(3, modelGetVehicles);


                if (modelGetVehicles != null) {
                    // read model.vehicles.get()
                    modelGetVehiclesGet = modelGetVehicles.get();
                }
            }
            if ((dirtyFlags & 0x814L) != 0) {

                // read model.buttonColor
                modelGetButtonColor = (insuranceModel != null) ? insuranceModel.getButtonColor() : null;
                updateRegistration(4, modelGetButtonColor);


                // A null Integer, or a missing color field, leaves the value at 0; a field holding
                // 7, for example, unboxes to 7 and is passed to setColor.
                if (modelGetButtonColor != null) {
                    // read model.buttonColor.get()
                    modelGetButtonColorGetJavaLangIntegerUnboxed = 0;
                    boolean modelGetButtonColorGetJavaLangIntegerUnboxedJavaLangObjectNull = false;
                    // read model.buttonColor.get()
                    java.lang.Integer modelGetButtonColorGet = modelGetButtonColor.get();

                    modelGetButtonColorGetJavaLangIntegerUnboxedJavaLangObjectNull = (modelGetButtonColorGet) != (null);
                    if (modelGetButtonColorGetJavaLangIntegerUnboxedJavaLangObjectNull) {


                        modelGetButtonColorGetJavaLangIntegerUnboxed = modelGetButtonColorGet;
                    }
                }
            }
            if ((dirtyFlags & 0x824L) != 0) {

                // read model.driverAddEnabled
                modelGetDriverAddEnabled = (insuranceModel != null) ? insuranceModel.getDriverAddEnabled() : null;
                updateRegistration(5, modelGetDriverAddEnabled);


                if (modelGetDriverAddEnabled != null) {
                    // read model.driverAddEnabled.get()
                    boolModelGetDriverAddEnabledGet = modelGetDriverAddEnabled.get();
                }
            }
            if ((dirtyFlags & 0x844L) != 0) {

                // read model.policyStartEnabled
                modelGetPolicyStartEnabled = (insuranceModel != null) ? insuranceModel.getPolicyStartEnabled() : null;
                updateRegistration(6, modelGetPolicyStartEnabled);


                if (modelGetPolicyStartEnabled != null) {
                    // read model.policyStartEnabled.get()
                    boolModelGetPolicyStartEnabledGet = modelGetPolicyStartEnabled.get();
                }
            }
            if ((dirtyFlags & 0x884L) != 0) {

                // read model.loadingState
                modelGetLoadingState = (insuranceModel != null) ? insuranceModel.getLoadingState() : null;
                updateRegistration(7, modelGetLoadingState);


                // Only isActive() is read from the counter; without a counter the button gets
                // false.
                if (modelGetLoadingState != null) {
                    // read model.loadingState.isActive()
                    boolModelGetLoadingStateIsActive = modelGetLoadingState.isActive();
                }
            }
            if ((dirtyFlags & 0x904L) != 0) {

                // read model.getPolicyStartDateText
                modelGetPolicyStartDateText = (insuranceModel != null) ? insuranceModel.getPolicyStartDateText() : null;
                updateRegistration(8, modelGetPolicyStartDateText);


                if (modelGetPolicyStartDateText != null) {
                    // read model.getPolicyStartDateText.get()
                    stringModelPolicyStartDateTextGet = modelGetPolicyStartDateText.get();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                // read model.getDrivers
                modelGetDrivers = (insuranceModel != null) ? insuranceModel.getDrivers() : null;
                updateRegistration(9, modelGetDrivers);


                if (modelGetDrivers != null) {
                    // read model.getDrivers.get()
                    modelGetDriversGet = modelGetDrivers.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                // read model.phoneNumber
                modelGetPhoneNumber = (insuranceModel != null) ? insuranceModel.getPhoneNumber() : null;
                updateRegistration(10, modelGetPhoneNumber);


                if (modelGetPhoneNumber != null) {
                    // read model.phoneNumber.get()
                    stringModelGetPhoneNumberGet = modelGetPhoneNumber.get();
                }
            }
        }
        // On a new presenter or a full bind: the reload action becomes the app bar's back handler,
        // both repeaters get the presenter, and both fields get the consent checker as their form.
        if ((dirtyFlags & 0x804L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, modelGetReloadAction);
            RepeaterBindings.bindViewModel(this.firstRepeater, insuranceModel);
            RepeaterBindings.bindViewModel(this.secondRepeater, insuranceModel);
            TextFieldBindings.setForm(this.firstField, modelGetConsentChecker);
            TextFieldBindings.setForm(this.secondField, modelGetConsentChecker);
            TextFieldBindings.setEditTextNotEditable(this.secondField, modelGetClickListener);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            CustomAppBarBinder.bindTitle(this.appBar, stringModelTitleTextGet);
        }
        // Full bind only: attaches the listeners once. containerFirst gets id 1 (addVehicle),
        // containerSecond id 2 (addDriver), cardView id 3 and secondField id 4 (openDatePicker),
        // and actionButton id 5 (submitPolicy); firstField gets the inverse text listener.
        if ((dirtyFlags & 0x800L) != 0) {

            this.containerFirst.setOnClickListener(clickListenerOne);
            this.containerSecond.setOnClickListener(clickListenerTwo);
            this.cardView.setOnClickListener(clickListenerThree);
            this.actionButton.setOnClickListener(clickListenerFive);
            TextFieldBindings.setTextBindingListener(firstField, fieldListener);
            this.secondField.setOnClickListener(clickListenerFour);
        }
        // The vehicle-add flag goes to setGoneIf for containerFirst, and the driver-add flag to
        // setGoneIf for containerSecond.
        if ((dirtyFlags & 0x806L) != 0) {

            ViewBindings.setGoneIf(this.containerFirst, boolModelGetVehicleAddEnabledGet);
        }
        if ((dirtyFlags & 0x824L) != 0) {

            ViewBindings.setGoneIf(this.containerSecond, boolModelGetDriverAddEnabledGet);
        }
        if ((dirtyFlags & 0x814L) != 0) {

            ButtonExtensionsKt.setColor(this.actionButton, modelGetButtonColorGetJavaLangIntegerUnboxed);
        }
        if ((dirtyFlags & 0x884L) != 0) {

            ButtonExtensionsKt.setLoading(this.actionButton, boolModelGetLoadingStateIsActive);
        }
        // Drivers fill firstRepeater (bindings[5]), and vehicles fill secondRepeater
        // (bindings[3]).
        if ((dirtyFlags & 0xa04L) != 0) {

            RepeaterBindings.bindItems(this.firstRepeater, modelGetDriversGet);
        }
        if ((dirtyFlags & 0x80cL) != 0) {

            RepeaterBindings.bindItems(this.secondRepeater, modelGetVehiclesGet);
        }
        // Writing the phone number here and reading it back in fieldListener makes the first field
        // two-way.
        if ((dirtyFlags & 0xc04L) != 0) {

            TextFieldBindings.setText(this.firstField, stringModelGetPhoneNumberGet);
        }
        // The policy-start flag drives the start-date field's focus state, while its text arrives
        // separately under bit 0x100.
        if ((dirtyFlags & 0x844L) != 0) {

            TextFieldBindings.setFocused(this.secondField, boolModelGetPolicyStartEnabledGet);
        }
        if ((dirtyFlags & 0x904L) != 0) {

            TextFieldBindings.setText(this.secondField, stringModelPolicyStartDateTextGet);
        }
    }

    /**
     * True while any bit is pending, including the initial -1.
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

    /**
     * Assigns 0x800 rather than ORing it, because every block in executeBindings includes that
     * bit, so it alone forces a complete pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Handles all five listener ids: ids 3 and 4 both open the date picker, and any click with no
     * presenter set does nothing.
     */
    @Override
    public final void onItemClicked(int callbackArg_0, android.view.View callbackArg_1) {
        switch (callbackArg_0) {
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (insuranceModel) != (null);
                if (modelJavaLangObjectNull) {


                    // model.openDatePicker()
                    insuranceModel.openDatePicker();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (insuranceModel) != (null);
                if (modelJavaLangObjectNull) {


                    // model.addDriver()
                    insuranceModel.addDriver();
                }
                break;
            }
            case 5: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (insuranceModel) != (null);
                if (modelJavaLangObjectNull) {


                    // model.submitPolicy()
                    insuranceModel.submitPolicy();
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (insuranceModel) != (null);
                if (modelJavaLangObjectNull) {


                    // model.openDatePicker()
                    insuranceModel.openDatePicker();
                }
                break;
            }
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (insuranceModel) != (null);
                if (modelJavaLangObjectNull) {


                    // model.addVehicle()
                    insuranceModel.addVehicle();
                }
                break;
            }
        }
    }

    /**
     * Dispatches by the local id given to updateRegistration; each cast relies on the object type
     * registered under that id in executeBindings or setViewModel.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVehicleAddEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModel((InsuranceFormPresenter) object, fieldId);
            case 3:
                return onChangeVehicleList((ObservableField<List<Vehicle>>) object, fieldId);
            case 4:
                return onChangeButtonColor((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeDriverAddEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangePolicyStartEnabled((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 8:
                return onChangePolicyStartDateText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeDriverList((ObservableField<List<Driver>>) object, fieldId);
            case 10:
                return onChangePhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * 11 local observable ids match the cases in onFieldChange. bindings[5] and [3] become the
     * superclass's first and second repeaters, and [2] and [8] its first and second text fields.
     */
    private ViewInsuranceHalykFormBindingImpl(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
                , (kz.velreno.ui.widget.repeater.Repeater) bindings[5]
                , (kz.velreno.ui.widget.repeater.Repeater) bindings[3]
                , (kz.velreno.ui.widget.form.field.TextField) bindings[2]
                , (kz.velreno.ui.widget.form.field.TextField) bindings[8]
        );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.containerFirst = (android.widget.RelativeLayout) bindings[4];
        this.containerFirst.setTag(null);
        this.containerSecond = (android.widget.RelativeLayout) bindings[6];
        this.containerSecond.setTag(null);
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[7];
        this.cardView.setTag(null);
        this.actionButton = (kz.velreno.ui.widget.buttons.Button) bindings[9];
        this.actionButton.setTag(null);
        // The superclass's views have their binding tags cleared too, as for the views held here.
        this.firstRepeater.setTag(null);
        this.secondRepeater.setTag(null);
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        clickListenerFour = new kz.velreno.binding.callback.IndexedClickListener(this, 4);
        clickListenerTwo = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        clickListenerFive = new kz.velreno.binding.callback.IndexedClickListener(this, 5);
        clickListenerThree = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        clickListenerOne = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // Schedules the first full bind; fieldListener is already set because instance field
        // initializers run right after the super call.
        invalidateAll();
    }

}
