/*
 * Ties a bottom panel layout, made of a content layout and two buttons, to a HomePresenter as an
 * androidx ViewDataBinding. The constructor maps the three views, wraps each button in an indexed
 * click listener and invalidates everything. executeBindings then attaches those listeners when a
 * full invalidation is pending. Each click comes back through onItemClicked, which reads the
 * current view model at that moment, so changing the presenter needs no rebind of the buttons.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.home.HomePresenter;
import kz.velreno.ui.dialog.bottompanel.view.BottomPanelContentLayout;
import kz.velreno.ui.widget.buttons.Button;

@SuppressWarnings("unchecked")
public class BottomPanelBinding extends StatementBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a new or changed view model and bit 2 a full invalidation. The -1 start value is
     * overwritten when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final BottomPanelContentLayout root;
    @NonNull
    private final Button positiveButton;
    @NonNull
    private final Button negativeButton;
    @NonNull
    private final View.OnClickListener positiveClickListener;
    @NonNull
    private final View.OnClickListener negativeClickListener;

    public BottomPanelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped. With no includes and no id table, bindings holds the root at
        // index 0 and the two buttons at indices 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of observable slots, which matches the single slot 0
        // used by setViewModel.
        super(bindingComponent, root, 1);
        this.root = (BottomPanelContentLayout) bindings[0];
        this.root.setTag(null);
        this.positiveButton = (Button) bindings[1];
        this.positiveButton.setTag(null);
        this.negativeButton = (Button) bindings[2];
        this.negativeButton.setTag(null);
        this.setRootTag(root);
        // The index given to each listener is the id that onItemClicked switches on: 1 for the
        // positive button, 2 for the negative one.
        this.positiveClickListener = new IndexedClickListener(this, 1);
        this.negativeClickListener = new IndexedClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 2 is set, so a pending bit 1 is dropped; executeBindings reacts to bit 2
            // alone.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 134 returns false, which tells the caller the variable does not belong
        // to this layout.
        if (134 == variableId) {
            this.setViewModel((HomePresenter)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable HomePresenter viewModel) {
        // Slot 0 makes property changes of the presenter arrive in onFieldChange with localFieldId
        // 0.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes made during binding set fresh
        // bits for another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // A new view model (bit 1) needs no work here, because the click handler reads mViewModel
        // on every click.
        if ((dirtyFlags & 2L) != 0L) {
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((HomePresenter)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(@Nullable HomePresenter viewModel, int fieldId) {
        boolean result = true;
        // Only field id 0, a change of the whole object, marks the view model dirty. Other ids
        // return false because no view here depends on them.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onItemClicked(int id, @Nullable View v) {
        HomePresenter viewModel;
        boolean hasViewModel;
        switch(id) {
            case 1:
                viewModel = this.mViewModel;
                // A click made before any view model is set is ignored.
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onPositiveClicked();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onBackPressed();
                }
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
