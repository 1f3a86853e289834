/*
 * Binds one bank account row in a card: a title, a detail text, and a footer whose visibility
 * follows the item's SMS flag. The list view model sits in slot 0 and is used only for clicks. The
 * row item is a plain variable; its title and detail fields are observed in slots 1 and 2. Each
 * change sets a bit in mDirtyFlags, and executeBindings rewrites only the matching views. Clicking
 * the card opens the item's bank account through the list view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.presentation.feature.bankaccount.list.BankAccountItem;
import kz.velreno.presentation.feature.bankaccount.list.BankAccountListViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemBankAccountBindingImpl extends ItemBankAccountBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
 
  static {
      sViewsWithIds = null;
    }
  @NonNull
  private final CustomCardView cardView;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView footerText;
    @NonNull
    private final TextView titleText;
    @SuppressWarnings("unchecked")
    private final View.OnClickListener mCallback;

  // one bit per observed field and variable; 0x10 requests a full rebind
  private long mDirtyFlags = -1L;

  public ItemBankAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Three observed slots: the list view model, the item's title field and the item's detail field.
   * Views are captured in layout order with tags cleared. invalidateAll runs last, so the first
   * pass fills every view and attaches the click listener.
   */
  private ItemBankAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        );
    this.cardView = (CustomCardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.detailText = (TextView) bindings[2];
    this.detailText.setTag(null);
    this.footerText = (TextView) bindings[3];
    this.footerText.setTag(null);
    setRootTag(root);
      mCallback = new IndexedClickListener(this, 1);
      invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setProduct((BankAccountListViewModel) variable);
        } else 
            if (68 == variableId) {
            setProductItem((BankAccountItem) variable);
        } else 
            {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProductItem(@Nullable BankAccountItem bankAccountItem) {
        // The item itself is not observed. getSmsEnabled() is re-read only when an item is set
        // again or on a full rebind; its title and detail fields are observed separately.
        this.secondaryModel = bankAccountItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setProduct(@Nullable BankAccountListViewModel Product) {
        // Setting the list model sets 0x1, which lies outside every view mask in executeBindings.
        // Replacing it changes no view; it only changes what onItemClicked calls.
        updateRegistration(0, Product);
        this.primaryModel = Product;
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
                return onProductChanged((BankAccountListViewModel) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onDetailChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, is handled. Other ids return false.
     */
    private boolean onProductChanged(BankAccountListViewModel Product, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDetailChanged(ObservableField<String> detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes during this pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        BankAccountItem productItem = secondaryModel;
        boolean productItemIsFooterVisible = false;
        String detailGet = null;
        String titleGet;

        // 0x1e is every bit except the list model's. Example: only the detail field changes, so
        // dirtyFlags is 0x4. 0x1a and 0x18 miss, so title and footer are left alone. 0x1c matches,
        // so the detail is reread and set.
        if ((dirtyFlags & 0x1eL) != 0) {
            String productItemCGet;
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> productItemC;
                if (productItem != null) {
                    // read productItem.title
                    productItemC = productItem.getNameText();
                } else {
                    productItemC = null;
                }
                // Keeps slot 1 on the current item's title field, or unregisters it when there is
                // no item.
                updateRegistration(1, productItemC);
                if (productItemC != null) {
                    productItemCGet = productItemC.get();
                } else {
                    productItemCGet = null;
                }
            } else {
                productItemCGet = null;
            }
            if ((dirtyFlags & 0x18L) != 0 && productItem != null) {
                // read productItem.getSmsEnabled()
                productItemIsFooterVisible = productItem.getSmsEnabled();
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> productItemB;
                if (productItem != null) {
                    // read productItem.detail
                    productItemB = productItem.getIbanText();
                } else {
                    productItemB = null;
                }
                updateRegistration(2, productItemB);
                if (productItemB != null) {
                    detailGet = productItemB.get();
                }
            }
            titleGet = productItemCGet;
        } else {
            titleGet = null;
        }
        // mCallback never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detailGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setVisibleIf(this.footerText, productItemIsFooterVisible);
        }
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // The click does nothing unless both the list model and the item are set. The position
        // argument is not read.
        BankAccountListViewModel Product = primaryModel;
        boolean productNotNull = Product != null;
        BankAccountItem productItem = secondaryModel;
        boolean productItemNotNull = productItem != null;
        if (productNotNull && productItemNotNull) {
            Product.openBankAccount(productItem.getBankAccount());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside 0x1e, 0x1a, 0x1c and 0x18, so a full rebind refreshes all
                // texts, the footer and the listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
