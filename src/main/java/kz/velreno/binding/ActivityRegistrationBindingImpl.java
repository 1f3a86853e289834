/*
 * Binds a RegistrationViewModel to a registration form: a Select filled from getCities(), a
 * TextField two-way bound to getPassword(), an app bar whose back action calls onExitRequested, a
 * submit button that calls submitRegistration, and a LoadingView driven by getLoading(). Five
 * observed objects sit in slots 0 to 4. onFieldChange sets one dirty bit per slot, and
 * executeBindings rereads only the values whose masks meet those bits. Edits in the select and
 * text field travel back through phoneListener and nameListener into the model's fields. Those
 * fields then notify and mark bits 8 and 16 for the next pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.TitledOption;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.registration.RegistrationViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.formvalidation.FormManager;

/**
 * Implementing ClickHandler lets IndexedClickListener route submit-button clicks to onItemClicked.
 */
public class ActivityRegistrationBindingImpl extends RegistrationFormBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameLayout;
    private final CustomAppBar appBar;
    private final Button submitButton;
    private final LoadingView loadingView;
    private final View.OnClickListener clickListener;
    /**
     * Created on first use, then reused and rebound whenever the model changes.
     */
    private ClearAction clearAction;
    // Bits 1-16 mark the observed fields, bit 32 forces a full rebind.
    private long dirtyFlags = -1L;
    /**
     * Copies the option chosen in the select into model.getSelectedOption(). If the model or the
     * field is null, the choice is dropped. The set notifies slot 3, which marks bit 8, and the
     * next pass writes the option back to the select.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TitledOption option = SelectBindings.getSelectedOption(ActivityRegistrationBindingImpl.this.selectField);
            RegistrationViewModel model = ActivityRegistrationBindingImpl.this.mModel;
            boolean dirtyFlag = false;
            if(model != null) {
                dirtyFlag = true;
            }

            ObservableField selectedOptionField;
            if(dirtyFlag) {
                selectedOptionField = model.getSelectedOption();
                dirtyFlag = false;
                if(selectedOptionField != null) {
                    dirtyFlag = true;
                }

                if(dirtyFlag) {
                    selectedOptionField.set(option);
                }
            }

        }
    };
    /**
     * Copies the text field's contents into model.getPassword(), dropping them when the model or
     * the field is null. The set marks bit 16 through slot 4.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextFieldBindings.getText(ActivityRegistrationBindingImpl.this.textField);
            RegistrationViewModel model = ActivityRegistrationBindingImpl.this.mModel;
            boolean dirtyFlag = false;
            if(model != null) {
                dirtyFlag = true;
            }

            ObservableField passwordField;
            if(dirtyFlag) {
                passwordField = model.getPassword();
                dirtyFlag = false;
                if(passwordField != null) {
                    dirtyFlag = true;
                }

                if(dirtyFlag) {
                    passwordField.set(text);
                }
            }

        }
    };

    public ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-slot array; with no includes and no id map, every view is found by
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 is the whole-object notification. It sets bit 2, the same bit setModel uses, so
     * every model-dependent value is reread.
     */
    private boolean onChangeRegistration(RegistrationViewModel Registration, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 4 reapplies the option list to the select.
     */
    private boolean onChangePhoneField(ObservableList<TitledOption> phoneField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 0 is the loading counter; its bit 1 feeds only the loadingView.
     */
    private boolean onChangeStatus(SelectionCounter phoneField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 16 rereads the password value into the text field.
     */
    private boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 8 rereads the selected option and applies it to the select.
     */
    private boolean onChangeLoadingField(ObservableField<TitledOption> loadingField, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean isDone;
        // 134 is the model variable id; any other id reports false.
        if(134 == variableId) {
            this.setModel((RegistrationViewModel)variableValue);
            isDone = true;
        } else {
            isDone = false;
        }

        return isDone;
    }

    @Override
    public void setModel(RegistrationViewModel model) {
        // Slot 1 moves the listener from the old model to the new one.
        this.updateRegistration(1, model);
        this.mModel = model;
        synchronized(this) {
            // Bit 2 is in masks 35, 34, 38, 42 and 50 but not in 32. All model values are reread,
            // but the listeners are not attached again.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            // Taking and clearing the flags under the lock means a change during the pass
            // schedules a new one.
            this.dirtyFlags = 0L;
        }

        String formString = null;
        RegistrationViewModel model = this.mModel;
        ClearAction clearActionHandler = null;
        ObservableList<TitledOption> cities = null;
        FormManager passForm = null;
        boolean loadingActive = false;
        TitledOption selectedOption = null;
        // 63 covers all six bits, slots 0 to 4 plus the full rebind.
        if((63L & dirtyFlag) != 0L) {
            SelectionCounter loadingCounter = null;
            // 35 is full rebind (32), model (2) and counter (1). Example: the counter notifies and
            // sets 1; 1 & 35 is non-zero, so isActive is reread, while 1 & 34, 38, 42 and 50 are
            // all zero.
            if((dirtyFlag & 35L) != 0L) {
                if(model != null) {
                    loadingCounter = model.getLoading();
                }

                // Registration happens even for a null counter, which unregisters the old one.
                this.updateRegistration(0, loadingCounter);
                if(loadingCounter != null) {
                    loadingActive = loadingCounter.isActive();
                }
            }

            // 34 means a model change or a full rebind. The back handler and the password form
            // depend only on the model, and with a null model both stay null.
            if((dirtyFlag & 34L) != 0L && model != null) {
                ClearAction phoneField = this.clearAction;
                if(phoneField == null) {
                    phoneField = new ClearAction();
                    this.clearAction = phoneField;
                }

                // The model is already known to be non-null here, so bind returns the shared
                // instance.
                clearActionHandler = phoneField.bind(model);
                passForm = model.getPasswordWidget();
            }

            if((dirtyFlag & 38L) != 0L) {
                if(model != null) {
                    cities = model.getCities();
                }

                // A null model registers null, which unregisters the old list, and the select
                // receives null options.
                this.updateRegistration(2, cities);
            }

            if((dirtyFlag & 42L) != 0L) {
                ObservableField locationField = null;
                if(model != null) {
                    locationField = model.getSelectedOption();
                }

                this.updateRegistration(3, locationField);
                if(locationField != null) {
                    selectedOption = (TitledOption)locationField.get();
                }
            }

            if((dirtyFlag & 50L) != 0L) {
                ObservableField nameField = null;
                if(model != null) {
                    nameField = model.getPassword();
                }

                this.updateRegistration(4, nameField);
                if(nameField != null) {
                    formString = (String)nameField.get();
                }
            }
        }

        // The one form manager is given to both the select and the text field.
        if((dirtyFlag & 34L) != 0L) {
            SelectBindings.setForm(this.selectField, passForm);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, clearActionHandler);
            TextFieldBindings.setForm(this.textField, passForm);
        }

        if((dirtyFlag & 38L) != 0L) {
            SelectBindings.setOptions(this.selectField, cities);
        }

        if((dirtyFlag & 42L) != 0L) {
            SelectBindings.setSelectedOption(this.selectField, selectedOption);
        }

        // Bit 32 is set only by invalidateAll, so these model-independent listeners are attached
        // once per full rebind.
        if((dirtyFlag & 32L) != 0L) {
            SelectBindings.setOnValueChangedListener(this.selectField, this.phoneListener);
            this.submitButton.setOnClickListener(this.clickListener);
            TextFieldBindings.setTextBindingListener(this.textField, this.nameListener);
        }

        if((dirtyFlag & 35L) != 0L) {
            ViewBindings.setVisibleIf(this.loadingView, loadingActive);
        }

        if((dirtyFlag & 50L) != 0L) {
            TextFieldBindings.setText(this.textField, formString);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 alone meets every mask, so it both rereads all values and attaches the listeners.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View callbackArg) {
        RegistrationViewModel model = this.mModel;
        boolean hasModel = false;
        if(model != null) {
            hasModel = true;
        }

        if(hasModel) {
            model.submitRegistration();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeStatus((SelectionCounter)object, fieldId);
            case 1:
                return this.onChangeRegistration((RegistrationViewModel)object, fieldId);
            case 2:
                return this.onChangePhoneField((ObservableList)object, fieldId);
            case 3:
                return this.onChangeLoadingField((ObservableField)object, fieldId);
            case 4:
                return this.onChangeNameField((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    static {
        // Both are null: there are no included layouts, and no views are located by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observation slots. The select sits at index 2 and the text field at
        // index 3 of the bindings array.
        super(bindingComponent, root, 5, (Select)bindings[2], (TextField)bindings[3]);
        this.appBar = (CustomAppBar)bindings[1];
        this.appBar.setTag(null);
        this.submitButton = (Button)bindings[4];
        this.submitButton.setTag(null);
        this.loadingView = (LoadingView)bindings[5];
        this.loadingView.setTag(null);
        this.selectField.setTag(null);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.textField.setTag(null);
        this.setRootTag(root);
        // Callback id 1 routes clicks through onItemClicked.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit and schedules the first bind.
        this.invalidateAll();
    }

    // Back action of the app bar, bound to the current model.
    public static class ClearAction implements Function0<Unit> {
        private RegistrationViewModel registration;

        /**
         * A null model returns null, so the app bar gets no back handler; otherwise the same
         * instance is returned.
         */
        public ClearAction bind(RegistrationViewModel registration) {
            this.registration = registration;
            return registration == null?null:this;
        }

        @Override
        public Unit invoke() {
            // Acts on the model bound most recently, and returns null to the Function0 caller.
            this.registration.onExitRequested();
            return null;
        }
    }
}
