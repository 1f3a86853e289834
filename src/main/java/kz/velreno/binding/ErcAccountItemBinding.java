/*
 * Binds one ERC account row. It shows the account's name and its address, the address through an
 * HTML-text helper, and routes two tap targets to the ErcAccountsViewModel. Taps on the row
 * container open invoices for the account, and taps on imageView open an account menu anchored on
 * the tapped view. Setters OR bits into dirtyFlags under the binding's lock and request a rebind;
 * executeBindings takes and clears them and updates only the affected views. The view model is
 * observed in slot 0. The account item is read only during a rebind.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.item.ErcAccountItem;

public class ErcAccountItemBinding extends ErcAccountItemBindingBase implements IndexedClickListener.ClickHandler {

    /**
     * Null: no included layouts and no id-only views in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final kz.velreno.ui.widget.customcardview.CustomCardView cardView;
    private final android.widget.RelativeLayout containerLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView addressView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    // one bit per changed variable; 0x4 requests a full rebind
    private long dirtyFlags = -1;

    public ErcAccountItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five mapped views. Index 4 becomes the base class's imageView, which is the second tap
        // target.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ErcAccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
        );
        // Each mapped view's layout tag is cleared; the root is tagged after all fields are set.
        this.imageView.setTag(null);
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        this.cardView.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[3];
        this.addressView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        this.secondaryClickListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with 4, so the first pass attaches both listeners and writes
        // both texts, null if no account is set yet.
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ErcAccountsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ErcAccountsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (id 0) marks the view model dirty; returning true asks the
        // base class for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare.
        if (134 == variableId) {
            setViewModel((ErcAccountsViewModel) variable);
        }
        else if (68 == variableId) {
            setAccount((kz.velreno.ui.module.erc.item.ErcAccountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(ErcAccountItem Account) {
        // Stored in ercItemViewModel and only sets bit 0x2. The item is not observed, so edits
        // made inside it show only after another setAccount or invalidateAll.
        this.ercItemViewModel = Account;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(ErcAccountsViewModel ViewModel) {
        // Switches slot 0 to the new view model so only it can report changes.
        updateRegistration(0, ViewModel);
        this.ercViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot-and-clear is done under the lock so bits set by a setter during the
            // updates survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemViewModelAccountAccountName = null;
        java.lang.String ItemViewModelAccountAddress = null;
        kz.velreno.ui.module.erc.item.ErcAccountItem Account = ercItemViewModel;
        kz.velreno.data.entity.erc.ErcAccount ItemViewModelAccount = null;

        // Runs for the account bit 0x2 or the full-rebind bit 0x4. Example: dirtyFlags 2 gives 2 &
        // 6 = 2, so the texts refresh; 2 & 4 = 0 keeps the already attached listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            if (Account != null) {
                // read ItemViewModel.account
                ItemViewModelAccount = Account.getAccount();
            }


            // Two null checks, for the item and for its nested account. Either null leaves both
            // strings null, which clears the texts.
            if (ItemViewModelAccount != null) {
                // read ItemViewModel.account.accountName
                ItemViewModelAccountAccountName = ItemViewModelAccount.accountName;
                // read ItemViewModel.account.address
                ItemViewModelAccountAddress = ItemViewModelAccount.address;
            }
        }
        // Listeners are fixed objects, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(secondaryClickListener);
            this.containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ItemViewModelAccountAccountName);
            // The address uses the TextViewBindings helper, not the standard adapter used for the
            // name.
            kz.velreno.binding2.TextViewBindings.setHtmlText(this.addressView, ItemViewModelAccountAddress);
        }
    }

    @Override
    public final void onItemClicked(int buttonId, android.view.View view) {
        // Any id other than 1 or 2 does nothing.
        switch (buttonId) {
            case 1: {
                // viewModel
                kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel ViewModel = ercViewModel;
                // account
                kz.velreno.ui.module.erc.item.ErcAccountItem Account = ercItemViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;








                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // With no view model set, the tap is dropped; the account may still be null and is
                // passed unchanged.
                if (viewModelJavaLangObjectNull) {


                    ViewModel.openInvoices(Account);
                }
                break;
            }
            case 2: {
                // viewModel
                kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel ViewModel = ercViewModel;
                // account
                kz.velreno.ui.module.erc.item.ErcAccountItem Account = ercItemViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Unlike case 1, the tapped view itself is passed along with the account.
                    ViewModel.showAccountMenu(view, Account);
                }
                break;
            }
        }
    }
}
