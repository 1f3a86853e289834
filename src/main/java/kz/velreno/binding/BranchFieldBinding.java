/*
 * Binds one editable text row with a clear button to a TextFieldHolder and a BranchFormPresenter.
 * Typed text flows from the EditText through textWatcher into the holder's text ObservableField.
 * Changes to that field come back through onFieldChange, which sets a dirty bit and requests a
 * rebind, and executeBindings then copies the value into the EditText. The setters, the observer
 * callbacks and executeBindings share the dirtyFlags bit set under the object's lock. The clear
 * button's listener is built with this class as its ClickHandler, and onItemClicked asks the
 * presenter to remove the holder.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.EditTextBindings;
import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public class BranchFieldBinding extends BranchFieldBindingBase implements IndexedClickListener.ClickHandler {
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final EditText editText;
    @NonNull
    private final ImageButton clearButton;
    @Nullable
    private final OnClickListener clickListener;
    /**
     * Inverse binding listener installed in executeBindings and called when the EditText text
     * changes. It copies the current text into formField.text; when formField or its text field is
     * null, the edit is not stored anywhere.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = EditTextBindings.getText(BranchFieldBinding.this.editText);
            TextFieldHolder formFieldItem = BranchFieldBinding.this.formField;
            if (formFieldItem != null) {
                ObservableField<String> textItem = formFieldItem.text;
                if (textItem != null) {
                    textItem.set(textValue);
                }
            }
        }
    };
    /**
     * Bit 1 marks the presenter, bit 2 the observed text field, bit 4 the holder and bit 8 a full
     * rebind. The constructor's invalidateAll replaces the initial all-ones value with 8 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    public BranchFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for the container, the EditText and the clear
        // button, at indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BranchFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local observer slots 0 and 1, used for the presenter and for the holder's
        // text field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.clearButton = (ImageButton) bindings[2];
        this.clearButton.setTag(null);
        setRootTag(root);
        // The id 1 is given to the listener, but onItemClicked does not read sourceId.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller that the variable was not
        // bound here.
        if (134 == variableId) {
            setBranch((BranchFormPresenter) variable);
        } else if (68 == variableId) {
            setFormField((TextFieldHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFormField(@Nullable TextFieldHolder FormField) {
        this.formField = FormField;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setBranch(@Nullable BranchFormPresenter Branch) {
        // Slot 0 makes presenter notifications arrive in onChangeBranch, and replacing the
        // presenter moves that observer to the new object.
        updateRegistration(0, Branch);
        this.presenter = Branch;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset together under the lock, so a change that lands while
        // bindings run sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String formFieldTextGet = null;
        TextFieldHolder formFieldItem = this.formField;
        // 14 covers bits 2, 4 and 8: a new holder, a change in its text, or a full rebind. A
        // presenter-only change (bit 1) skips this block.
        if ((14 & dirtyFlags) != 0) {
            ObservableField<String> formFieldItemText;
            if (formFieldItem != null) {
                formFieldItemText = formFieldItem.text;
            } else {
                formFieldItemText = null;
            }
            // Re-registering slot 1 on each pass follows the holder that is currently set, so
            // after setFormField the old text field stops causing rebinds; null clears the slot.
            updateRegistration(1, formFieldItemText);
            if (formFieldItemText != null) {
                formFieldTextGet = formFieldItemText.get();
            }
        }
        if ((14 & dirtyFlags) != 0) {
            // When formField or its text is null, the EditText is given null text.
            // TextViewBindingAdapter.setText skips text equal to what is shown, so echoing a value
            // the textWatcher just stored does not loop.
            TextViewBindingAdapter.setText(this.editText, formFieldTextGet);
        }
        // Bit 8 is set only by invalidateAll, so the formatter, the text watcher and the click
        // listener are installed on the first binding and after a full invalidation, not on every
        // change.
        if ((8 & dirtyFlags) != 0) {
            EditTextBindings.setFormatter(this.editText, null);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textWatcher);
            this.clearButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops other pending bits, which is enough because bit 8 is part of
            // both masks tested in executeBindings.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBranch((BranchFormPresenter) object, fieldId);
            case 1:
                return onChangeValue((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBranch(BranchFormPresenter Branch, int fieldId) {
        // Field id 0 is a whole-object change. Other property ids return false and do not request
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * A change in the holder's text field sets bit 2, so the next executeBindings reads the new
     * value into the EditText.
     */
    private boolean onChangeValue(ObservableField<String> Value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // The flag only records whether a presenter is set; the current formField, which may be
        // null, is passed to removePhone as it is.
        boolean itemNotNull = false;
        BranchFormPresenter presenterValue = this.presenter;
        TextFieldHolder formFieldValue = this.formField;
        if (presenterValue != null) {
            itemNotNull = true;
        }
        if (itemNotNull) {
            presenterValue.removePhone(formFieldValue);
        }
    }
}
