/*
 * Binds a BilimTextPair to a row layout. setItem stores the pair, sets a dirty bit and requests a
 * rebind, and executeBindings then copies the pair's title and content into the two text views.
 * Pending work is kept as bits in dirtyFlags, read and written under the instance lock, so setters
 * and the rebind pass can run on different threads.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.ui.module.bilim.base.item.BilimTextPair;
import kz.velreno.ui.widget.AutoSizeTextView;

public class BilimItemBinding extends BilimContentBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh; starting at -1 keeps every
     * bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final AutoSizeTextView bilimTitleView;
    private final TextView bilimSubtitleView;

    public BilimItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are mapped, so bindings holds indices 0 to 2: the root layout, the title and
        // the subtitle.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BilimItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, since nothing in this class is registered for change
        // callbacks.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bilimTitleView = (AutoSizeTextView) bindings[1];
        this.bilimTitleView.setTag(null);
        this.bilimSubtitleView = (TextView) bindings[2];
        this.bilimSubtitleView.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass fills the text views even before any item is set;
        // in that case both get null text.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 68 is accepted; any other id returns false so the caller knows this
            // binding does not take that variable.
            if (68 == variableId) {
                setItem((BilimTextPair) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * No change listener is registered on the pair and onFieldChange reports nothing, so later
     * edits to its title or content only show after another setItem or invalidateAll.
     */
    public void setItem(BilimTextPair Item) {
        this.mViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String mViewModelGetContent = null;
        java.lang.String mViewModelGetTitle = null;
        BilimTextPair item = mViewModel;


        // Mask 0x3 covers both the item bit and the full-refresh bit; with a null item the two
        // strings stay null and both views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {


            if (item != null) {
                // read item.getTitle()
                mViewModelGetTitle = item.getTitle();
                // read item.getContent()
                mViewModelGetContent = item.getContent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bilimTitleView, mViewModelGetTitle);
            TextViewBindingAdapter.setText(this.bilimSubtitleView, mViewModelGetContent);
        }
    }
}
