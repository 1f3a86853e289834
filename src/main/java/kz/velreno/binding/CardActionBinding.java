/*
 * Binds a row whose only bound view is a clickable icon, tied to a CardsPresenter that is observed
 * in slot 0. setHandler sets dirtyFlags bit 1 and invalidateAll sets bit 2, and executeBindings
 * attaches the icon's listener only when bit 2 is set. A click reads the presenter at that moment
 * and calls showMasterPassInfo if it is non-null.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.CardsPresenter;

public class CardActionBinding extends ItemMasterpassImageBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView icon;
    private final RelativeLayout root;
    private final View.OnClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 2.
     */
    private long dirtyFlags = -1L;
    public CardActionBinding(DataBindingComponent component, View root) {
        // Two views are mapped: index 0 is the root layout and index 1 is the icon.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeHandler(CardsPresenter handler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (134 == variableId) {
            setHandler((CardsPresenter) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(CardsPresenter handler) {
        // Slot 0 is the single local field given to the superclass, so the presenter's
        // notifications reach onFieldChange.
        updateRegistration(0, handler);
        this.cardsModel = handler;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits together under the lock keeps a concurrent setter's bit
            // for the next pass.
            this.dirtyFlags = 0L;
        }

        // Bit 1 from setHandler never matches mask 2, so a new presenter causes no view update; it
        // is read only when the icon is clicked.
        if ((dirtyFlags & 2L) != 0L) {

            this.icon.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHandler((CardsPresenter) object, fieldId);
            }
        }
        return false;
    }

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
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    private CardActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        CardsPresenter handler = this.cardsModel;


        // A null presenter turns the click into a no-op.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.showMasterPassInfo();
        }
    }
}
