/*
 * Binds one attachment row to a File and a LoanAttachmentsPresenter: a LinearLayout holding a
 * file-name TextView and a remove ImageButton. Each of the two setters stores its value, sets a
 * dirty bit under the lock and schedules a rebind; only the presenter is registered for change
 * tracking. executeBindings clears the bits, then shows the file's name and attaches the click
 * listener according to which bits were set. A tap calls removeAttachment on the presenter with
 * the row's current file.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.io.File;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.loanform.LoanAttachmentsPresenter;

public class LoanFileBinding extends AbstractLoanFileBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private final TextView fileNameView;
    private final ImageButton removeButton;
    private final View.OnClickListener clickListener;
    /**
     * Bits guarded by this object's lock: 1 marks a presenter change, 2 a new file and 4 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 4.
     */
    private long dirtyFlags = -1L;

    public LoanFileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoanFormItem(LoanAttachmentsPresenter LoanFormItem, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Returns true only for ids 134 and 68; any other variable id is reported as not handled.
        boolean isDone = true;
        if(134 == variableId) {
            this.setLoanForm((LoanAttachmentsPresenter)variableValue);
        } else if(68 == variableId) {
            this.setFile((File)variableValue);
        } else {
            isDone = false;
        }

        return isDone;
    }

    public void setFile(File file) {
        this.file = file;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setLoanForm(LoanAttachmentsPresenter LoanFormItem) {
        this.updateRegistration(0, LoanFormItem);
        this.loanForm = LoanFormItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized(this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String fileName = null;
        File currentFile = this.file;
        // Mask 6 covers a new file or a full invalidation. After setFile the bits are 2, so 2 & 6
        // is 2 and the text is refreshed. A null file skips getName and passes null text to the
        // adapter.
        if((dirtyFlag & 6L) != 0L) {
            if(currentFile != null) {
                fileName = currentFile.getName();
            }
        }

        if((dirtyFlag & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.fileNameView, fileName);
        }

        // Only invalidation attaches the listener, since 2 & 4 and 1 & 4 are both 0. No reattach
        // is needed because onItemClicked reads the presenter and file at click time.
        if((dirtyFlag & 4L) != 0L) {
            this.removeButton.setOnClickListener(this.clickListener);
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
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View callbackArg) {
        LoanAttachmentsPresenter form = this.loanForm;
        // The file is passed on as it is, including null; with no presenter set, the click does
        // nothing.
        File file = this.file;
        boolean hasForm = false;
        if(form != null) {
            hasForm = true;
        }

        if(hasForm) {
            form.removeAttachment(file);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the presenter, is registered, so changes from other slots are ignored.
        return localFieldId != 0?false:this.onChangeLoanFormItem((LoanAttachmentsPresenter)object, fieldId);
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private LoanFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.fileNameView = (TextView)bindings[1];
        this.fileNameView.setTag(null);
        this.removeButton = (ImageButton)bindings[2];
        this.removeButton.setTag(null);
        this.setRootTag(root);
        // The listener is built with this binding as its handler and callback id 1, which
        // onItemClicked does not inspect.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
