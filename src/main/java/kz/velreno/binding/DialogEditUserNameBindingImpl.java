/*
 * Binds a ProfileViewModel to a three-field name form in both directions. The firstName, lastName
 * and middleName observables fill the first, second and third TextField, and inverse listeners
 * write typed text back into those observables. setLoan, or setVariable with id 134, stores and
 * observes the model. Observable changes arrive through onFieldChange, which sets bits in
 * dirtyFlags. executeBindings then snapshots and clears those bits and re-applies only the parts
 * they cover, and passes the model's loadingState as the form to all three fields whenever the
 * model itself changes.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.detail.ProfileViewModel;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;

public class DialogEditUserNameBindingImpl extends FormFieldsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // writes the first field's text back into presenter.firstName
    private InverseBindingListener fieldOneCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before the null checks. If no model is set, or its firstName is
            // null, the typed value is simply dropped.
            String firstNamePresenterGet = TextFieldBindings.getText(firstField);
            boolean presenterJavaLangObjectNull = false;
            ProfileViewModel presenter = DialogEditUserNameBindingImpl.this.profileViewModel;
            ObservableField<String> presenterFirstName = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterFirstName = presenter.firstName;
            }
            if (presenterJavaLangObjectNull) {
                if (presenterFirstName != null) {
                    presenterFirstName.set(firstNamePresenterGet);
                }
            }
        }
    };
    // writes the second field's text back into presenter.lastName
    private InverseBindingListener fieldTwoCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the first-field listener: with no model or a null lastName the text
            // is discarded.
            String lastNamePresenterGet = TextFieldBindings.getText(secondField);
            boolean presenterJavaLangObjectNull = false;
            ProfileViewModel presenter = DialogEditUserNameBindingImpl.this.profileViewModel;
            ObservableField<String> presenterLastName = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterLastName = presenter.lastName;
            }
            if (presenterJavaLangObjectNull) {
                if (presenterLastName != null) {
                    presenterLastName.set(lastNamePresenterGet);
                }
            }
        }
    };
    // writes the third field's text back into presenter.middleName
    private InverseBindingListener fieldThreeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern again, for middleName.
            String fatherNamePresenterGet = TextFieldBindings.getText(thirdField);
            boolean presenterJavaLangObjectNull = false;
            ProfileViewModel presenter = DialogEditUserNameBindingImpl.this.profileViewModel;
            ObservableField<String> presenterMiddleName = null;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterMiddleName = presenter.middleName;
            }
            if (presenterJavaLangObjectNull) {
                if (presenterMiddleName != null) {
                    presenterMiddleName.set(fatherNamePresenterGet);
                }
            }
        }
    };
    // pending rebind bits; 0x10 means a full rebind
    private long dirtyFlags = -1;
    /**
     * Only the root view is held here; the three text fields live in the superclass.
     */
    @NonNull
    private final ScrollView scrollView;

    public DialogEditUserNameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: index 0 is the ScrollView root, and indices 1 to 3 are
        // the three TextFields handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogEditUserNameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // localFieldCount 4 reserves one observable slot each for lastName (0), the model (1),
        // firstName (2) and middleName (3), the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4,
                (TextField) bindings[1], (TextField) bindings[2], (TextField) bindings[3]);
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.thirdField.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-pass bit 0x10, so listeners and focus are
        // installed even before a model arrives.
        invalidateAll();
    }

    /**
     * Registering in slot 1 routes the model's property changes to onChangeLoan. Bit 0x2 then
     * makes the next executeBindings re-read all three names and loadingState. Passing null drops
     * the registration, and the fields are then bound with null text and a null form.
     */
    public void setLoan(@Nullable ProfileViewModel Loan) {
        updateRegistration(1, Loan);
        this.profileViewModel = Loan;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 lastName, 0x2 model, 0x4 firstName, 0x8 middleName, 0x10 full pass. Copying
        // and resetting under the lock means a change arriving mid-pass sets fresh bits for
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel presenter = this.profileViewModel;
        String presenterLastNameGet = null;
        String presenterFirstNameGet = null;
        String presenterMiddleNameGet = null;
        FormManager presenterLoadingState = null;

        // Each field's mask combines its own bit with the model and full-pass bits: 0x13 for
        // lastName, 0x16 for firstName, 0x1a for middleName. Example: a changed last name sets
        // only 0x1. Then 0x1 & 0x13 is non-zero and the second field is refreshed, while 0x1 &
        // 0x16 and 0x1 & 0x1a are zero and the other two fields are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableField<String> presenterLastName = null;
                if (presenter != null) {
                    presenterLastName = presenter.lastName;
                }
                // Re-pointing slot 0 at the model's current observable keeps listening to the
                // right object after a model swap; a null observable leaves the slot with nothing
                // to watch.
                updateRegistration(0, presenterLastName);
                if (presenterLastName != null) {
                    presenterLastNameGet = presenterLastName.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> presenterFirstName = null;
                if (presenter != null) {
                    presenterFirstName = presenter.firstName;
                }
                updateRegistration(2, presenterFirstName);
                if (presenterFirstName != null) {
                    presenterFirstNameGet = presenterFirstName.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> presenterMiddleName = null;
                if (presenter != null) {
                    presenterMiddleName = presenter.middleName;
                }
                updateRegistration(3, presenterMiddleName);
                if (presenterMiddleName != null) {
                    presenterMiddleNameGet = presenterMiddleName.get();
                }
            }
            // loadingState itself is not observed; it is re-read only when the model is replaced
            // or on a full pass (0x12).
            if ((dirtyFlags & 0x12L) != 0 && presenter != null) {
                presenterLoadingState = presenter.loadingState;
            }
        }
        // Initial focus and the three inverse listeners are set only on a full pass, i.e. after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstField.setFocused(true);
            TextFieldBindings.setTextBindingListener(this.firstField, fieldOneCallback);
            TextFieldBindings.setTextBindingListener(this.secondField, fieldTwoCallback);
            TextFieldBindings.setTextBindingListener(this.thirdField, fieldThreeCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextFieldBindings.setForm(this.firstField, presenterLoadingState);
            TextFieldBindings.setForm(this.secondField, presenterLoadingState);
            TextFieldBindings.setForm(this.thirdField, presenterLoadingState);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextFieldBindings.setText(this.firstField, presenterFirstNameGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextFieldBindings.setText(this.secondField, presenterLastNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextFieldBindings.setText(this.thirdField, presenterMiddleNameGet);
        }
    }
    /**
     * True while any bit is set, for example right after construction when 0x10 is queued.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLastName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoan((ProfileViewModel) object, fieldId);
            case 2 :
                return onChangePresenterFirstName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePresenterMiddleName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterLastName(ObservableField<String> presenterLastName, int fieldId) {
        // Only fieldId 0 marks the observable dirty; other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoan(ProfileViewModel presenter, int fieldId) {
        // A model notification with id 0 counts as a model change (0x2), so all names and
        // loadingState are re-read; other property ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterFirstName(ObservableField<String> presenterFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterMiddleName(ObservableField<String> presenterMiddleName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 134 is the only variable id accepted; any other returns false so the caller knows it was
        // not applied.
        switch (variableId) {
            case 134 :
                setLoan((ProfileViewModel) variable);
                return true;
        }
        return false;
    }

}
