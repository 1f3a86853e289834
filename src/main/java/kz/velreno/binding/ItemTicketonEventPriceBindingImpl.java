/*
 * Shows the price info text of a PremierePriceType in a TextView that sits in a FrameLayout.
 * setPriceType and invalidateAll OR or assign dirty bits under the object lock and request a
 * rebind. executeBindings takes and clears the bits, then rewrites the text only if bit 2 or bit 4
 * was set. Notifications through observed slot 0 raise only bit 1, which that mask does not
 * include.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.premiere.PremierePriceType;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

/**
 * Shows the price info of one premiere price type. Bits: 1 handler, 2 price type, 4 full rebind.
 */
public class ItemTicketonEventPriceBindingImpl extends PremierePriceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView priceInfoText;

    static {
        sViewsWithIds = null;
    }

    public ItemTicketonEventPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the mapped view count: bindings[0] is the root FrameLayout and bindings[1] the
        // price TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTicketonEventPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, as dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceInfoText = (TextView) bindings[1];
        this.priceInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Returning true makes the framework request a rebind, but bit 1 lies outside mask 6, so that
     * pass leaves the text as it is.
     */
    private boolean onChangeHandler(@Nullable SessionsTabViewModel handler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 134 goes to setHandler and 68 to setPriceType. Any other id returns false.
        if (134 == variableId) {
            setHandler((SessionsTabViewModel) variable);
        } else if (68 == variableId) {
            setPriceType((PremierePriceType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPriceType(@Nullable PremierePriceType priceType) {
        // The price type is not observed, so changes inside it show only when this setter or
        // invalidateAll runs again.
        this.mPriceType = priceType;
        // OR keeps bits that are already pending, so this call never cancels a pending full
        // rebind.
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits in one locked step means changes that arrive during the pass
        // set bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String priceInfo = null;
        PremierePriceType priceType = this.mPriceType;
        // Mask 6 = 2|4. A null price type clears the text.
        if ((6 & dirtyFlags) != 0) {
            if (priceType != null) {
                priceInfo = priceType.getPriceInfo();
            }
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.priceInfoText, priceInfo);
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
        // Assignment replaces any pending bits, including a lone bit 1.
        synchronized (this) {
            // Bit 4 alone is enough because it is part of mask 6.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only local field, so any other id reports no change and no rebind
                // follows.
                return onChangeHandler((SessionsTabViewModel) observable, fieldId);
            default:
                return false;
        }
    }

    public void setHandler(@Nullable SessionsTabViewModel handler) {
    }
}
