/*
 * Connects an insurance form screen to an InsuranceFormViewModel. Views are taken once from a
 * mapped binding array and kept in final fields. The model's observables feed a dirty-bit mask:
 * onFieldChange routes each change to a handler that sets that slot's bit. executeBindings takes
 * the mask, re-reads and re-registers only the dirty observables, and pushes their values into the
 * views. Clicks on seven views come back through IndexedClickListener instances into
 * onItemClicked, which calls view-model actions by source id. Text typed into the phone field is
 * written back to the model by textChangedListener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.BR;
import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * The textField and mViewModel fields used throughout come from the TextFieldBinding superclass.
 * Implementing ClickHandler lets a single onItemClicked method serve all seven click listeners,
 * which are told apart by their source id.
 */
public class InsuranceFormBinding extends TextFieldBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both this and sViewsWithIds are null and are passed to mapBindings, so views are located
     * with no included layouts and no extra id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each view field is cast from a fixed slot of the bindings array in the private constructor;
     * the slot index, not the field name, decides which layout view it holds.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar customAppBar;
    private final UiList driversList;
    private final LinearLayout addDriverButton;
    private final TextView driverNameLabel;
    private final TextView driverNameValue;
    private final TextView driverIinValue;
    private final LinearLayout addVehicleButtonContainer;
    private final TextView vehicleNameLabel;
    private final TextView vehicleNameValue;
    private final TextView vehicleNumberValue;
    private final Button submitButton;
    private final LinearLayout removeVehicleLayout;
    private final ImageView removeVehicleButton;
    private final View vehicleEmptyView;
    private final UiList vehiclesList;
    private final LinearLayout addVehicleContainer;
    private final ImageView addVehicleButton;
    private final View driverEmptyView;
    /**
     * Each listener is an IndexedClickListener that carries a source id from 1 to 7; onItemClicked
     * switches on that id, and executeBindings decides which view gets which listener.
     */
    private final View.OnClickListener driverAddClickListener;
    private final View.OnClickListener driverRemoveClickListener;
    private final View.OnClickListener vehicleRemoveClickListener;
    private final View.OnClickListener driverClickListener;
    private final View.OnClickListener vehicleAddClickListener;
    private final View.OnClickListener removeVehicleClickListener;
    private final View.OnClickListener submitClickListener;
    // Writes the text typed into the text field back to the view model.
    private InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read before the model is checked; if there is no view model or
            // its phone number field is null, the typed text is dropped instead of stored.
            String textfieldTextValue = TextFieldBindings.getText(textField);
            InsuranceFormViewModel viewModel = mViewModel;
            if ((viewModel != null)) {
                ObservableField<String> phoneNumber = viewModel.getPhoneNumber();
                if ((phoneNumber != null)) {
                    phoneNumber.set(textfieldTextValue);
                }
            }
        }
    };
    // One bit per observed field; 0x1000 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Maps 20 views out of root into an array; the private constructor reads every slot from 0 to
     * 19, so the count and those reads must stay in step.
     */
    public InsuranceFormBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private InsuranceFormBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The 12 is the number of observable slots, matching local field ids 0 through 11 used by
        // updateRegistration and onFieldChange. Slot 2 of the array is the text field handed to
        // the superclass.
        super(bindingComponent, root, 12
                , (TextField) bindings[2]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // After each view is taken its tag is cleared, because mapBindings found it through that
        // tag; this repeats for every view below.
        this.coordinatorLayout.setTag(null);
        this.customAppBar = (CustomAppBar) bindings[1];
        this.customAppBar.setTag(null);
        this.driversList = (UiList) bindings[10];
        this.driversList.setTag(null);
        this.addDriverButton = (LinearLayout) bindings[11];
        this.addDriverButton.setTag(null);
        this.driverNameLabel = (TextView) bindings[12];
        this.driverNameLabel.setTag(null);
        this.driverNameValue = (TextView) bindings[13];
        this.driverNameValue.setTag(null);
        this.driverIinValue = (TextView) bindings[14];
        this.driverIinValue.setTag(null);
        this.addVehicleButtonContainer = (LinearLayout) bindings[15];
        this.addVehicleButtonContainer.setTag(null);
        this.vehicleNameLabel = (TextView) bindings[16];
        this.vehicleNameLabel.setTag(null);
        this.vehicleNameValue = (TextView) bindings[17];
        this.vehicleNameValue.setTag(null);
        this.vehicleNumberValue = (TextView) bindings[18];
        this.vehicleNumberValue.setTag(null);
        this.submitButton = (Button) bindings[19];
        this.submitButton.setTag(null);
        this.removeVehicleLayout = (LinearLayout) bindings[3];
        this.removeVehicleLayout.setTag(null);
        this.removeVehicleButton = (ImageView) bindings[4];
        this.removeVehicleButton.setTag(null);
        this.vehicleEmptyView = (View) bindings[5];
        this.vehicleEmptyView.setTag(null);
        this.vehiclesList = (UiList) bindings[6];
        this.vehiclesList.setTag(null);
        this.addVehicleContainer = (LinearLayout) bindings[7];
        this.addVehicleContainer.setTag(null);
        this.addVehicleButton = (ImageView) bindings[8];
        this.addVehicleButton.setTag(null);
        this.driverEmptyView = (View) bindings[9];
        this.driverEmptyView.setTag(null);
        this.textField.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // Source ids here must match the cases in onItemClicked. For example, submitClickListener
        // gets id 7, so a tap on submitButton ends in submitPayment.
        this.driverAddClickListener = new IndexedClickListener(this, 6);
        this.driverRemoveClickListener = new IndexedClickListener(this, 4);
        this.vehicleRemoveClickListener = new IndexedClickListener(this, 2);
        this.driverClickListener = new IndexedClickListener(this, 5);
        this.vehicleAddClickListener = new IndexedClickListener(this, 3);
        this.removeVehicleClickListener = new IndexedClickListener(this, 1);
        this.submitClickListener = new IndexedClickListener(this, 7);
        // Sets the full-rebind bit before the first pass. That pass reads every observable and
        // also attaches the click and text listeners, which are only set under that bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including a lone 0x1000. The flags are read under the
        // same lock the change handlers use to set bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only the id that setViewModel also announces through notifyPropertyChanged is accepted.
        // Any other id returns false and leaves the binding untouched.
        if (134 == variableId) {
            setViewModel((InsuranceFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(final InsuranceFormViewModel ViewModel) {
        // Registers the model as local field 5, so a whole-object change on it reaches
        // onChangeViewModel. A null model clears that slot's registration.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is part of every value mask in executeBindings (0x1021, 0x1420, 0x1820 and
            // the rest) but not the listener mask. Setting it alone makes every value section
            // re-read from the new model while the click listeners stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // localFieldId is the slot used with updateRegistration, and each case casts to the type
        // registered there. A true result makes the base class request a rebind; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrefilledValue((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartDay((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelStartDateText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDriverAddLocked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelValidityOption((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModel((InsuranceFormViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelValidityLabel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeVehiclesList((ObservableField<List<Vehicle>>) object, fieldId);
            case 8 :
                return onChangeViewModelVehicleAddLocked((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelSelectionCounter((SelectionCounter) object, fieldId);
            case 10 :
                return onChangeDriversList((ObservableField<List<Driver>>) object, fieldId);
            case 11 :
                return onChangeViewModelPhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets bit 1 << localFieldId: here field 5 sets 0x20, and field 10 sets 0x400 for
     * the drivers list. Only a whole-object change (BR._all) counts; a notification for a single
     * property id returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(final InsuranceFormViewModel viewModel, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 maps to 0x100, which executeBindings reads back under mask 0x1120 to drive
     * addVehicleButton.
     */
    private boolean onChangeViewModelVehicleAddLocked(final ObservableBoolean vehicleAddLocked,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 maps to 8, read back under mask 0x1028 to drive removeVehicleButton.
     */
    private boolean onChangeViewModelDriverAddLocked(final ObservableBoolean driverAddLocked,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDriversList(final ObservableField<List<Driver>> DriversList,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 maps to 2; mask 0x1022 refreshes driverNameLabel and driverNameValue from
     * getStartDay.
     */
    private boolean onChangeViewModelStartDay(final ObservableField<String> startDay,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartDateText(final ObservableField<String> startDateText,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValidityLabel(final ObservableField<String> validityLabel,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValidityOption(final ObservableField<String> validityOption,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9 maps to 0x200; mask 0x1220 refreshes the submit button's loading state.
     */
    private boolean onChangeViewModelSelectionCounter(final SelectionCounter selectionCounter,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11 maps to 0x800, the bit that makes executeBindings push the phone number back
     * into textField.
     */
    private boolean onChangeViewModelPhoneNumber(final ObservableField<String> phoneNumber,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrefilledValue(final ObservableField<String> prefilledValue,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVehiclesList(final ObservableField<List<Vehicle>> VehiclesList,
            final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change arriving during the pass then
        // sets fresh bits and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works from a single model even if
        // setViewModel runs meanwhile.
        InsuranceFormViewModel viewModel = mViewModel;
        // Each local keeps this default unless its read section runs. Every apply section below
        // uses the same mask as the read section that fills it, so a view is only written with
        // values read in this pass.
        boolean viewModelDriverIinNotNull = false;
        boolean viewModelVehicleNameIsNull = false;
        String viewModelPhoneNumberGet = null;
        List<Vehicle> viewModelVehiclesListGet = null;
        boolean viewModelDriverNameNotNull = false;
        boolean viewModelDriverNameIsNull = false;
        boolean viewModelVehicleNumberNotNull = false;
        Function0<Unit> viewModelNavigationAction = null;
        String viewModelVehicleNumberGet = null;
        boolean viewModelSelectionCounterGet = false;
        boolean viewModelRemoveVehicleVisibleGet = false;
        boolean viewModelVehicleNameNotNull = false;
        boolean viewModelVehiclesListIsEmpty = false;
        List<Driver> viewModelDriversListGet = null;
        String viewModelTitleGet = null;
        String viewModelDriverIinGet = null;
        String viewModelDriverNameGet = null;
        boolean viewModelDriversListIsEmpty = false;
        FormManager viewModelFormManager = null;
        boolean viewModelAddVehicleVisibleGet = false;
        String viewModelVehicleNameGet = null;

        // 0x1fff covers bits 0 through 12, meaning every field bit plus the full-rebind bit.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Example: after setViewModel only 0x20 is set. Since 0x20 & 0x1021 is nonzero, the
            // prefilled value is fetched from the new model and re-registered as local field 0,
            // replacing the old model's field in that slot.
            if ((dirtyFlags & 0x1021L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getPrefilledValue();
                }
                // Registration runs even when the field is null, so slot 0 stops listening to a
                // field the current model no longer supplies.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1022L) != 0) {
                ObservableField<String> viewModelDriverName = null;
                if (viewModel != null) {
                    // read viewModel.driverName
                    viewModelDriverName = viewModel.getStartDay();
                }
                updateRegistration(1, viewModelDriverName);

                if (viewModelDriverName != null) {
                    viewModelDriverNameGet = viewModelDriverName.get();
                }
                // Both flags come from one read, so driverNameLabel and driverNameValue get
                // opposite visibility inputs. A null start day makes the label's flag true and the
                // value's flag false.
                viewModelDriverNameNotNull = viewModelDriverNameGet != null;
                viewModelDriverNameIsNull = viewModelDriverNameGet == null;
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                ObservableField<String> viewModelDriverIin = null;
                if (viewModel != null) {
                    // read viewModel.driverIin
                    viewModelDriverIin = viewModel.getStartDateText();
                }
                updateRegistration(2, viewModelDriverIin);

                if (viewModelDriverIin != null) {
                    viewModelDriverIinGet = viewModelDriverIin.get();
                }
                // A null start-date text binds null text and a false visibility flag for
                // driverIinValue.
                viewModelDriverIinNotNull = viewModelDriverIinGet != null;
            }
            if ((dirtyFlags & 0x1028L) != 0) {
                ObservableBoolean viewModelRemoveVehicleVisible = null;
                if (viewModel != null) {
                    // read viewModel.removeVehicleVisible
                    viewModelRemoveVehicleVisible = viewModel.getDriverAddLocked();
                }
                updateRegistration(3, viewModelRemoveVehicleVisible);

                if (viewModelRemoveVehicleVisible != null) {
                    viewModelRemoveVehicleVisibleGet = viewModelRemoveVehicleVisible.get();
                }
            }
            if ((dirtyFlags & 0x1030L) != 0) {
                ObservableField<String> viewModelVehicleName = null;
                if (viewModel != null) {
                    // read viewModel.vehicleName
                    viewModelVehicleName = viewModel.getValidityOption();
                }
                updateRegistration(4, viewModelVehicleName);

                if (viewModelVehicleName != null) {
                    viewModelVehicleNameGet = viewModelVehicleName.get();
                }
                // As with the driver name, a null validity option gives vehicleNameLabel a true
                // flag and vehicleNameValue a false one.
                viewModelVehicleNameIsNull = viewModelVehicleNameGet == null;
                viewModelVehicleNameNotNull = viewModelVehicleNameGet != null;
            }
            // These two values are not observables and are not registered; they are re-read only
            // when the model or the full-rebind bit changes. With no model both stay null and are
            // bound as null.
            if ((dirtyFlags & 0x1020L) != 0 && viewModel != null) {
                // read viewModel.navigationAction and viewModel.formManager
                viewModelNavigationAction = viewModel.getRetryAction();
                viewModelFormManager = viewModel.getFormValidator();
            }
            if ((dirtyFlags & 0x1060L) != 0) {
                ObservableField<String> viewModelVehicleNumber = null;
                if (viewModel != null) {
                    // read viewModel.vehicleNumber
                    viewModelVehicleNumber = viewModel.getValidityLabel();
                }
                updateRegistration(6, viewModelVehicleNumber);

                if (viewModelVehicleNumber != null) {
                    viewModelVehicleNumberGet = viewModelVehicleNumber.get();
                }
                // Mask 0x1060 is shared by field 6 and the model bit, so a change to the validity
                // label alone redoes only this read and the vehicleNumberValue update.
                viewModelVehicleNumberNotNull = viewModelVehicleNumberGet != null;
            }
            if ((dirtyFlags & 0x10a0L) != 0) {
                ObservableField<List<Vehicle>> viewModelVehiclesList = null;
                if (viewModel != null) {
                    // read viewModel.vehiclesList
                    viewModelVehiclesList = viewModel.getVehicles();
                }
                updateRegistration(7, viewModelVehiclesList);

                if (viewModelVehiclesList != null) {
                    viewModelVehiclesListGet = viewModelVehiclesList.get();
                }
                // For a null list the empty flag keeps its false default, the same value a
                // non-empty list gives. That flag drives vehicleEmptyView in the apply step.
                if (viewModelVehiclesListGet != null) {
                    viewModelVehiclesListIsEmpty = viewModelVehiclesListGet.isEmpty();
                }
            }
            if ((dirtyFlags & 0x1120L) != 0) {
                ObservableBoolean viewModelAddVehicleVisible = null;
                if (viewModel != null) {
                    // read viewModel.addVehicleVisible
                    viewModelAddVehicleVisible = viewModel.getVehicleAddLocked();
                }
                updateRegistration(8, viewModelAddVehicleVisible);

                if (viewModelAddVehicleVisible != null) {
                    viewModelAddVehicleVisibleGet = viewModelAddVehicleVisible.get();
                }
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                SelectionCounter viewModelSelectionCounter = null;
                if (viewModel != null) {
                    // read viewModel.selectionCounter
                    viewModelSelectionCounter = viewModel.getSelectionCounter();
                }
                updateRegistration(9, viewModelSelectionCounter);

                if (viewModelSelectionCounter != null) {
                    // The counter's boolean becomes the loading input for submitButton; with no
                    // model or no counter it stays false.
                    viewModelSelectionCounterGet = viewModelSelectionCounter.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                ObservableField<List<Driver>> viewModelDriversList = null;
                if (viewModel != null) {
                    // read viewModel.driversList
                    viewModelDriversList = viewModel.getDrivers();
                }
                updateRegistration(10, viewModelDriversList);

                if (viewModelDriversList != null) {
                    viewModelDriversListGet = viewModelDriversList.get();
                }
                if (viewModelDriversListGet != null) {
                    // As with vehicles, a null drivers list leaves the empty flag false, and that
                    // flag drives driverEmptyView.
                    viewModelDriversListIsEmpty = viewModelDriversListGet.isEmpty();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> viewModelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                updateRegistration(11, viewModelPhoneNumber);

                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
        }

        // batch finished
        if ((dirtyFlags & 0x1020L) != 0) {
            // The app bar's back press gets the model's retry action and the text field gets its
            // form validator. Both are null when there is no model.
            CustomAppBarBinder.bindOnBackPressed(this.customAppBar, viewModelNavigationAction);
            TextFieldBindings.setForm(this.textField, viewModelFormManager);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            CustomAppBarBinder.bindTitle(this.customAppBar, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // The same model is handed to both list adapters along with each list's own row
            // layout.
            UiListBindingAdapter.setItems(this.driversList, viewModelDriversListGet, R.layout.item_insurance_driver, viewModel);
            ViewBindings.setGoneUnless(this.driverEmptyView, viewModelDriversListIsEmpty);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full rebind, because they are created once and
            // never change. The pairing is: addDriverButton gets 5 (showDriverIinDialog),
            // addVehicleButtonContainer 6 (showValidityPicker), submitButton 7,
            // removeVehicleLayout 1 and removeVehicleButton 2 (both showStartDatePicker), and
            // addVehicleContainer 3 and addVehicleButton 4 (both showVehicleRegDialog).
            this.addDriverButton.setOnClickListener(this.driverClickListener);
            this.addVehicleButtonContainer.setOnClickListener(this.driverAddClickListener);
            this.submitButton.setOnClickListener(this.submitClickListener);
            this.removeVehicleLayout.setOnClickListener(this.removeVehicleClickListener);
            this.removeVehicleButton.setOnClickListener(this.vehicleRemoveClickListener);
            this.addVehicleContainer.setOnClickListener(this.vehicleAddClickListener);
            this.addVehicleButton.setOnClickListener(this.driverRemoveClickListener);
            // An edit goes through this listener into phoneNumber. If the text differs from the
            // stored value, ObservableField notifies local field 11, bit 0x800 is set, and the
            // next pass sends the same text back through setText.
            TextFieldBindings.setTextBindingListener(this.textField, this.textChangedListener);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            // Visibility inputs are applied right after the text, all from the single start-day
            // read earlier in this pass.
            ViewBindings.setVisible(this.driverNameLabel, viewModelDriverNameIsNull);
            TextViewBindingAdapter.setText(this.driverNameValue, viewModelDriverNameGet);
            ViewBindings.setVisible(this.driverNameValue, viewModelDriverNameNotNull);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
            TextViewBindingAdapter.setText(this.driverIinValue, viewModelDriverIinGet);
            ViewBindings.setVisible(this.driverIinValue, viewModelDriverIinNotNull);
        }
        if ((dirtyFlags & 0x1030L) != 0) {
            ViewBindings.setVisible(this.vehicleNameLabel, viewModelVehicleNameIsNull);
            TextViewBindingAdapter.setText(this.vehicleNameValue, viewModelVehicleNameGet);
            ViewBindings.setVisible(this.vehicleNameValue, viewModelVehicleNameNotNull);
        }
        if ((dirtyFlags & 0x1060L) != 0) {
            TextViewBindingAdapter.setText(this.vehicleNumberValue, viewModelVehicleNumberGet);
            ViewBindings.setVisible(this.vehicleNumberValue, viewModelVehicleNumberNotNull);
        }
        if ((dirtyFlags & 0x1220L) != 0) {
            // The submit button's loading state follows the selection counter's boolean.
            ButtonExtensionsKt.setLoading(this.submitButton, viewModelSelectionCounterGet);
        }
        if ((dirtyFlags & 0x1028L) != 0) {
            // removeVehicleButton is driven by getDriverAddLocked, while addVehicleButton below is
            // driven by getVehicleAddLocked.
            ViewBindings.setGoneIf(this.removeVehicleButton, viewModelRemoveVehicleVisibleGet);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            // The empty view's input is written before the vehicle items are handed to the list;
            // both come from the same list read.
            ViewBindings.setGoneUnless(this.vehicleEmptyView, viewModelVehiclesListIsEmpty);
            UiListBindingAdapter.setItems(this.vehiclesList, viewModelVehiclesListGet, R.layout.item_insurance_vehicle, viewModel);
        }
        if ((dirtyFlags & 0x1120L) != 0) {
            ViewBindings.setGoneIf(this.addVehicleButton, viewModelAddVehicleVisibleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // This runs on any change to phoneNumber, including one that started in the text field
            // itself through textChangedListener.
            TextFieldBindings.setText(this.textField, viewModelPhoneNumberGet);
        }
    }

    // callbacks implementations
    @Override
    public final void onItemClicked(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        InsuranceFormViewModel viewModel = mViewModel;

        // sourceId is the index given to each IndexedClickListener in the constructor. Ids 1 and 2
        // both open the start date picker, and ids 3 and 4 both open the vehicle registration
        // dialog. With no model, or an id outside 1 to 7, a click does nothing, and the clicked
        // view argument is never used.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showStartDatePicker();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.showStartDatePicker();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showVehicleRegDialog();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.showVehicleRegDialog();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.showDriverIinDialog();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.showValidityPicker();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    // This is the only action reachable from submitButton, through source id 7.
                    viewModel.submitPayment();
                }
                break;
            }
        }
    }
}
