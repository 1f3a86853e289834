/*
 * Binds the review success dialog layout to its dialog object: the rating text goes to the title,
 * the ticket view is shown only when the dialog reports a comment, and the action button dismisses
 * the dialog. Setters and observed changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views they
 * cover.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.BR;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.premiere.ticketon.review.ReviewSuccessDialog;
import kz.velreno.ui.widget.buttons.Button;

public class DialogTicketonReviewSuccessBindingImpl extends DialogTicketonReviewSuccessBinding  implements IndexedClickListener.ClickHandler {

    private final LinearLayout rootView;
    private final TextView titleView;
    private final TextView ticketView;
    private final Button actionButton;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.view.View.OnClickListener clickCallback;
    // 0x1: item, 0x2: full rebind
    private long mDirtyFlags = -1L;


    public DialogTicketonReviewSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root, mapBindings(bindingComponent,root,4, includes, sViewsWithIds));

    }

    private DialogTicketonReviewSuccessBindingImpl(DataBindingComponent bindingComponent,View root, Object[] views) {
    super (bindingComponent,root,1);
        this.rootView = (LinearLayout)views[0];
        this.rootView.setTag(null);
        this.titleView = (TextView)views[1];
        this.titleView.setTag(null);
        this.ticketView = (TextView)views[2];
        this.ticketView.setTag(null);
        this.actionButton = (Button)views[3];
        this.actionButton.setTag(null);

        setRootTag(root);
                // Id 1 is passed back as the position in onItemClicked, which ignores it because
                // this layout has one clickable view.
                this.clickCallback = new IndexedClickListener(this, 1);
        
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
        
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: the full-rebind bit alone is enough, because
            // executeBindings treats 0x2 as covering every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setItem((ReviewSuccessDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ReviewSuccessDialog Item) {
        // Slot 0 now observes the new dialog and drops any listener on the previous one, so
        // onChangeItem hears only about the current object.
        updateRegistration(0, Item);
        this.ticketonModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ReviewSuccessDialog) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ReviewSuccessDialog ReviewSuccessDialog, int fieldId) {
        // Only a whole-object change marks the item dirty; changes reported for single properties
        // return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReviewSuccessDialog itemValue = ticketonModel;
        boolean ticketVisible = false;
        String title = null;
        // 0x3 covers both the item bit and the full-rebind bit, so either one refreshes the title
        // and the ticket visibility.
        long itemChanged = 0x3L & dirtyFlags;
        // With a null dialog the defaults stay: the title is cleared to null and the ticket view
        // is hidden.
        if (itemChanged != 0 && itemValue != null) {
            ticketVisible = itemValue.hasComment();
            title = itemValue.getRatingText();
        }
        if (itemChanged != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
                ViewBindings.setVisible(this.ticketView, ticketVisible);
        }
        // The callback object never changes, so the listener is attached only on a full rebind,
        // normally once after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {
        // Reads the field at click time; when no dialog has been set, the click does nothing.
        ReviewSuccessDialog Item = ticketonModel;
        boolean JavaLangObjectNull1 = false;



        JavaLangObjectNull1 = (Item) != (null);
        if (JavaLangObjectNull1) {



            Item.dismissDialog();
        }
    }
}
