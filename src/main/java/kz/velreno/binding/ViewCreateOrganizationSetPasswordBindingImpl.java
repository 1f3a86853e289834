/*
 * Binds a two-field password form, an app bar and a submit button to a SetPasswordPresenter
 * through Android data binding, and carries typed text back into the presenter. setModel and
 * notices from the presenter, its progress tracker and its two password fields set dirty bits;
 * executeBindings takes and clears them under the lock, re-reads only the affected values and
 * applies them to the TextFields, app bar and button. Both fields share the presenter's form
 * validator and the second also gets a match validator. A click on the submit button calls
 * registerOrganization(), and back press runs a cached SubmitAction that calls goBack().
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.registration.createorganization.setpassword.SetPasswordPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.Validator;

/**
 * Binds a two-field password form to a SetPasswordPresenter. Flags: 0x1 progressTracker, 0x2
 * confirmPassword, 0x4 model, 0x8 password, 0x10 full refresh.
 */
public class ViewCreateOrganizationSetPasswordBindingImpl extends ViewCreateOrganizationSetPasswordBinding implements IndexedClickListener.ClickHandler {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Reused across passes and rebound to each new presenter, so the app bar keeps getting the
     * same Function0 object.
     */
    private SubmitAction mOrganizationModelSubmitAction;
    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final Button submitButton;
    private final View.OnClickListener clickListener;
    
    
    public ViewCreateOrganizationSetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views: 0 root, 1 app bar, 2 and 3 the TextFields, 4 submit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCreateOrganizationSetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two TextFields go to the superclass constructor, which holds them as firstField and
        // secondField; the 4 is the number of observable slots used with updateRegistration.
        super(bindingComponent, root, 4
            , (TextField) bindings[2]
            , (TextField) bindings[3]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.submitButton = (kz.velreno.ui.widget.buttons.Button) bindings[4];
        this.submitButton.setTag(null);
        // These are superclass fields, so their tags can be cleared only after super() has stored
        // them.
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        setRootTag(root);
        // Routes submit clicks to onItemClicked; created before invalidateAll so the first pass
        // can attach it.
        this.clickListener = new IndexedClickListener((IndexedClickListener.ClickHandler) this, 1);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass binds
        // everything.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock keeps a notice that arrives
        // mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String organizationModelPasswordFieldY1 = null;
        boolean isLoading = false;
        ObservableField<java.lang.String> organizationModelPasswordField = null;
        ObservableField<java.lang.String> organizationModelConfirmPasswordField = null;
        SetPasswordPresenter organizationModel = mOrganizationModel;
        java.lang.String organizationModelConfirmPasswordFieldY1 = null;
        SubmitAction organizationModelSubmitAction = null;
        SelectionCounter organizationModelProgressTracker = null;
        FormManager organizationModelFormValidator = null;
        Validator organizationModelMatchValidator = null;

        // The masks are 0x14 for the presenter alone, 0x15 for the progress tracker, 0x16 for the
        // confirm field and 0x1c for the password field; each holds 0x4 and 0x10, so a new
        // presenter or a full refresh re-reads that value.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Skipped for a null presenter, leaving both validators and the action null, which are
            // then passed to the fields and app bar below. The validators are not registered, so
            // they are re-read only on bit 0x4 or 0x10.
            if ((dirtyFlags & 0x14L) != 0 && organizationModel != null) {

                // read organizationModel.matchValidator
                organizationModelMatchValidator = organizationModel.getMatchValidator();
                // the back action is created once and rebound to the current model
                SubmitAction action = mOrganizationModelSubmitAction;
                if (action == null) {
                    action = new SubmitAction();
                    mOrganizationModelSubmitAction = action;
                }
                // bind returns the action itself for a non-null presenter; without a presenter
                // this branch does not run, so the cached action keeps its last presenter.
                organizationModelSubmitAction = action.bind(organizationModel);
                // read organizationModel.formValidator
                organizationModelFormValidator = organizationModel.getFormValidator();
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (organizationModel != null) {
                        // read organizationModel.progressTracker
                        organizationModelProgressTracker = organizationModel.getProgressTracker();
                    }
                    // Runs even without a presenter; passing null drops the slot-0 listener.
                    updateRegistration(0, organizationModelProgressTracker);
                    if (organizationModelProgressTracker != null) {
                        // Stays false without a presenter or tracker, so the button shows no
                        // loading state.
                        isLoading = organizationModelProgressTracker.isActive();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (organizationModel != null) {
                        // read organizationModel.confirmPassword
                        organizationModelConfirmPasswordField = organizationModel.getConfirmPassword();
                    }
                    // Slot 1 maps to bit 0x2 in onFieldChange, so edits stored by
                    // secondFieldListener come back through here.
                    updateRegistration(1, organizationModelConfirmPasswordField);
                    if (organizationModelConfirmPasswordField != null) {
                        organizationModelConfirmPasswordFieldY1 = organizationModelConfirmPasswordField.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (organizationModel != null) {
                        // read organizationModel.password
                        organizationModelPasswordField = organizationModel.getPassword();
                    }
                    // Slot 3 maps to bit 0x8, used by firstFieldListener's writes.
                    updateRegistration(3, organizationModelPasswordField);
                    if (organizationModelPasswordField != null) {
                        organizationModelPasswordFieldY1 = organizationModelPasswordField.get();
                    }
            }
        }
        // All four calls depend only on the presenter object, so they share mask 0x14. Both fields
        // get the same form validator, and the custom validator is set on secondField only, after
        // its form.
        if ((dirtyFlags & 0x14L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, organizationModelSubmitAction);
            TextFieldBindings.setForm(this.firstField, organizationModelFormValidator);
            TextFieldBindings.setForm(this.secondField, organizationModelFormValidator);
            TextFieldBindings.setCustomValidator(this.secondField, organizationModelMatchValidator);
        }
        // The click listener and text listeners do not depend on the presenter, so they are
        // attached only once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            TextFieldBindings.setTextBindingListener(this.firstField, firstFieldListener);
            TextFieldBindings.setTextBindingListener(this.secondField, secondFieldListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The submit button itself shows progress, driven by isLoading from the 0x15 read.
            ButtonExtensionsKt.setLoading(this.submitButton, isLoading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null text is passed on when the presenter or its field is null.
            TextFieldBindings.setText(this.firstField, organizationModelPasswordFieldY1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextFieldBindings.setText(this.secondField, organizationModelConfirmPasswordFieldY1);
        }
    }
    /**
     * Both arguments are ignored; with no presenter set, the click does nothing.
     */
    @Override
    public final void onItemClicked(int callbackArg_0, android.view.View callbackArg_1) {
        // organizationModel != null
        boolean organizationModelJavaLangObjectNull = false;
        // organizationModel
        SetPasswordPresenter organizationModel = mOrganizationModel;



        organizationModelJavaLangObjectNull = (organizationModel) != (null);
        if (organizationModelJavaLangObjectNull) {


            organizationModel.registerOrganization();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setModel((SetPasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(SetPasswordPresenter Model) {
        // Slot 2 makes the presenter's own notices reach onChangeModel; the previous presenter
        // stops being observed.
        updateRegistration(2, Model);
        this.mOrganizationModel = Model;
        synchronized(this) {
            // Bit 0x4 is in every read mask, so the next pass re-reads all presenter values and
            // rebinds the action.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 alone selects every block.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateRegistration; any other slot returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelProgressTracker((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeModel((SetPasswordPresenter) object, fieldId);
            case 1 :
                return onChangeModelConfirmPasswordField((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPasswordField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SetPasswordPresenter Model, int fieldId) {
        // Only field id 0, a change to the whole presenter, counts; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressTracker(SelectionCounter ModelProgressTracker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the confirm field: only field id 0 counts, setting bit 0x2.
     */
    private boolean onChangeModelConfirmPasswordField(ObservableField<java.lang.String> ModelConfirmPasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordField(ObservableField<java.lang.String> ModelPasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // Listener for inverse binding properties
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        // Copies secondField's text into getConfirmPassword(), which sets 0x2 and rebinds
        // secondField with the value just typed.
        @Override
        public void onChange() {
            // Inverse of organizationModel.confirmPassword
            java.lang.String callbackArg_0 = TextFieldBindings.getText(secondField);
            // organizationModel
            SetPasswordPresenter organizationModel = mOrganizationModel;
            // organizationModel != null
            boolean organizationModelJavaLangObjectNull = (organizationModel) != (null);



            if (organizationModelJavaLangObjectNull) {
                // organizationModel.confirmPassword
                ObservableField<java.lang.String> organizationModelConfirmPasswordField = organizationModel.getConfirmPassword();
                // organizationModel.confirmPassword != null
                boolean organizationModelConfirmPasswordFieldJavaLangObjectNull = (organizationModelConfirmPasswordField) != (null);


                if (organizationModelConfirmPasswordFieldJavaLangObjectNull) {




                    organizationModelConfirmPasswordField.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        // Copies firstField's text into getPassword() through slot 3. If either the model or
        // the field is null, the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of organizationModel.password
            java.lang.String callbackArg_0 = TextFieldBindings.getText(firstField);
            // organizationModel
            SetPasswordPresenter organizationModel = mOrganizationModel;
            // organizationModel != null
            boolean organizationModelJavaLangObjectNull = (organizationModel) != (null);


            if (organizationModelJavaLangObjectNull) {
                // organizationModel.password
                ObservableField<java.lang.String> organizationModelPasswordField = organizationModel.getPassword();



                // The write sets bit 0x8 through slot 3, so the next pass sets firstField's text
                // from the value just stored.
                if (organizationModelPasswordField != null) {




                    organizationModelPasswordField.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): organizationModel.progressTracker
        flag 1 (0x2L): organizationModel.confirmPassword
        flag 2 (0x4L): organizationModel
        flag 3 (0x8L): organizationModel.password
        flag 4 (0x10L): null
    flag mapping end*/
    public static class SubmitAction implements Function0<Unit> {
        /**
         * Set by bind and used on each invoke.
         */
        private SetPasswordPresenter model;
        @Override
        public Unit invoke() {
             // Calls goBack() on the bound presenter; the null return stands for the Unit result.
             model.goBack();
             return null;
        }
        /**
         * Stores the presenter in both cases and returns this for a non-null presenter, null
         * otherwise.
         */
        public SubmitAction bind(SetPasswordPresenter model) {
            this.model = model;
            return (model == null) ? null : this;
        }
    }
}
