/*
 * Binds one clickable list row: the root LinearLayout gets a click listener, one TextView shows
 * the item's fixed label and another shows the item's observable text. setItem and setPresenter
 * store their values and set dirty bits. A change in the presenter or in the item's text field
 * arrives through onFieldChange, which sets a further bit. executeBindings takes and clears those
 * bits under the lock and refreshes only the views whose bits are set. A click reads the current
 * presenter and item at that moment and forwards the item to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.management.ManagementViewModel;
import kz.velreno.management.ObservableValue;

public class ClickableItemBinding extends SelectionBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final View.OnClickListener mCallback1;
    // Bits mark which bindings must be re-run on the next executeBindings()
    private long mDirtyFlags = -1L;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots: 0 holds the presenter registered in setPresenter, and 1 holds
        // the item's text field registered in executeBindings.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Built once, with this binding as its ClickHandler and callback id 1; executeBindings
        // attaches it to the root only on a full invalidation (bit 8).
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (134 == variableId) {
            setPresenter((ManagementViewModel) variable);
        } else if (68 != variableId) {
            return false;
        } else {
            setItem((ObservableValue) variable);
        }
        return true;
    }

    public void setItem(ObservableValue Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(ManagementViewModel presenter) {
        // Registering in slot 0 makes presenter notifications come back through onFieldChange with
        // local id 0. The bit that sets, 1, is in no mask executeBindings tests, so a presenter
        // swap changes no view and only decides which presenter a later click reaches.
        updateRegistration(0, presenter);
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableValue observableValue = this.mItem;
        // Bits are 1 presenter, 2 text field changed, 4 item replaced and 8 full invalidation.
        // Mask 14 is 2|4|8, so the text refreshes for any of them, while the label mask 12 leaves
        // out bit 2 because only the text field is observed. Example: a text change alone gives
        // flags 2, and 2 & 12 is 0, so the label stays and only the second TextView is rewritten.
        long textDirty = dirtyFlags & 14;
        String label = null;
        ObservableField<String> observableField = null;
        if (textDirty != 0) {
            label = ((dirtyFlags & 12) == 0 || observableValue == null) ? null : observableValue.label;
            if (observableValue != null) {
                observableField = observableValue.text;
            }
            // Re-registers slot 1 on every text pass so that a new item's text field is observed
            // and the previous item's is dropped; passing null when the item is null unregisters
            // it.
            updateRegistration(1, observableField);
            text = observableField != null ? observableField.get() : null;
        } else {
            text = null;
        }
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View view) {
        ManagementViewModel viewModel = this.mPresenter;
        // The callback id and view are ignored; with no presenter the click does nothing, and a
        // null item is passed on as it is.
        boolean hasViewModel = viewModel != null;
        ObservableValue item = this.mItem;
        if (hasViewModel) {
            viewModel.onItemClick(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelItem((ManagementViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelSubtitle((ObservableField) object, fieldId);
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelItem(ManagementViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
