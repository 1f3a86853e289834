/*
 * Binds one ErcInvoice row: the invoice name goes into the inherited ercAmount TextView, and a tap
 * on the inner RelativeLayout calls openInvoice on an ErcInvoicesViewModel. setPresenter observes
 * the view model in slot 0 and sets bit 1; setInvoice stores the invoice without registering it
 * and sets bit 2, so the name is refreshed only when setInvoice or invalidateAll runs.
 * executeBindings rereads the name on bit 2 or 4 and attaches the tap listener only on bit 4.
 * onItemClicked reads both variables at tap time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;

public class ItemErcInvoiceBindingImpl extends ErcInvoiceBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the view with id icon_right at index 3 of the array mapBindings fills, so it is
     * collected by its id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.icon_right, 3);
    }

    private final kz.velreno.ui.widget.customcardview.CustomCardView cardView;
    private final android.widget.RelativeLayout contentLayout;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ItemErcInvoiceBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 4-entry array: the card at 0, the RelativeLayout at 1, a TextView at
        // 2 and the icon_right ImageView at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private ItemErcInvoiceBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Entries 3 and 2 of the array are handed to the superclass constructor, and 1 is the
        // single observable slot used by the view model.
        super(bindingComponent, view, 1
                , (android.widget.ImageView) bindings[3]

                , (android.widget.TextView) bindings[2]
        );
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.ercAmount.setTag(null);
        setRootTag(view);
        // Its id 1 comes back as callbackId in onItemClicked.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full rebind: it both rereads the name and attaches the tap listener.
            dirtyFlags = 4;
        }
        requestRebind();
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
        // Id 134 sets the view model and id 68 the invoice; any other id returns false.
        switch (variableId) {
            case 134:
                setPresenter((ErcInvoicesViewModel) variable);
                break;
            case 68:
                setInvoice((kz.velreno.data.entity.erc.ErcInvoice) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ErcInvoicesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (fieldId 0) of the view model sets bit 1 and returns true; bit 1 does
     * not reread the name, since the listener looks up the view model at tap time.
     */
    private boolean onChangeViewModel(ErcInvoicesViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setInvoice(@Nullable kz.velreno.data.entity.erc.ErcInvoice Invoice) {
        // Unlike setPresenter there is no updateRegistration call, so changes inside the invoice
        // do not schedule a rebind on their own.
        this.ercInvoice = Invoice;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable ErcInvoicesViewModel presenter) {
        updateRegistration(0, presenter);
        this.ercViewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so changes made during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ercInvoiceJavaLangStringNull = null;
        kz.velreno.data.entity.erc.ErcInvoice ercInvoice = this.ercInvoice;

        // Mask 6 is bit 2 (invoice set) plus bit 4 (full rebind); setPresenter alone leaves flags
        // at 1, and 1 & 6 = 0, so the name is neither reread nor set.
        if ((dirtyFlags & 0x6L) != 0) {


            if (ercInvoice != null) {
                // read ercInvoice.name
                ercInvoiceJavaLangStringNull = ercInvoice.getName();
            }
        }
        // Attached only on a full rebind, since the listener finds its targets when tapped rather
        // than when bound.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ercAmount, ercInvoiceJavaLangStringNull);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg_0) {
        // ercInvoice
        kz.velreno.data.entity.erc.ErcInvoice ercInvoice = this.ercInvoice;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        ErcInvoicesViewModel presenter = ercViewModel;



        // Only one listener, with id 1, exists, so the callback id is not checked; a null view
        // model makes the tap do nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // The invoice is passed on as currently stored, which may be null if setInvoice was
            // never called or was given null.
            presenter.openInvoice(ercInvoice);
        }
    }

}
