/*
 * Binds an organization-form layout of eleven views to an OrganizationFormPresenter with the
 * Android data binding library, in both directions. The presenter and thirteen of its observables
 * are registered under local ids 0 to 13. A change on any of them sets the dirty bit 1 << id,
 * setViewModel sets bit 0x8 and invalidateAll sets bit 0x4000. executeBindings takes and clears
 * those bits, re-reads only the observables whose masks they hit, and pushes the values into the
 * form fields, select, buttons, app bar and loading view. Edits made in the views flow back into
 * the presenter's fields through the inverse listeners, and button clicks reach the presenter
 * through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ButtonBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.TitledOption;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * The presenter reference and the six form views used below live in the base class; this class
 * adds the remaining views, the dirty-bit state and the listeners. It implements ClickHandler so
 * the IndexedClickListener instances created in the constructor can route clicks back to
 * onItemClicked with their index.
 */
public class ViewCreateOrganizationFormBindingImpl extends FragmentBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both stay null, so this layout has no included layouts and no views found by id alone;
        // mapBindings locates every view through its binding tag.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray array = null;
        sIncludes = includedLayouts;
        sViewsWithIds = array;
    }

    /**
     * This is the root view, bindings[0]; the other views declared here come from indices 1, 2, 3
     * and 10 of the same array, and the form fields from indices 4 to 9.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    /**
     * Created lazily on the first rebind that has a presenter, then kept. Each later rebind
     * re-points the same instance at the current presenter instead of allocating a new action.
     */
    private ViewCreateOrganizationFormBindingImpl.ViewModelAction viewModelAction;
    private final LoadingView loadingView;
    private final Button nextButton;
    private final Button backButton;
    // callbacks
    private final View.OnClickListener backListener;
    private final View.OnClickListener nextListener;
    // inverse bindings: push the values edited in the views back to the view model
    private InverseBindingListener selectCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The chosen option is read from the select first. It is stored in the presenter's
            // selectedCity only when both the presenter and that field are non-null; otherwise the
            // edit is dropped and the presenter never sees it. When the stored value changes, the
            // field notifies its listener, onSelectedCityChanged sets bit 0x400, and
            // executeBindings pushes the option back into the select.
            TitledOption vmSelectedCityText = SelectBindings.getSelectedOption(typeSelect);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.selectedCity
            ObservableField<TitledOption> organizationPresenterSelectedCity = null;
            // organizationPresenter.selectedCity != null
            boolean organizationPresenterSelectedCityJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterSelectedCity = organizationPresenter.getSelectedCity();

                organizationPresenterSelectedCityJavaLangObjectNull = (organizationPresenterSelectedCity) != (null);
                if (organizationPresenterSelectedCityJavaLangObjectNull) {

                    organizationPresenterSelectedCity.set(vmSelectedCityText);
                }
            }
        }
    };
    private InverseBindingListener firstFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads nameField and stores the text in the presenter's emailField, with the same
            // null rules as the select listener. executeBindings fills nameField from emailField
            // under bit 0x1000, so these two form a round trip.
            String vmEmailFieldText = TextFieldBindings.getText(nameField);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.emailField
            ObservableField<String> organizationPresenterEmailField = null;
            // organizationPresenter.emailField != null
            boolean organizationPresenterEmailFieldJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterEmailField = organizationPresenter.getEmailField();

                organizationPresenterEmailFieldJavaLangObjectNull = (organizationPresenterEmailField) != (null);
                if (organizationPresenterEmailFieldJavaLangObjectNull) {

                    organizationPresenterEmailField.set(vmEmailFieldText);
                }
            }
        }
    };
    private InverseBindingListener secondFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // binField pairs with the presenter's iinBinField, which executeBindings shows in
            // binField again under bit 0x40.
            String vmIinBinFieldText = TextFieldBindings.getText(binField);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.iinBinField
            ObservableField<String> organizationPresenterIinBinField = null;
            // organizationPresenter.iinBinField != null
            boolean organizationPresenterIinBinFieldJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterIinBinField = organizationPresenter.getIinBinField();

                organizationPresenterIinBinFieldJavaLangObjectNull = (organizationPresenterIinBinField) != (null);
                if (organizationPresenterIinBinFieldJavaLangObjectNull) {

                    organizationPresenterIinBinField.set(vmIinBinFieldText);
                }
            }
        }
    };
    private InverseBindingListener thirdFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // addressField pairs with legalNameField, which flows back into addressField under bit
            // 0x1.
            String vmLegalNameFieldText = TextFieldBindings.getText(addressField);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.legalNameField
            ObservableField<String> organizationPresenterLegalNameField = null;
            // organizationPresenter.legalNameField != null
            boolean organizationPresenterLegalNameFieldJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterLegalNameField = organizationPresenter.getLegalNameField();

                organizationPresenterLegalNameFieldJavaLangObjectNull = (organizationPresenterLegalNameField) != (null);
                if (organizationPresenterLegalNameFieldJavaLangObjectNull) {

                    organizationPresenterLegalNameField.set(vmLegalNameFieldText);
                }
            }
        }
    };
    private InverseBindingListener fourthFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // phoneField writes into directorNameField, and executeBindings fills phoneField from
            // that same field under bit 0x4, so the pairing holds in both directions.
            String vmDirectorNameFieldText = TextFieldBindings.getText(phoneField);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.directorNameField
            ObservableField<String> organizationPresenterDirectorNameField = null;
            // organizationPresenter.directorNameField != null
            boolean organizationPresenterDirectorNameFieldJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterDirectorNameField = organizationPresenter.getDirectorNameField();

                organizationPresenterDirectorNameFieldJavaLangObjectNull = (organizationPresenterDirectorNameField) != (null);
                if (organizationPresenterDirectorNameFieldJavaLangObjectNull) {

                    organizationPresenterDirectorNameField.set(vmDirectorNameFieldText);
                }
            }
        }
    };
    private InverseBindingListener fifthFieldCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // emailField writes into the presenter's phoneField, which executeBindings shows in
            // emailField under bit 0x800.
            String vmPhoneFieldText = TextFieldBindings.getText(emailField);
            // organizationPresenter != null
            boolean organizationPresenterJavaLangObjectNull = false;
            // organizationPresenter
            OrganizationFormPresenter organizationPresenter = ViewCreateOrganizationFormBindingImpl.this.organizationPresenter;
            // organizationPresenter.phoneField
            ObservableField<String> organizationPresenterPhoneField = null;
            // organizationPresenter.phoneField != null
            boolean organizationPresenterPhoneFieldJavaLangObjectNull = false;

            organizationPresenterJavaLangObjectNull = (organizationPresenter) != (null);
            if (organizationPresenterJavaLangObjectNull) {

                organizationPresenterPhoneField = organizationPresenter.getPhoneField();

                organizationPresenterPhoneFieldJavaLangObjectNull = (organizationPresenterPhoneField) != (null);
                if (organizationPresenterPhoneFieldJavaLangObjectNull) {

                    organizationPresenterPhoneField.set(vmPhoneFieldText);
                }
            }
        }
    };
    // Dirty flag
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns an array of 11 views indexed by their binding tags,
     * which the private constructor unpacks. The dirtyFlags field starts at -1, with every bit
     * set, until that constructor's invalidateAll replaces it with 0x4000.
     */
    public ViewCreateOrganizationFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewCreateOrganizationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, matching local ids 0 to 13 in onFieldChange. The
        // six views passed on are the form fields the base class holds as typeSelect, nameField,
        // binField, addressField, phoneField and emailField.
        super(bindingComponent, root, 14,
                (Select) bindings[9], (TextField) bindings[7], (TextField) bindings[5],
                (TextField) bindings[4], (TextField) bindings[6], (TextField) bindings[8]);
        // The binding tags were needed only by mapBindings to find these views, so each one is
        // cleared once its view is held in a field.
        this.typeSelect.setTag(null);
        this.nameField.setTag(null);
        this.binField.setTag(null);
        this.addressField.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.loadingView = (LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        this.backButton = (Button) bindings[3];
        this.backButton.setTag(null);
        this.phoneField.setTag(null);
        this.emailField.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.backListener = new IndexedClickListener(this, 2);
        this.nextListener = new IndexedClickListener(this, 1);
        // Sets only bit 0x4000 and schedules the first executeBindings. That pass attaches all
        // listeners and reads every observable of the presenter, if one is set by then.
        invalidateAll();
    }

    /**
     * Every on...Changed handler below follows this pattern. fieldId 0 is the library's
     * whole-object change id, which ObservableField, ObservableBoolean and ObservableInt send from
     * set. For that id the handler marks its bit and returns true to ask for a rebind. Any other
     * id, such as a single property the presenter notifies, is ignored and returns false. The bit
     * always equals 1 << local id, here 1 << 3 = 0x8.
     */
    private boolean onViewModelChanged(OrganizationFormPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The lock guards dirtyFlags, because notifications can arrive on other threads
                // while executeBindings reads and clears the bits under the same monitor.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onIinBinFieldChanged(ObservableField<String> iinBinField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCitiesChanged(ObservableField<List<TitledOption>> cities, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailFieldChanged(ObservableField<String> emailField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onNextEnabledChanged(ObservableBoolean nextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onLegalNameFieldChanged(ObservableField<String> legalNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasSignerNameChanged(ObservableBoolean hasSignerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * SelectionCounter is registered like the observable fields. Only its whole-object change is
     * watched, and executeBindings reads isActive() from it to drive the loading view.
     */
    private boolean onCityLoaderChanged(SelectionCounter cityLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirectorNameFieldChanged(ObservableField<String> directorNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasSignerDataChanged(ObservableBoolean hasSignerData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneFieldChanged(ObservableField<String> phoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableInt follows the same rule: any set on the accent color marks 0x2, which re-runs
     * only the button-color block below.
     */
    private boolean onAccentColorChanged(ObservableInt accentColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectEdsTextChanged(ObservableField<String> selectEdsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedCityChanged(ObservableField<TitledOption> selectedCity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this binding accepts. Returning false for any other id tells
        // the caller that the variable does not belong to this layout.
        if (134 == variableId) {
            setViewModel((OrganizationFormPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OrganizationFormPresenter ViewModel) {
        // Registers the presenter itself under local id 3 before storing it, which also drops the
        // listener on a previously set presenter. Its whole-object changes then reach
        // onViewModelChanged and set bit 0x8.
        updateRegistration(3, ViewModel);
        this.organizationPresenter = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of every data mask in executeBindings. A new presenter therefore
            // re-reads and re-registers all thirteen observables and re-applies every view value,
            // but does not re-attach the listeners, which sit under 0x4000 alone.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about id 134, then schedules a rebind instead of
        // updating the views at once.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets a fresh bit. The next pass handles that bit, so the change
        // is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null presenter is allowed. Every read below falls back to null, 0 or false, and the
        // registrations are updated with null, so no old observable keeps triggering rebinds.
        OrganizationFormPresenter viewModel = this.organizationPresenter;
        ViewModelAction appBarBackAction;
        boolean loading;
        String iinBinText;
        boolean hasSignerData;
        String legalNameText;
        String directorNameText;
        int accentColor;
        boolean hasSignerName;
        FormManager formValidator;
        List<TitledOption> cities;
        String phoneText;
        String emailText;
        TitledOption selectedCity;
        String selectEdsText;
        boolean nextEnabled;
        // 0x7fff covers bits 0 to 14, every bit this class sets. When none is set, all values keep
        // their defaults and no view block below runs, because each block is gated by a mask
        // inside 0x7fff.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // Each mask is the field's own bit plus 0x8 for a presenter change and 0x4000 for a
            // full invalidation. Example: legalNameField changes, onLegalNameFieldChanged sets
            // 0x1, and dirtyFlags is 0x1. 0x1 & 0x4009 is non-zero, so this block re-reads the
            // field, while 0x1 & 0x400a and every other mask give zero. Below, only setText on
            // addressField runs.
            if ((dirtyFlags & 0x4009L) != 0L) {
                ObservableField<String> viewModelLegalNameField;
                if (viewModel != null) {
                    viewModelLegalNameField = viewModel.getLegalNameField();
                } else {
                    viewModelLegalNameField = null;
                }
                // Registering before reading keeps the binding listening to whatever field object
                // the current presenter returns. If the presenter hands out a different object,
                // the old one stops triggering rebinds.
                updateRegistration(0, viewModelLegalNameField);
                if (viewModelLegalNameField != null) {
                    legalNameText = viewModelLegalNameField.get();
                } else {
                    legalNameText = null;
                }
            } else {
                legalNameText = null;
            }
            // The back action and the form validator are taken only when the presenter is
            // non-null. With a null presenter both stay null and are still passed to the views
            // below under the same mask.
            if ((dirtyFlags & 0x4008L) != 0L && viewModel != null) {
                ViewModelAction action = this.viewModelAction;
                if (action == null) {
                    action = new ViewModelAction();
                    this.viewModelAction = action;
                }
                // withViewModel returns the same action object, now pointed at this presenter. It
                // returns null only for a null presenter, which this branch excludes.
                appBarBackAction = action.withViewModel(viewModel);
                formValidator = viewModel.getFormValidator();
            } else {
                appBarBackAction = null;
                formValidator = null;
            }
            if ((dirtyFlags & 0x400aL) != 0L) {
                ObservableInt viewModelAccentColor;
                if (viewModel != null) {
                    viewModelAccentColor = viewModel.getAccentColor();
                } else {
                    viewModelAccentColor = null;
                }
                updateRegistration(1, viewModelAccentColor);
                if (viewModelAccentColor != null) {
                    accentColor = viewModelAccentColor.get();
                } else {
                    // With no accent-color field, the color falls back to 0 and is still applied
                    // to the button below.
                    accentColor = 0;
                }
            } else {
                accentColor = 0;
            }
            if ((dirtyFlags & 0x400cL) != 0L) {
                ObservableField<String> viewModelDirectorNameField;
                if (viewModel != null) {
                    viewModelDirectorNameField = viewModel.getDirectorNameField();
                } else {
                    viewModelDirectorNameField = null;
                }
                updateRegistration(2, viewModelDirectorNameField);
                if (viewModelDirectorNameField != null) {
                    directorNameText = viewModelDirectorNameField.get();
                } else {
                    directorNameText = null;
                }
            } else {
                directorNameText = null;
            }
            if ((dirtyFlags & 0x4018L) != 0L) {
                ObservableField<String> viewModelSelectEdsText;
                if (viewModel != null) {
                    viewModelSelectEdsText = viewModel.getSelectEdsText();
                } else {
                    viewModelSelectEdsText = null;
                }
                updateRegistration(4, viewModelSelectEdsText);
                if (viewModelSelectEdsText != null) {
                    selectEdsText = viewModelSelectEdsText.get();
                } else {
                    selectEdsText = null;
                }
            } else {
                selectEdsText = null;
            }
            if ((dirtyFlags & 0x4028L) != 0L) {
                SelectionCounter viewModelCityLoader;
                if (viewModel != null) {
                    viewModelCityLoader = viewModel.getCityLoader();
                } else {
                    viewModelCityLoader = null;
                }
                updateRegistration(5, viewModelCityLoader);
                if (viewModelCityLoader != null) {
                    // The loading view follows the city loader's isActive(); with no loader it is
                    // passed false.
                    loading = viewModelCityLoader.isActive();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x4048L) != 0L) {
                ObservableField<String> viewModelIinBinField;
                if (viewModel != null) {
                    viewModelIinBinField = viewModel.getIinBinField();
                } else {
                    viewModelIinBinField = null;
                }
                updateRegistration(6, viewModelIinBinField);
                if (viewModelIinBinField != null) {
                    iinBinText = viewModelIinBinField.get();
                } else {
                    iinBinText = null;
                }
            } else {
                iinBinText = null;
            }
            if ((dirtyFlags & 0x4088L) != 0L) {
                ObservableBoolean viewModelNextEnabled;
                if (viewModel != null) {
                    viewModelNextEnabled = viewModel.getNextEnabled();
                } else {
                    viewModelNextEnabled = null;
                }
                updateRegistration(7, viewModelNextEnabled);
                if (viewModelNextEnabled != null) {
                    // This value drives the visibility of backButton below, not an enabled state;
                    // it falls back to false when the field is missing.
                    nextEnabled = viewModelNextEnabled.get();
                } else {
                    nextEnabled = false;
                }
            } else {
                nextEnabled = false;
            }
            if ((dirtyFlags & 0x4108L) != 0L) {
                ObservableBoolean viewModelHasSignerName;
                if (viewModel != null) {
                    viewModelHasSignerName = viewModel.getHasSignerName();
                } else {
                    viewModelHasSignerName = null;
                }
                updateRegistration(8, viewModelHasSignerName);
                if (viewModelHasSignerName != null) {
                    hasSignerName = viewModelHasSignerName.get();
                } else {
                    hasSignerName = false;
                }
            } else {
                hasSignerName = false;
            }
            // The city list and the selected city have separate bits, 0x200 and 0x400, so a new
            // selection does not resend the options, and a new list does not resend the selection.
            if ((dirtyFlags & 0x4208L) != 0L) {
                ObservableField<List<TitledOption>> viewModelCities;
                if (viewModel != null) {
                    viewModelCities = viewModel.getCities();
                } else {
                    viewModelCities = null;
                }
                updateRegistration(9, viewModelCities);
                if (viewModelCities != null) {
                    cities = viewModelCities.get();
                } else {
                    cities = null;
                }
            } else {
                cities = null;
            }
            if ((dirtyFlags & 0x4408L) != 0L) {
                ObservableField<TitledOption> viewModelSelectedCity;
                if (viewModel != null) {
                    viewModelSelectedCity = viewModel.getSelectedCity();
                } else {
                    viewModelSelectedCity = null;
                }
                updateRegistration(10, viewModelSelectedCity);
                if (viewModelSelectedCity != null) {
                    selectedCity = viewModelSelectedCity.get();
                } else {
                    selectedCity = null;
                }
            } else {
                selectedCity = null;
            }
            if ((dirtyFlags & 0x4808L) != 0L) {
                ObservableField<String> viewModelPhoneField;
                if (viewModel != null) {
                    viewModelPhoneField = viewModel.getPhoneField();
                } else {
                    viewModelPhoneField = null;
                }
                updateRegistration(11, viewModelPhoneField);
                if (viewModelPhoneField != null) {
                    phoneText = viewModelPhoneField.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 0x5008L) != 0L) {
                ObservableField<String> viewModelEmailField;
                if (viewModel != null) {
                    viewModelEmailField = viewModel.getEmailField();
                } else {
                    viewModelEmailField = null;
                }
                updateRegistration(12, viewModelEmailField);
                if (viewModelEmailField != null) {
                    emailText = viewModelEmailField.get();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }
            // hasSignerData decides below whether phoneField is enabled; it is read even when only
            // bit 0x2000 is set.
            if ((dirtyFlags & 0x6008L) != 0L) {
                ObservableBoolean viewModelHasSignerData = viewModel != null ? viewModel.getHasSignerData() : null;
                updateRegistration(13, viewModelHasSignerData);
                if (viewModelHasSignerData != null) {
                    hasSignerData = viewModelHasSignerData.get();
                } else {
                    hasSignerData = false;
                }
            } else {
                hasSignerData = false;
            }
        } else {
            // Defaults for a pass with no bits set. None of them reaches a view, because every
            // binding block below needs at least one bit inside 0x7fff.
            selectEdsText = null;
            formValidator = null;
            appBarBackAction = null;
            cities = null;
            selectedCity = null;
            emailText = null;
            iinBinText = null;
            legalNameText = null;
            directorNameText = null;
            phoneText = null;
            accentColor = 0;
            hasSignerName = false;
            loading = false;
            nextEnabled = false;
            hasSignerData = false;
        }
        // Runs on a full invalidation or a presenter change. Every form field gets the presenter's
        // form validator, and the app bar gets the back action plus the presenter as its
        // menu-click handler, both of which may be null.
        if ((dirtyFlags & 0x4008L) != 0L) {
            SelectBindings.setForm(typeSelect, formValidator);
            TextFieldBindings.setForm(nameField, formValidator);
            TextFieldBindings.setForm(binField, formValidator);
            TextFieldBindings.setForm(addressField, formValidator);
            CustomAppBarBinder.bindOnBackPressed(appBar, appBarBackAction);
            CustomAppBarBinder.bindOnMenuItemClickListener(appBar, viewModel);
            TextFieldBindings.setForm(phoneField, formValidator);
            TextFieldBindings.setForm(emailField, formValidator);
        }
        // Options are applied before the selection in the same pass. When both bits are dirty, the
        // selected city is set on a select that already holds the new list.
        if ((dirtyFlags & 0x4208L) != 0L) {
            SelectBindings.setOptions(typeSelect, cities);
        }
        if ((dirtyFlags & 0x4408L) != 0L) {
            SelectBindings.setSelectedOption(typeSelect, selectedCity);
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x4000L) != 0L) {
            // Only a 0x4000 pass reaches this block, caused by the constructor or invalidateAll. A
            // presenter change alone leaves these listeners in place, and they still follow the
            // new presenter because they read the presenter field each time they fire.
            SelectBindings.setOnValueChangedListener(typeSelect, selectCallback);
            TextFieldBindings.setTextBindingListener(nameField, firstFieldCallback);
            // binField is enabled on every full invalidation. addressField and phoneField instead
            // take their enabled state from hasSignerName and hasSignerData.
            TextFieldBindings.setEnabled(binField, true);
            TextFieldBindings.setTextBindingListener(binField, secondFieldCallback);
            TextFieldBindings.setTextBindingListener(addressField, thirdFieldCallback);
            nextButton.setOnClickListener(nextListener);
            backButton.setOnClickListener(backListener);
            TextFieldBindings.setTextBindingListener(phoneField, fourthFieldCallback);
            TextFieldBindings.setTextBindingListener(emailField, fifthFieldCallback);
        }
        if ((dirtyFlags & 0x5008L) != 0L) {
            // nameField shows the presenter's emailField, the same field that firstFieldCallback
            // writes nameField's edits into.
            TextFieldBindings.setText(nameField, emailText);
        }
        if ((dirtyFlags & 0x4048L) != 0L) {
            TextFieldBindings.setText(binField, iinBinText);
        }
        if ((dirtyFlags & 0x4108L) != 0L) {
            // addressField is enabled only while hasSignerName is true; with no presenter, false
            // is passed.
            TextFieldBindings.setEnabled(addressField, hasSignerName);
        }
        if ((dirtyFlags & 0x4009L) != 0L) {
            TextFieldBindings.setText(addressField, legalNameText);
        }
        if ((dirtyFlags & 0x4028L) != 0L) {
            // Driven only by the city loader's bit 0x20 plus the shared bits, so other field
            // changes leave the loading view untouched.
            LoadingViewKt.setLoading(loadingView, loading);
        }
        if ((dirtyFlags & 0x4018L) != 0L) {
            // selectEdsText becomes nextButton's label. TextViewBindingAdapter.setText skips the
            // update when the text is unchanged.
            TextViewBindingAdapter.setText(nextButton, selectEdsText);
        }
        if ((dirtyFlags & 0x400aL) != 0L) {
            // accentColor arrives here as 0 when the presenter or its color field is null.
            ButtonBindings.applyButtonColor(nextButton, accentColor);
        }
        if ((dirtyFlags & 0x4088L) != 0L) {
            // backButton's visibility follows nextEnabled, so a presenter without that field
            // passes false here.
            ViewBindings.setVisibleIf(backButton, nextEnabled);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            // phoneField is enabled only while hasSignerData is true.
            TextFieldBindings.setEnabled(phoneField, hasSignerData);
        }
        if ((dirtyFlags & 0x400cL) != 0L) {
            // phoneField shows directorNameField and emailField shows phoneField, the same pairs
            // the fourth and fifth inverse listeners write back.
            TextFieldBindings.setText(phoneField, directorNameText);
        }
        if ((dirtyFlags & 0x4808L) != 0L) {
            TextFieldBindings.setText(emailField, phoneText);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Only local dirty bits count here, since this layout has no included bindings whose
            // pending state would also need checking.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x4000 is part of every mask in executeBindings, so any
            // other bits that were pending are covered by the next pass anyway.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids here match the updateRegistration calls: 0 to 2 and 4 to 13 in
        // executeBindings, and 3 in setViewModel. An unknown id returns false and triggers no
        // rebind. The casts rely on each id being registered only with its one type.
        switch (localFieldId) {
            case 0:
                return onLegalNameFieldChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onAccentColorChanged((ObservableInt) object, fieldId);
            case 2:
                return onDirectorNameFieldChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onViewModelChanged((OrganizationFormPresenter) object, fieldId);
            case 4:
                return onSelectEdsTextChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onCityLoaderChanged((SelectionCounter) object, fieldId);
            case 6:
                return onIinBinFieldChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onNextEnabledChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onHasSignerNameChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onCitiesChanged((ObservableField<List<TitledOption>>) object, fieldId);
            case 10:
                return onSelectedCityChanged((ObservableField<TitledOption>) object, fieldId);
            case 11:
                return onPhoneFieldChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onEmailFieldChanged((ObservableField<String>) object, fieldId);
            case 13:
                return onHasSignerDataChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClicked(int index, android.view.View view) {
        // Dispatches on the index given to IndexedClickListener in the constructor: 2 is
        // backListener on backButton and 1 is nextListener on nextButton. Any other index does
        // nothing.
        switch(index) {
            case 2:
            {
                // callbackViewModel != null
                boolean callbackViewModelJavaLangObjectNull = false;

                // A click that arrives with no presenter set is dropped without effect.
                callbackViewModelJavaLangObjectNull = (organizationPresenter) != (null);
                if (callbackViewModelJavaLangObjectNull) {

                    organizationPresenter.resetEds();
                }
                break;
            }
            case 1:
            {
                // callbackViewModel != null
                boolean callbackViewModelJavaLangObjectNull = false;

                // Same guard as the back click; pickEdsFile is called only on a non-null
                // presenter.
                callbackViewModelJavaLangObjectNull = (organizationPresenter) != (null);
                if (callbackViewModelJavaLangObjectNull) {

                    organizationPresenter.pickEdsFile();
                }
                break;
            }
        }
    }

    /**
     * Adapts the presenter's goBack to the Kotlin no-argument function type that the app bar's
     * back binding takes. One instance is reused across rebinds and re-pointed by withViewModel.
     */
    public static class ViewModelAction implements Function0<Unit> {

        private OrganizationFormPresenter viewModel;

        @Override
        public Unit invoke() {
            // Requires that withViewModel was called with a non-null presenter first, as
            // executeBindings does before handing the action out.
            viewModel.goBack();
            return null;
        }

        public ViewModelAction withViewModel(OrganizationFormPresenter viewModel) {

            this.viewModel = viewModel;
            // Returning null for a null presenter lets the caller pass the result straight to the
            // app bar as no action.
            return (viewModel == null) ? null : this;
        }
    }
}
