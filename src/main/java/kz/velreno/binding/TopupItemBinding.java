/*
 * Binds one top-up amount row in a list: the row's text shows the item's formatted money, and its
 * selected state and text colour reflect whether the item is the one held in the presenter's
 * selectedSum field. Setters and observed-field callbacks only set bits in mDirtyFlags and request
 * a rebind; executeBindings then takes and clears those bits and reapplies just the views they
 * cover. Tapping the row calls back into the presenter with this row's item.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.topup.TopUpAmount;
import kz.velreno.ui.module.topup.TopupPresenter;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;

public class TopupItemBinding extends ItemTopupAmountBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mRoot;

    /**
     * Built with index 1 and this binding as handler, so root clicks arrive in onItemClicked.
     */
    private final android.view.View.OnClickListener mCallback;
    // 0x1: view model, 0x2: selected amount, 0x4: item, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public TopupItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two views from the layout: index 0 is the root LinearLayout and index 1 the amount
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TopupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[1]);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole presenter, marks the selection bits dirty; other
     * property ids return false and trigger no rebind.
     */
    private boolean onChangeViewModel(kz.velreno.ui.module.topup.TopupPresenter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableField<kz.velreno.ui.module.topup.TopUpAmount> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false so the caller knows this layout has no such
        // variable.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.topup.TopupPresenter) variable);
        } else if (68 == variableId) {
            setItem((kz.velreno.ui.module.topup.TopUpAmount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(kz.velreno.ui.module.topup.TopUpAmount item) {
        this.mCardModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(kz.velreno.ui.module.topup.TopupPresenter viewModel) {
        // Observes the presenter under local id 0, which onFieldChange routes to
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mTopupModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so flags set while binding runs cause a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopUpAmount selectedItem = null;
        boolean itemIsSelected = false;
        int textColor = 0;
        CharSequence itemName = null;
        TopupPresenter viewModel = mTopupModel;
        TopUpAmount item = mCardModel;

        // Mask 0xf covers every dirty bit, so any change recomputes selection and colour.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<TopUpAmount> selectedAmount = null;
            if (viewModel != null) {
                selectedAmount = viewModel.selectedSum;
            }
            // Observes the current presenter's selectedSum under local id 1, so changing the
            // selection rebinds every row.
            updateRegistration(1, selectedAmount);

            if (selectedAmount != null) {
                selectedItem = selectedAmount.get();
            }

            // Compares by reference: an equal but distinct amount object counts as unselected,
            // while a null item with no selection counts as selected.
            itemIsSelected = (item) == (selectedItem);
            if ((dirtyFlags & 0xfL) != 0) {
                if (itemIsSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            if (itemIsSelected) {
                textColor = ViewDataBinding.getColorFromResource(this.amountView, R.color.textColorLight);
            }
            else {
                textColor = ViewDataBinding.getColorFromResource(this.amountView, R.color.textColorGray);
            }
        }
        // The text depends only on the item, so it is refreshed only on item change (0x4) or full
        // rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                itemName = item.getFormattedMoney();
            }
        }
        // The listener is fixed for the binding's life, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindings.setSelectedState(this.mRoot, itemIsSelected);
            TextViewBindings.setTextColorValue(this.amountView, textColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.amountView.setText(itemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x8 alone is enough, since it falls inside all three masks checked in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {
        kz.velreno.ui.module.topup.TopupPresenter viewmodel = mTopupModel;
        kz.velreno.ui.module.topup.TopUpAmount item = mCardModel;

        if (viewmodel != null) {
            viewmodel.selectSum(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the presenter, 1 its selectedSum
        // field.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((kz.velreno.ui.module.topup.TopupPresenter) object, fieldId);
            }
            case 1: {
                return onChangeViewModelItems((ObservableField<kz.velreno.ui.module.topup.TopUpAmount>) object, fieldId);
            }
        }
        return false;
    }
}
