/*
 * Binds the employee form layout to an EmployeeFormViewModel in both directions. Model fields flow
 * into six Select fields, a name TextField, a switch, two images, a loading indicator, an action
 * layout, a save button and a loading view. The InverseBindingListener fields write user edits
 * back into the model, and clicks return through onItemClicked. Each of 22 registration slots owns
 * dirty bit 1 << slot, and 0x400000 means refresh all. executeBindings also sets bits 0x800000 to
 * 0x10000000 in its local copy to record how three visibility flags came out.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.TitledOption;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.management.employeeform.EmployeeFormViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.Validator;
import kz.velreno.ui.widget.validation.rules.RequiredValidator;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Acts as the click handler for its own two IndexedClickListener instances.
 */
public class ActivityEmployeeFormBindingImpl extends EmployeeFormBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Cached back handler, reused across rebinds and re-pointed at whichever model is bound.
     */
    private ResetCallback resetCallback;
    /**
     * Runs when the primary select's value changes: it reads the selected option and stores it in
     * the model's selectedBranch.
     */
    private InverseBindingListener dSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectPrimary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            // An edit made while no model is bound, or while the target field is null, is dropped.
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedBranch = form.getSelectedBranch();

                formJavaLangObjectNull = (selectedBranch) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedBranch.set(selectOption);
                }
            }
        }
    };
    /**
     * The secondary select writes into the same selectedBranch field as the primary one, so a pick
     * in either select replaces the shared value.
     */
    private InverseBindingListener eSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectSecondary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedBranch = form.getSelectedBranch();

                formJavaLangObjectNull = (selectedBranch) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedBranch.set(selectOption);
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into serviceSectionEnabled. That field also gates three
     * combined visibilities in executeBindings, so flipping the switch can show or hide those
     * selects on the next pass.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            boolean switchValue = ActivityEmployeeFormBindingImpl.this.switchView.isChecked();

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableBoolean visible = form.getServiceSectionEnabled();

                formJavaLangObjectNull = (visible) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    visible.set(switchValue);
                }
            }
        }
    };
    /**
     * Name field text goes into searchQuery. Setting it raises bit 0x100000, so the next pass
     * hands the same text back to TextFieldBindings.setText.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            String textFieldValue = TextFieldBindings.getText(ActivityEmployeeFormBindingImpl.this.nameField);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<String> name = form.getSearchQuery();

                formJavaLangObjectNull = (name) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    name.set(textFieldValue);
                }
            }
        }
    };
    /**
     * The tertiary select writes its choice into selectedRole.
     */
    private InverseBindingListener gSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectTertiary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedCheck = form.getSelectedRole();

                formJavaLangObjectNull = (selectedCheck) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedCheck.set(selectOption);
                }
            }
        }
    };
    /**
     * The quaternary select writes its choice into selectedServiceItem.
     */
    private InverseBindingListener iSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectQuaternary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedTitledOption = form.getSelectedServiceItem();

                formJavaLangObjectNull = (selectedTitledOption) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedTitledOption.set(selectOption);
                }
            }
        }
    };
    /**
     * The quinary select writes its choice into selectedServiceType.
     */
    private InverseBindingListener jSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectQuinary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedChoice = form.getSelectedServiceType();

                formJavaLangObjectNull = (selectedChoice) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedChoice.set(selectOption);
                }
            }
        }
    };
    /**
     * The senary select writes its choice into selectedService.
     */
    private InverseBindingListener kSelectListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //        inverse binding code
            TitledOption selectOption = SelectBindings.getSelectedOption(ActivityEmployeeFormBindingImpl.this.selectSenary);

            //        checking if bound data exists
            EmployeeFormViewModel form = ActivityEmployeeFormBindingImpl.this.employeeForm;
            if (form != null) {
                boolean formJavaLangObjectNull = false;

                //        read observable field
                ObservableField<TitledOption> selectedCheckbox = form.getSelectedService();

                formJavaLangObjectNull = (selectedCheckbox) != (null);
                if (formJavaLangObjectNull) {

                    //        update the observable
                    selectedCheckbox.set(selectOption);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x200000 belong to slots 0 to 21 in onFieldChange order, and 0x400000 is full
     * refresh. Every bit is set until the constructor's invalidateAll assigns 0x400000.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final Button saveButton;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final ImageView leftImage;
    @NonNull
    private final ImageView rightImage;
    @NonNull
    private final LoadingIndicator loadingIndicator;
    @NonNull
    private final LinearLayout actionLayout;
    @NonNull
    private final SwitchCompat switchView;
    @NonNull
    private final View.OnClickListener layoutClickListener;
    @NonNull
    private final View.OnClickListener saveClickListener;

    public ActivityEmployeeFormBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The os array holds 16 views, indices 0 to 15, and there are no includes and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ActivityEmployeeFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            Object[] os) {
        // 22 is the number of observable registration slots, matching cases 0 to 21 of
        // onFieldChange.
        super(bindingComponent, root, 22
                , (Select) os[7]
                , (Select) os[11]
                , (TextField) os[2]
                , (Select) os[6]
                , (CoordinatorLayout) os[0]
                , (Select) os[13]
                , (Select) os[10]
                , (Select) os[12]
        );
        this.selectPrimary.setTag(null);
        this.selectSecondary.setTag(null);
        this.appBar = (CustomAppBar) os[1];
        this.appBar.setTag(null);
        this.saveButton = (Button) os[14];
        this.saveButton.setTag(null);
        this.loadingView = (LoadingView) os[15];
        this.loadingView.setTag(null);
        this.leftImage = (ImageView) os[3];
        this.leftImage.setTag(null);
        this.rightImage = (ImageView) os[4];
        this.rightImage.setTag(null);
        this.loadingIndicator = (LoadingIndicator) os[5];
        this.loadingIndicator.setTag(null);
        this.actionLayout = (LinearLayout) os[8];
        this.actionLayout.setTag(null);
        this.switchView = (SwitchCompat) os[9];
        this.switchView.setTag(null);
        this.nameField.setTag(null);
        this.selectTertiary.setTag(null);
        this.formLayout.setTag(null);
        this.selectQuaternary.setTag(null);
        this.selectQuinary.setTag(null);
        this.selectSenary.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 match the cases in onItemClicked: 1 toggles the service section and 2
        // submits.
        this.layoutClickListener = new IndexedClickListener(this, 1);
        this.saveClickListener = new IndexedClickListener(this, 2);
        // Sets only the full-refresh bit, so the first pass reads every field, attaches every
        // listener and fills every view.
        this.invalidateAll();
    }

    /**
     * The model itself is slot 2, bit 0x4. Every field mask in executeBindings includes 0x4, so a
     * change reported with id 0 re-reads all fields.
     */
    private boolean onViewModelChanged(EmployeeFormViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19, bit 0x80000: feeds the option list of both the primary and the secondary select.
     */
    private boolean onBranchOptionsChanged(ObservableField<List<TitledOption>> branchOptions,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: controls whether the primary select is shown.
     */
    private boolean onBranchSelectorVisibleChanged(ObservableBoolean branchSelectorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: its value shows or hides the loading indicator.
     */
    private boolean onSearchStateChanged(SelectionCounter searchState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: its value drives both the save button's loading state and the loading
     * view.
     */
    private boolean onViewStateChanged(SelectionCounter viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20, bit 0x100000: the text shown in the name field.
     */
    private boolean onSearchQueryChanged(ObservableField<String> searchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000: sets the switch and quinary visibility. It is also part of the
     * 0x444004, 0x442004 and 0x440005 masks, so it recomputes the three combined visibilities.
     */
    private boolean onServiceSectionEnabledChanged(ObservableBoolean serviceSectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: the selection shown in both branch selects.
     */
    private boolean onSelectedBranchChanged(ObservableField<TitledOption> selectedBranch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21, bit 0x200000: the tertiary select's selection.
     */
    private boolean onSelectedRoleChanged(ObservableField<TitledOption> selectedRole, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: the senary select's selection.
     */
    private boolean onSelectedServiceChanged(ObservableField<TitledOption> selectedService,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: the quaternary select's selection.
     */
    private boolean onSelectedServiceItemChanged(ObservableField<TitledOption> selectedServiceItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000: the quinary select's selection.
     */
    private boolean onSelectedServiceTypeChanged(ObservableField<TitledOption> selectedServiceType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17, bit 0x20000: the quaternary select's label.
     */
    private boolean onServiceItemLabelChanged(ObservableField<String> serviceItemLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000: the quaternary select's options.
     */
    private boolean onServiceItemsChanged(ObservableField<List<TitledOption>> serviceItems,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000: the quinary select's options.
     */
    private boolean onTypeOptionsChanged(ObservableField<List<TitledOption>> typeOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the senary select's options.
     */
    private boolean onServicesChanged(ObservableField<List<TitledOption>> services,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000: secondary visibility, which is combined with the switch state.
     */
    private boolean onAllServicesVisibleChanged(ObservableBoolean allServicesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: whether the action layout is shown.
     */
    private boolean onServicesVisibleChanged(ObservableBoolean servicesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, bit 0x1: quaternary visibility, which is combined with the switch state.
     */
    private boolean onServiceItemsVisibleChanged(ObservableBoolean serviceItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, bit 0x4000: senary visibility, which is combined with the switch state.
     */
    private boolean onServiceEnabledChanged(ObservableBoolean serviceEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: whether the left image is shown.
     */
    private boolean onUserFoundChanged(ObservableBoolean userFound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: whether the right image is shown.
     */
    private boolean onUserNotFoundChanged(ObservableBoolean userNotFound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setEmployeeForm((EmployeeFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmployeeForm(@Nullable EmployeeFormViewModel EmployeeForm) {
        // Moves slot 2 to the new model first. Bit 0x4 then re-reads every field and rebinds every
        // view, but listener wiring is skipped because it needs 0x400000.
        updateRegistration(2, EmployeeForm);
        this.employeeForm = EmployeeForm;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bits under the lock means changes that arrive mid-bind set fresh bits
            // for a later pass.
            this.dirtyFlags = 0;
        }
        EmployeeFormViewModel form = this.employeeForm;
        boolean secondaryVisibility = false;
        boolean senaryVisibility = false;
        boolean rightImageVisible = false;
        List<TitledOption> senaryOptions = null;
        List<TitledOption> branchOptions = null;
        ResetCallback formResetCallback = null;
        Validator secondaryValidator = null;
        boolean quaternaryVisibility = false;
        Validator senaryValidator = null;
        TitledOption quinarySelection = null;
        ObservableBoolean switchChecked = null;
        List<TitledOption> tertiaryOptions = null;
        List<TitledOption> quinaryOptions = null;
        String nameText = null;
        TitledOption branchSelection = null;
        Validator quinaryValidator = null;
        boolean primaryVisible = false;
        TitledOption quaternarySelection = null;
        Validator primaryValidator = null;
        TitledOption senarySelection = null;
        TitledOption tertiarySelection = null;
        FormManager formManager = null;
        boolean saving = false;
        List<TitledOption> quaternaryOptions = null;
        boolean actionVisible = false;
        String quaternaryLabel = null;
        boolean loading = false;
        boolean leftImageVisible = false;
        boolean switchCheckedValue = false;

        // 0x7fffff covers all 22 slot bits plus full refresh; without any of them no model field
        // is read.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Validators, the FormManager, role options and the back handler are read from the
            // model without being observed. They refresh only on a model swap or full refresh and
            // stay null when no model is bound.
            if (((dirtyFlags & 0x400004L) != 0) && ((form) != (null))) {
                quinaryValidator = form.getRoleValidator();
                formManager = form.getFieldErrorHelper();
                primaryValidator = form.getBranchSelectorValidator();
                senaryValidator = form.getServiceValidator();
                ResetCallback callback = this.resetCallback;
                if (callback == null) {
                    callback = new ResetCallback();
                    this.resetCallback = callback;
                }
                // The model is non-null here, so bindViewModel returns the cached callback, now
                // pointing at this model.
                formResetCallback = callback.bindViewModel(form);
                secondaryValidator = form.getBranchValidator();
                tertiaryOptions = form.getRoleOptions();
            }

            // The mask includes 0x40000 as well as bit 0x1, so quaternary visibility is also
            // recomputed when the switch changes.
            if ((dirtyFlags & 0x440005L) != 0) {
                ObservableBoolean quaternaryVisibilityField;
                if (form != null) {
                    quaternaryVisibilityField = form.getServiceItemsVisible();
                } else {
                    quaternaryVisibilityField = null;
                }
                // Keeps slot 0 watching the field of the model now bound.
                updateRegistration(0, quaternaryVisibilityField);

                if (quaternaryVisibilityField != null) {
                    quaternaryVisibility = quaternaryVisibilityField.get();
                }
                // Records the result in the local flags: 0x10000000 for true and 0x8000000 for
                // false. A true bit later makes the switch state be read if this pass skipped it.
                if ((dirtyFlags & 0x440005L) != 0) {
                    if (quaternaryVisibility) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x400006L) != 0) {
                ObservableField<TitledOption> quaternarySelectionField;
                if (form != null) {
                    quaternarySelectionField = form.getSelectedServiceItem();
                } else {
                    quaternarySelectionField = null;
                }
                updateRegistration(1, quaternarySelectionField);

                if (quaternarySelectionField != null) {
                    quaternarySelection = quaternarySelectionField.get();
                }
            }

            // userFound controls the left image.
            if ((dirtyFlags & 0x40000cL) != 0) {
                ObservableBoolean leftImageVisibility;
                if (form != null) {
                    leftImageVisibility = form.getUserFound();
                } else {
                    leftImageVisibility = null;
                }
                updateRegistration(3, leftImageVisibility);

                if (leftImageVisibility != null) {
                    leftImageVisible = leftImageVisibility.get();
                }
            }

            if ((dirtyFlags & 0x400014L) != 0) {
                ObservableField<List<TitledOption>> senaryOptionsField;
                if (form != null) {
                    senaryOptionsField = form.getServices();
                } else {
                    senaryOptionsField = null;
                }
                updateRegistration(4, senaryOptionsField);

                if (senaryOptionsField != null) {
                    senaryOptions = senaryOptionsField.get();
                }
            }

            // searchState's get() value shows or hides the loading indicator.
            if ((dirtyFlags & 0x400024L) != 0) {
                SelectionCounter loadingState;
                if (form != null) {
                    loadingState = form.getSearchState();
                } else {
                    loadingState = null;
                }
                updateRegistration(5, loadingState);

                if (loadingState != null) {
                    loading = loadingState.get();
                }
            }

            if ((dirtyFlags & 0x400044L) != 0) {
                ObservableField<TitledOption> selectedBranch;
                if (form != null) {
                    selectedBranch = form.getSelectedBranch();
                } else {
                    selectedBranch = null;
                }
                updateRegistration(6, selectedBranch);

                if (selectedBranch != null) {
                    branchSelection = selectedBranch.get();
                }
            }

            if ((dirtyFlags & 0x400084L) != 0) {
                ObservableBoolean primaryVisibility;
                if (form != null) {
                    primaryVisibility = form.getBranchSelectorVisible();
                } else {
                    primaryVisibility = null;
                }
                updateRegistration(7, primaryVisibility);

                if (primaryVisibility != null) {
                    primaryVisible = primaryVisibility.get();
                }
            }

            if ((dirtyFlags & 0x400104L) != 0) {
                ObservableBoolean rightImageVisibility;
                if (form != null) {
                    rightImageVisibility = form.getUserNotFound();
                } else {
                    rightImageVisibility = null;
                }
                updateRegistration(8, rightImageVisibility);

                if (rightImageVisibility != null) {
                    rightImageVisible = rightImageVisibility.get();
                }
            }

            // Read through the public viewState field rather than a getter; one value feeds both
            // saving indicators.
            if ((dirtyFlags & 0x400204L) != 0) {
                SelectionCounter formSaving;
                if (form != null) {
                    formSaving = form.viewState;
                } else {
                    formSaving = null;
                }
                updateRegistration(9, formSaving);

                if (formSaving != null) {
                    saving = formSaving.get();
                }
            }

            // servicesVisible controls the action layout.
            if ((dirtyFlags & 0x400404L) != 0) {
                ObservableBoolean actionVisibility;
                if (form != null) {
                    actionVisibility = form.getServicesVisible();
                } else {
                    actionVisibility = null;
                }
                updateRegistration(10, actionVisibility);

                if (actionVisibility != null) {
                    actionVisible = actionVisibility.get();
                }
            }

            if ((dirtyFlags & 0x400804L) != 0) {
                ObservableField<TitledOption> senarySelectionField;
                if (form != null) {
                    senarySelectionField = form.getSelectedService();
                } else {
                    senarySelectionField = null;
                }
                updateRegistration(11, senarySelectionField);

                if (senarySelectionField != null) {
                    senarySelection = senarySelectionField.get();
                }
            }

            if ((dirtyFlags & 0x401004L) != 0) {
                ObservableField<List<TitledOption>> quinaryOptionsField;
                if (form != null) {
                    quinaryOptionsField = form.getTypeOptions();
                } else {
                    quinaryOptionsField = null;
                }
                updateRegistration(12, quinaryOptionsField);

                if (quinaryOptionsField != null) {
                    quinaryOptions = quinaryOptionsField.get();
                }
            }

            // Records the result as 0x4000000 for true or 0x2000000 for false.
            if ((dirtyFlags & 0x442004L) != 0) {
                ObservableBoolean secondaryVisibilityField;
                if (form != null) {
                    secondaryVisibilityField = form.getAllServicesVisible();
                } else {
                    secondaryVisibilityField = null;
                }
                updateRegistration(13, secondaryVisibilityField);

                if (secondaryVisibilityField != null) {
                    secondaryVisibility = secondaryVisibilityField.get();
                }
                if ((dirtyFlags & 0x442004L) != 0) {
                    if (secondaryVisibility) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }

            // Records the result as 0x1000000 for true or 0x800000 for false.
            if ((dirtyFlags & 0x444004L) != 0) {
                ObservableBoolean senaryVisibilityField;
                if (form != null) {
                    senaryVisibilityField = form.getServiceEnabled();
                } else {
                    senaryVisibilityField = null;
                }
                updateRegistration(14, senaryVisibilityField);

                if (senaryVisibilityField != null) {
                    senaryVisibility = senaryVisibilityField.get();
                }
                if ((dirtyFlags & 0x444004L) != 0) {
                    if (senaryVisibility) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }

            if ((dirtyFlags & 0x408004L) != 0) {
                ObservableField<TitledOption> quinarySelectionField;
                if (form != null) {
                    quinarySelectionField = form.getSelectedServiceType();
                } else {
                    quinarySelectionField = null;
                }
                updateRegistration(15, quinarySelectionField);

                if (quinarySelectionField != null) {
                    quinarySelection = quinarySelectionField.get();
                }
            }

            if ((dirtyFlags & 0x410004L) != 0) {
                ObservableField<List<TitledOption>> quaternaryOptionsField;
                if (form != null) {
                    quaternaryOptionsField = form.getServiceItems();
                } else {
                    quaternaryOptionsField = null;
                }
                updateRegistration(16, quaternaryOptionsField);

                if (quaternaryOptionsField != null) {
                    quaternaryOptions = quaternaryOptionsField.get();
                }
            }

            if ((dirtyFlags & 0x420004L) != 0) {
                ObservableField<String> quaternaryLabelField;
                if (form != null) {
                    quaternaryLabelField = form.getServiceItemLabel();
                } else {
                    quaternaryLabelField = null;
                }
                updateRegistration(17, quaternaryLabelField);

                if (quaternaryLabelField != null) {
                    quaternaryLabel = quaternaryLabelField.get();
                }
            }

            // The switch state is read here only when slot 18, the model or full refresh is dirty;
            // the block after this loop covers the other cases.
            if ((dirtyFlags & 0x440004L) != 0) {
                if (form != null) {
                    switchChecked = form.getServiceSectionEnabled();
                } else {
                    switchChecked = null;
                }
                updateRegistration(18, switchChecked);

                if (switchChecked != null) {
                    switchCheckedValue = switchChecked.get();
                }
            }

            if ((dirtyFlags & 0x480004L) != 0) {
                ObservableField<List<TitledOption>> branchOptionsField;
                if (form != null) {
                    branchOptionsField = form.getBranchOptions();
                } else {
                    branchOptionsField = null;
                }
                updateRegistration(19, branchOptionsField);

                if (branchOptionsField != null) {
                    branchOptions = branchOptionsField.get();
                }
            }

            if ((dirtyFlags & 0x500004L) != 0) {
                ObservableField<String> name;
                if (form != null) {
                    name = form.getSearchQuery();
                } else {
                    name = null;
                }
                updateRegistration(20, name);

                if (name != null) {
                    nameText = name.get();
                }
            }

            if ((dirtyFlags & 0x600004L) != 0) {
                ObservableField<TitledOption> tertiarySelectionField;
                if (form != null) {
                    tertiarySelectionField = form.getSelectedRole();
                } else {
                    tertiarySelectionField = null;
                }
                updateRegistration(21, tertiarySelectionField);

                if (tertiarySelectionField != null) {
                    tertiarySelection = tertiarySelectionField.get();
                }
            }
        }
        // batch finished

        // the switch state is needed again when one of the visibility flags above is true
        if ((dirtyFlags & 0x15000000L) != 0) {

            // Example: only allServicesVisible changed, to true, so flags are 0x2000. That fails
            // 0x440004 above, so switchCheckedValue would still be false, but 0x4000000 was set at
            // the secondary step, so this reads the real switch state.
            if (form != null) {
                switchChecked = form.getServiceSectionEnabled();
            }
            // Re-registers slot 18 so the switch field stays watched.
            updateRegistration(18, switchChecked);

            if (switchChecked != null) {
                switchCheckedValue = switchChecked.get();
            }
        }
        // batch finished

        boolean senaryVisible = false;
        // Senary visibility is serviceEnabled and the switch together. For example, serviceEnabled
        // true with the switch off gives false, and the select is hidden.
        if ((dirtyFlags & 0x444004L) != 0) {
            if (senaryVisibility) {
                senaryVisible = switchCheckedValue;
            } else {
                senaryVisible = false;
            }
        }

        boolean secondaryVisible = false;
        // Secondary visibility is allServicesVisible and the switch together; if either is false
        // the select is hidden.
        if ((dirtyFlags & 0x442004L) != 0) {
            if (secondaryVisibility) {
                secondaryVisible = switchCheckedValue;
            } else {
                secondaryVisible = false;
            }
        }

        boolean quaternaryVisible = false;
        // Quaternary visibility is serviceItemsVisible and the switch together. For example,
        // serviceItemsVisible true and the switch on gives true.
        if ((dirtyFlags & 0x440005L) != 0) {
            if (quaternaryVisibility) {
                quaternaryVisible = switchCheckedValue;
            } else {
                quaternaryVisible = false;
            }
        }

        // Runs only on a model swap or full refresh. It hands the model's FormManager to the name
        // field and five of the selects and installs their validators.
        if ((dirtyFlags & 0x400004L) != 0) {
            SelectBindings.setForm(selectPrimary, formManager);
            SelectBindings.setCustomValidator(selectPrimary, primaryValidator);
            SelectBindings.setForm(selectSecondary, formManager);
            SelectBindings.setCustomValidator(selectSecondary, secondaryValidator);
            // A back press calls onBackClicked through ResetCallback; with no model the handler is
            // null.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, formResetCallback);
            TextFieldBindings.setForm(nameField, formManager);
            SelectBindings.setForm(selectTertiary, formManager);
            SelectBindings.setOptions(selectTertiary, tertiaryOptions);
            // The tertiary select gets a new RequiredValidator on each run of this block instead
            // of a validator from the model.
            SelectBindings.setCustomValidator(selectTertiary, new RequiredValidator());
            SelectBindings.setForm(selectQuinary, formManager);
            SelectBindings.setCustomValidator(selectQuinary, quinaryValidator);
            SelectBindings.setForm(selectSenary, formManager);
            SelectBindings.setCustomValidator(selectSenary, senaryValidator);
        }

        if ((dirtyFlags & 0x480004L) != 0) {
            // Both branch selects share one option list here and one selection below.
            SelectBindings.setOptions(selectPrimary, branchOptions);
            SelectBindings.setOptions(selectSecondary, branchOptions);
        }
        // batch finished

        if ((dirtyFlags & 0x400044L) != 0) {
            SelectBindings.setSelectedOption(selectPrimary, branchSelection);
            SelectBindings.setSelectedOption(selectSecondary, branchSelection);
        }

        // Runs only for 0x400000, which comes from invalidateAll. The listeners are final fields
        // that read the current model at event time, so a model swap needs no re-wiring.
        if ((dirtyFlags & 0x400000L) != 0) {
            SelectBindings.setOnValueChangedListener(selectPrimary, this.dSelectListener);
            SelectBindings.setOnValueChangedListener(selectSecondary, this.eSelectListener);
            this.saveButton.setOnClickListener(saveClickListener);
            this.actionLayout.setOnClickListener(layoutClickListener);
            // No plain change listener is passed; switchListener is the inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, switchListener);
            TextFieldBindings.setTextBindingListener(this.nameField, this.textListener);
            SelectBindings.setOnValueChangedListener(this.selectTertiary, this.gSelectListener);
            SelectBindings.setOnValueChangedListener(this.selectQuaternary, this.iSelectListener);
            SelectBindings.setOnValueChangedListener(this.selectQuinary, this.jSelectListener);
            SelectBindings.setOnValueChangedListener(this.selectSenary, this.kSelectListener);
        }

        if ((dirtyFlags & 0x400084L) != 0) {
            ViewBindings.setVisibleIf(this.selectPrimary, primaryVisible);
        }

        if ((dirtyFlags & 0x442004L) != 0) {
            ViewBindings.setVisibleIf(this.selectSecondary, secondaryVisible);
        }

        if ((dirtyFlags & 0x400204L) != 0) {
            // A single viewState value drives both the button's spinner and the full loading view.
            ButtonExtensionsKt.setLoading(this.saveButton, saving);
            LoadingViewKt.setLoading(this.loadingView, saving);
        }

        if ((dirtyFlags & 0x40000cL) != 0) {
            ViewBindings.setVisibleIf(this.leftImage, leftImageVisible);
        }

        if ((dirtyFlags & 0x400104L) != 0) {
            ViewBindings.setVisibleIf(this.rightImage, rightImageVisible);
        }

        if ((dirtyFlags & 0x400024L) != 0) {
            ViewBindings.setVisibleIf(this.loadingIndicator, loading);
        }

        if ((dirtyFlags & 0x400404L) != 0) {
            ViewBindings.setVisibleIf(this.actionLayout, actionVisible);
        }
        // batch finished

        if ((dirtyFlags & 0x440004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, switchCheckedValue);
            // The quinary select has no visibility flag of its own; it simply follows the switch.
            ViewBindings.setVisibleIf(this.selectQuinary, switchCheckedValue);
        }

        if ((dirtyFlags & 0x500004L) != 0) {
            TextFieldBindings.setText(this.nameField, nameText);
        }
        // batch finished

        if ((dirtyFlags & 0x600004L) != 0) {
            SelectBindings.setSelectedOption(this.selectTertiary, tertiarySelection);
        }
        // batch finished

        if ((dirtyFlags & 0x420004L) != 0) {
            // Label, options and selection of the quaternary select each have their own bit, so
            // each is reapplied only when its own field, the model or full refresh is dirty.
            SelectBindings.setLabel(this.selectQuaternary, quaternaryLabel);
        }

        if ((dirtyFlags & 0x410004L) != 0) {
            SelectBindings.setOptions(this.selectQuaternary, quaternaryOptions);
        }

        if ((dirtyFlags & 0x400006L) != 0) {
            SelectBindings.setSelectedOption(this.selectQuaternary, quaternarySelection);
        }
        // batch finished

        if ((dirtyFlags & 0x440005L) != 0) {
            // Uses the combined value computed from serviceItemsVisible and the switch.
            ViewBindings.setVisibleIf(this.selectQuaternary, quaternaryVisible);
        }

        if ((dirtyFlags & 0x401004L) != 0) {
            SelectBindings.setOptions(this.selectQuinary, quinaryOptions);
        }

        if ((dirtyFlags & 0x408004L) != 0) {
            SelectBindings.setSelectedOption(this.selectQuinary, quinarySelection);
        }

        if ((dirtyFlags & 0x400014L) != 0) {
            SelectBindings.setOptions(this.selectSenary, senaryOptions);
        }

        if ((dirtyFlags & 0x400804L) != 0) {
            SelectBindings.setSelectedOption(this.selectSenary, senarySelection);
        }
        // batch finished

        if ((dirtyFlags & 0x444004L) != 0) {
            // Uses the combined value computed from serviceEnabled and the switch.
            ViewBindings.setVisibleIf(this.selectSenary, senaryVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including full refresh, means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; every mask in executeBindings includes 0x400000, so every
            // read, listener wiring and view update runs.
            dirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int position, @Nullable View view) {
        boolean formJavaLangObjectNull = false;
        // Id 1 comes from the action layout listener and id 2 from the save button; other ids do
        // nothing, and so does either click when no model is bound.
        switch (position) {
            case 1: {
                formJavaLangObjectNull = false;
                //        checking if bound data exists
                EmployeeFormViewModel form = this.employeeForm;
                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    form.toggleServiceSection();
                }
                break;
            }

            case 2:
                //        checking if bound data exists
                EmployeeFormViewModel form = this.employeeForm;
                formJavaLangObjectNull = (form) != (null);
                if (formJavaLangObjectNull) {
                    form.submit();
                }
                break;

        }
    }

    @Override
    protected boolean onFieldChange(int variableId, Object observable, int fieldId) {
        // The case number is the slot given to updateRegistration, and the bit marked is 1 <<
        // slot. For example, slot 13 marks 0x2000.
        switch (variableId) {
            case 0:
                return onServiceItemsVisibleChanged((ObservableBoolean) observable, fieldId);
            case 1:
                return onSelectedServiceItemChanged((ObservableField<TitledOption>) observable, fieldId);
            case 2:
                return onViewModelChanged((EmployeeFormViewModel) observable, fieldId);
            case 3:
                return onUserFoundChanged((ObservableBoolean) observable, fieldId);
            case 4:
                return onServicesChanged((ObservableField<List<TitledOption>>) observable, fieldId);
            case 5:
                return onSearchStateChanged((SelectionCounter) observable, fieldId);
            case 6:
                return onSelectedBranchChanged((ObservableField<TitledOption>) observable, fieldId);
            case 7:
                return onBranchSelectorVisibleChanged((ObservableBoolean) observable, fieldId);
            case 8:
                return onUserNotFoundChanged((ObservableBoolean) observable, fieldId);
            case 9:
                return onViewStateChanged((SelectionCounter) observable, fieldId);
            case 10:
                return onServicesVisibleChanged((ObservableBoolean) observable, fieldId);
            case 11:
                return onSelectedServiceChanged((ObservableField<TitledOption>) observable, fieldId);
            case 12:
                return onTypeOptionsChanged((ObservableField<List<TitledOption>>) observable, fieldId);
            case 13:
                return onAllServicesVisibleChanged((ObservableBoolean) observable, fieldId);
            case 14:
                return onServiceEnabledChanged((ObservableBoolean) observable, fieldId);
            case 15:
                return onSelectedServiceTypeChanged((ObservableField<TitledOption>) observable, fieldId);
            case 16:
                return onServiceItemsChanged((ObservableField<List<TitledOption>>) observable, fieldId);
            case 17:
                return onServiceItemLabelChanged((ObservableField<String>) observable, fieldId);
            case 18:
                return onServiceSectionEnabledChanged((ObservableBoolean) observable, fieldId);
            case 19:
                return onBranchOptionsChanged((ObservableField<List<TitledOption>>) observable, fieldId);
            case 20:
                return onSearchQueryChanged((ObservableField<String>) observable, fieldId);
            case 21:
                return onSelectedRoleChanged((ObservableField<TitledOption>) observable, fieldId);
        }
        return false;
    }

    /**
     * Back-press handler for the app bar that forwards to the bound model's onBackClicked and
     * returns null for Unit.
     */
    public static class ResetCallback implements Function0<Unit> {
        private EmployeeFormViewModel viewModel;

        @Override
        public Unit invoke() {
            viewModel.onBackClicked();
            return null;
        }

        public ResetCallback bindViewModel(EmployeeFormViewModel viewModel) {
            // Stores the model first, then returns null for a null model so the app bar gets no
            // handler.
            return (this.viewModel = viewModel) == null ? null : this;
        }
    }
}
