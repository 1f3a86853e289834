/*
 * Binds one ticket row of a ticket history detail screen. The row has a RelativeLayout root, a
 * TextView for the ticket number, a TextView for the row and a qr_code ImageView found by id.
 * setTicket and setPresenter set bits in mDirtyFlags and request a rebind. executeBindings copies
 * and clears the bits under the lock, reads the number and row from the ticket and writes them to
 * the two text views. The presenter is read only on click, when onItemClicked passes the current
 * ticket to selectTicket.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kz.velreno.R;

public class ItemTicketonHistoryDetailTicketBindingImpl extends ItemTicketonHistoryDetailTicketBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The qr_code view has an id but no binding expression. Registering it here places it at
        // index 3 of the bindings array.
        sViewsWithIds.put(R.id.qr_code, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    public ItemTicketonHistoryDetailTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the root at index 0, the two bound text views at 1 and 2, and
        // the qr_code image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTicketonHistoryDetailTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which is used for the presenter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only the setup bit 0x4. The first pass therefore attaches the click
                // listener and, because 0x4 is inside the 0x6 mask, also fills both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setPresenter((kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel) variable);
        }
        else if (68 == variableId) {
            setTicket((kz.velreno.data.entity.premiere.PremiereTicket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Implement {@link kz.velreno.binding.callback.IndexedClickListener.ClickHandler#onItemClicked(int, View)}.
     * @param position id of the clicked listener
     * @param v clicked view
     */
    @Override
    public final void onItemClicked(int position, View v) {
        kz.velreno.data.entity.premiere.PremiereTicket ticket = mTicket;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel presenter = mPresenter;



        // A click before any presenter is set does nothing. When a presenter exists, a null ticket
        // is still passed through.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.selectTicket(ticket);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the presenter registered in setPresenter. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel Presenter, int fieldId) {
        // Only fieldId 0 marks the presenter dirty. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setTicket(@Nullable kz.velreno.data.entity.premiere.PremiereTicket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setPresenter(@Nullable kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel Presenter) {
        // Observing the presenter in slot 0 routes its change notifications to onChangePresenter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.data.entity.premiere.PremiereTicket ticket = mTicket;
        java.lang.String ticketNum = null;
        java.lang.String ticketRow = null;

        // The 0x6 mask covers a new ticket (0x2) and the setup pass (0x4). A presenter change
        // alone (0x1) skips this block, because no view shows presenter data.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null ticket both strings stay null, so both text views are set to null.
                if (ticket != null) {
                    // read ticket.num
                    ticketNum = ticket.getNum();
                    // read ticket.row
                    ticketRow = ticket.getRow();
                }
        }
        // Only the setup pass attaches the listener, and the same listener object serves every
        // later bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ticketNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, ticketRow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): ticket
        flag 2 (0x4L): null
    flag mapping end*/
}
