/*
 * Binds an AddSubscriptionViewModel to a form screen made of two text fields, a select field, a
 * remote image, an app bar and an action button. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, re-reads
 * only the view model values whose bits are set, and pushes them into the matching views. Edits to
 * the text fields and the selection flow back through three inverse listeners into the view
 * model's observable fields, and a click on the action button calls the view model's submit.
 * formHandler and the three form fields are declared by the superclass FieldsFormBinding.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.dialog.TitledOption;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.bilim.addsubscription.AddSubscriptionViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.Validator;

/**
 * Dirty bits: 0x1 provider image value, 0x2 account number value, 0x4 view model replaced or
 * notified with field id 0, 0x8 service options, 0x10 selected option, 0x20 full name, 0x40 view
 * model field id 31, 0x80 full invalidation. Every mask tested in executeBindings contains 0x80,
 * and every mask that reads from the view model also contains 0x4.
 */
public class BilimFormBinding extends FieldsFormBinding implements IndexedClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ids
    private static final SparseIntArray sViewsWithIds = null;

    // Bound views
    private final CoordinatorLayout coordinatorLayout;

    /**
     * These views sit beside the three form fields held by the superclass. Each is taken from the
     * mapBindings array in the private constructor and is final, so it is never reassigned.
     */
    private final CustomAppBar appBar;
    private final Button actionButton;
    private final ImageView imageView;

    // OnClickListeners
    private final View.OnClickListener clickListener;

    // Bit flags of the bindings that have to be re-evaluated.
    private long mDirtyFlags = -1L;

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        // Only 0x80 is set, not every bit. Because each mask in executeBindings contains 0x80,
        // this single bit makes the next pass recompute every value and attach the listeners.
        // Assigning instead of OR-ing drops any pending bits, but 0x80 covers all of them.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 and the 0x80 from invalidateAll.
        // The check takes the same lock that every writer of mDirtyFlags uses.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted. Its value must be an AddSubscriptionViewModel or null,
        // or the cast throws ClassCastException. Any other id returns false and changes nothing.
        if (134 == variableId) {
            setViewModel((AddSubscriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddSubscriptionViewModel formHandler) {
        // Registers the new view model in slot 2 before the field is stored, so the view model's
        // own property notifications reach onChangeViewModel. Registering null leaves the slot
        // empty.
        updateRegistration(2, formHandler);
        this.formHandler = formHandler;
        synchronized(this) {
            // Bit 0x4 re-runs every block in executeBindings that reads from the view model. The
            // nested observable fields are therefore looked up again on the new instance and
            // re-registered in their slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private boolean onChangeViewModel(AddSubscriptionViewModel viewModel, int fieldId) {
        // Field id 0 means every property changed, so it is handled like a new view model (0x4).
        // Field id 31 marks only 0x40, and 0xc4 is the only mask containing that bit, so the pass
        // just re-reads isFormValid and updates the action button. Other ids return false and
        // trigger nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountNumberLive(ObservableField<String> accountNumberLive, int fieldId) {
        // This handler and the four after it react only to field id 0, the id an ObservableField
        // reports when its value is set. Each marks one bit, for the one view that shows that
        // value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProviderImageLive(ObservableField<String> providerImageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeServiceOptionsLive(ObservableField<List<TitledOption>> serviceOptionsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFullNameLive(ObservableField<String> fullNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedOptionLive(ObservableField<TitledOption> selectedOptionLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 provider image, 1 account
        // number, 2 view model, 3 service options, 4 selected option, 5 full name. Returning true
        // asks for a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 2 :
                return onChangeViewModel((AddSubscriptionViewModel) object, fieldId);
            case 1 :
                return onChangeAccountNumberLive((ObservableField<String>) object, fieldId);
            case 0 :
                return onChangeProviderImageLive((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeFullNameLive((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSelectedOptionLive((ObservableField<TitledOption>) object, fieldId);
            case 3 :
                return onChangeServiceOptionsLive((ObservableField<List<TitledOption>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field references
        String title = null;
        List<TitledOption> itemList = null;
        String imageUrl = null;
        TitledOption price = null;
        String description = null;
        boolean formValid = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> noticeBoardPublicationViewModelOnBackPressed = null;
        FormManager form2 = null;
        Validator noticeBoardPublicationViewModelFieldValidator = null;

        // Values
        AddSubscriptionViewModel formHandler = this.formHandler;

        // Calculate Values
        if ((dirtyFlags & 0xffL) != 0) {
            // Each block below runs only when its mask overlaps the snapshot. For example, a new
            // selected option sets 0x10, which matches 0x94 but not 0x85, so the select field gets
            // the option while the image is not reloaded. Values whose block is skipped stay null
            // or false, but the views that would use them are skipped as well because they test
            // the same mask.
            if ((dirtyFlags & 0x85L) != 0) {
                // ObservableField<String> imageUrl
                {
                    // formHandler != null
                    boolean formHandlerJavaLangObjectNull = false;
                    ObservableField<String> formHandlerProviderImageLive = null;
                    boolean formHandlerProviderImageJavaLangObjectNull = false;

                    // With no view model the lookup yields null, so slot 0 ends up empty and
                    // imageUrl stays null.
                    formHandlerJavaLangObjectNull = (formHandler) != (null);
                    if (formHandlerJavaLangObjectNull) {

                        formHandlerProviderImageLive = formHandler.getProviderImageLive();
                    }
                    // The registration is redone on every pass that reaches this block. If the
                    // view model returns a different ObservableField instance, that current
                    // instance is the one that drives bit 0x1.
                    this.updateRegistration(0, formHandlerProviderImageLive);
                    formHandlerProviderImageJavaLangObjectNull = (formHandlerProviderImageLive) != (null);
                    if (formHandlerProviderImageJavaLangObjectNull) {

                        imageUrl = formHandlerProviderImageLive.get();
                    }
                }
            }
            // The account number read here is shown in secondaryField.
            if ((dirtyFlags & 0x86L) != 0) {
                // ObservableField<String> description
                {
                    // formHandler != null
                    boolean formHandlerJavaLangObjectNull = false;
                    ObservableField<String> formHandlerAccountNumberLive = null;
                    boolean formHandlerAccountNumberJavaLangObjectNull = false;

                    formHandlerJavaLangObjectNull = (formHandler) != (null);
                    if (formHandlerJavaLangObjectNull) {

                        formHandlerAccountNumberLive = formHandler.getAccountNumberLive();
                    }
                    this.updateRegistration(1, formHandlerAccountNumberLive);
                    formHandlerAccountNumberJavaLangObjectNull = (formHandlerAccountNumberLive) != (null);
                    if (formHandlerAccountNumberJavaLangObjectNull) {

                        description = formHandlerAccountNumberLive.get();
                    }
                }
            }
            // 0xc4 matches a new view model, a field-31 notification or a full invalidation.
            // isFormValid is polled here rather than observed, so the button state changes only on
            // those events.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (formHandler != null) {
                    formValid = formHandler.isFormValid();
                }
            }
            // The back-press callback, the field validator and the form validator come from plain
            // getters with no registration. They are therefore re-read only when the view model
            // itself changes or everything is invalidated.
            if ((dirtyFlags & 0x84L) != 0) {
                if (formHandler != null) {
                    // The callback the app bar runs on back press is whatever getOnRetry returns.
                    noticeBoardPublicationViewModelOnBackPressed = formHandler.getOnRetry();
                    noticeBoardPublicationViewModelFieldValidator = formHandler.getFieldValidator();
                    form2 = formHandler.getFormValidator();
                }
            }
            // Slot 3 holds the option list for the select field and is refreshed on bit 0x8.
            if ((dirtyFlags & 0x8cL) != 0) {
                // ObservableField<List<TitledOption>> itemList
                {
                    // formHandler != null
                    boolean formHandlerJavaLangObjectNull = false;
                    ObservableField<List<TitledOption>> formHandlerServiceOptionsLive = null;
                    boolean formHandlerServiceOptionsJavaLangObjectNull = false;

                    formHandlerJavaLangObjectNull = (formHandler) != (null);
                    if (formHandlerJavaLangObjectNull) {

                        formHandlerServiceOptionsLive = formHandler.getServiceOptionsLive();
                    }
                    this.updateRegistration(3, formHandlerServiceOptionsLive);
                    formHandlerServiceOptionsJavaLangObjectNull = (formHandlerServiceOptionsLive) != (null);
                    if (formHandlerServiceOptionsJavaLangObjectNull) {

                        itemList = formHandlerServiceOptionsLive.get();
                    }
                }
            }
            // The selected option read here is shown in the select field, and categoryWatcher
            // writes the user's choice back to the same field.
            if ((dirtyFlags & 0x94L) != 0) {
                // ObservableField<TitledOption> price
                {
                    // formHandler != null
                    boolean formHandlerJavaLangObjectNull = false;
                    ObservableField<TitledOption> formHandlerSelectedOptionLive = null;
                    boolean formHandlerSelectedOptionJavaLangObjectNull = false;

                    formHandlerJavaLangObjectNull = (formHandler) != (null);
                    if (formHandlerJavaLangObjectNull) {

                        formHandlerSelectedOptionLive = formHandler.getSelectedOptionLive();
                    }
                    this.updateRegistration(4, formHandlerSelectedOptionLive);
                    formHandlerSelectedOptionJavaLangObjectNull = (formHandlerSelectedOptionLive) != (null);
                    if (formHandlerSelectedOptionJavaLangObjectNull) {

                        price = formHandlerSelectedOptionLive.get();
                    }
                }
            }
            // The full name is shown in primaryField, and titleTextWatcher writes edits back to
            // the same field.
            if ((dirtyFlags & 0xa4L) != 0) {
                // ObservableField<String> title
                {
                    // formHandler != null
                    boolean formHandlerJavaLangObjectNull = false;
                    ObservableField<String> formHandlerNameLive = null;
                    boolean formHandlerNameJavaLangObjectNull = false;

                    formHandlerJavaLangObjectNull = (formHandler) != (null);
                    if (formHandlerJavaLangObjectNull) {

                        formHandlerNameLive = formHandler.getFullNameLive();
                    }
                    this.updateRegistration(5, formHandlerNameLive);
                    formHandlerNameJavaLangObjectNull = (formHandlerNameLive) != (null);
                    if (formHandlerNameJavaLangObjectNull) {

                        title = formHandlerNameLive.get();
                    }
                }
            }
        }
        // Process bindings
        if ((dirtyFlags & 0x84L) != 0) {
            // Both text fields and the select field receive the same FormManager, and only
            // primaryField gets the custom validator. With no view model, all of these receive
            // null.
            TextFieldBindings.setForm(this.primaryField, form2);
            TextFieldBindings.setCustomValidator(this.primaryField, noticeBoardPublicationViewModelFieldValidator);
            TextFieldBindings.setForm(this.secondaryField, form2);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, noticeBoardPublicationViewModelOnBackPressed);
            SelectBindings.setForm(this.selectField, form2);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextFieldBindings.setText(this.primaryField, title);
        }
        // Listeners are attached only on a full invalidation. Each listener reads formHandler when
        // it fires, so none needs replacing when the view model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            TextFieldBindings.setTextBindingListener(this.primaryField, titleTextWatcher);
            TextFieldBindings.setTextBindingListener(this.secondaryField, descriptionTextWatcher);
            this.actionButton.setOnClickListener(this.clickListener);
            SelectBindings.setOnValueChangedListener(this.selectField, categoryWatcher);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            TextFieldBindings.setText(this.secondaryField, description);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // A null imageUrl, as when no view model is set, is still passed on to
            // loadRemoteImage.
            ImageViewBindings.loadRemoteImage(this.imageView, imageUrl, null, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // With no view model, formValid stays false and the button is disabled.
            this.actionButton.setEnabled(formValid);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // After a new view model, both 0x8c and 0x94 match, so the option list is applied
            // before the selected option in the same pass.
            SelectBindings.setOptions(this.selectField, itemList);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            SelectBindings.setSelectedOption(this.selectField, price);
        }
    }

    // Listeners
    private InverseBindingListener titleTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            String title = TextFieldBindings.getText(primaryField);
            AddSubscriptionViewModel formHandler = BilimFormBinding.this.formHandler;
            // formHandler != null
            boolean formHandlerJavaLangObjectNull = false;
            ObservableField<String> formHandlerNameLive = null;
            boolean formHandlerNameJavaLangObjectNull = false;

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                formHandlerNameLive = formHandler.getFullNameLive();
                formHandlerNameJavaLangObjectNull = (formHandlerNameLive) != (null);
                if (formHandlerNameJavaLangObjectNull) {

                    // Setting the full name fires slot 5, which marks 0x20 and schedules a pass
                    // that writes this text back to primaryField. If the view model or its field
                    // is null, nothing is stored and the edit exists only in the view.
                    formHandlerNameLive.set(title);
                }
            }
        }
    };
    private InverseBindingListener descriptionTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            String description = TextFieldBindings.getText(secondaryField);
            AddSubscriptionViewModel formHandler = BilimFormBinding.this.formHandler;
            // formHandler != null
            boolean formHandlerJavaLangObjectNull = false;
            ObservableField<String> formHandlerAccountNumberLive = null;
            boolean formHandlerAccountNumberJavaLangObjectNull = false;

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                formHandlerAccountNumberLive = formHandler.getAccountNumberLive();
                formHandlerAccountNumberJavaLangObjectNull = (formHandlerAccountNumberLive) != (null);
                if (formHandlerAccountNumberJavaLangObjectNull) {

                    // Edits of secondaryField go into the account number field. That marks 0x2,
                    // and the next pass rebinds secondaryField with the same value.
                    formHandlerAccountNumberLive.set(description);
                }
            }
        }
    };
    private InverseBindingListener categoryWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            TitledOption category = SelectBindings.getSelectedOption(selectField);
            AddSubscriptionViewModel formHandler = BilimFormBinding.this.formHandler;
            // formHandler != null
            boolean formHandlerJavaLangObjectNull = false;
            ObservableField<TitledOption> formHandlerSelectedOptionLive = null;
            boolean formHandlerSelectedOptionJavaLangObjectNull = false;

            formHandlerJavaLangObjectNull = (formHandler) != (null);
            if (formHandlerJavaLangObjectNull) {

                formHandlerSelectedOptionLive = formHandler.getSelectedOptionLive();
                formHandlerSelectedOptionJavaLangObjectNull = (formHandlerSelectedOptionLive) != (null);
                if (formHandlerSelectedOptionJavaLangObjectNull) {

                    // The chosen option is stored in the selected option field. That marks 0x10,
                    // whose block calls setSelectedOption with the same value.
                    formHandlerSelectedOptionLive.set(category);
                }
            }
        }
    };
    /**
     * Receives clicks from the action button's listener. The index and view are ignored, and
     * submit runs only when a view model is bound.
     */
    @Override
    public final void onItemClicked(int itemIndex, View view) {
        // localize variables for thread safety
        // formHandler != null
        boolean formHandlerJavaLangObjectNull = false;
        AddSubscriptionViewModel formHandler = BilimFormBinding.this.formHandler;

        formHandlerJavaLangObjectNull = (formHandler) != (null);
        if (formHandlerJavaLangObjectNull) {

            formHandler.submit();
        }
    }
    public BilimFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the seven views at indices 0 to 6 in root, and the resulting array
        // feeds the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BilimFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text fields at indices 5 and 4 and the select field at index 3 go to the superclass.
        // The 6 is the number of observable slots, 0 to 5, used with updateRegistration.
        super(bindingComponent, root, 6
            , (TextField) bindings[5]
            , (TextField) bindings[4]
            , (Select) bindings[3]
            );
        // Each bound view's tag is cleared after lookup, including the form fields stored by the
        // superclass.
        this.primaryField.setTag(null);
        this.secondaryField.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.selectField.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this,1);
        // Replaces the initial -1 with 0x80, so the first pass binds every view and attaches all
        // listeners.
        invalidateAll();
    }
}
