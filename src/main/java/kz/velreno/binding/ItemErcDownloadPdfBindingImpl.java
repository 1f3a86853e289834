/*
 * Binds an invoice detail row that shows the invoice name and starts a PDF download when its inner
 * layout is tapped. setViewModel stores and registers the InvoiceDetailViewModel. executeBindings
 * then reads the view model's invoice ObservableField, registers it too, and copies the invoice
 * name into the text view. Changes to either observable arrive through onFieldChange as dirty
 * bits, which the next executeBindings pass reads and clears.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.data.entity.erc.ErcInvoice;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.item.ErcServiceItem;

/**
 * Bits in dirtyFlags: 0x1 is the view model, 0x2 its invoice field, and 0x8 a full rebind.
 */
public class ItemErcDownloadPdfBindingImpl extends ItemErcDownloadPdfBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private final View.OnClickListener clickListener;
  private long dirtyFlags;
  private final RelativeLayout rootLayout;
  private final TextView nameText;

  static {
    // Places the chevron icon at index 3 of the mapped array; the constructor passes it to the
    // base class as the ImageView.
    sViewsWithIds.put(R.id.icon_chevron, 3);
  }

  public ItemErcDownloadPdfBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root RelativeLayout, 1 the name text, 2 the LinearLayout exposed as
    // layout, and 3 the chevron.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemErcDownloadPdfBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 is the view model and 1 its invoice field, matching onFieldChange.
    super(bindingComponent, root, 2
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        );
    this.dirtyFlags = -1L;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.layout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // This sets dirtyFlags to 0x8, replacing the -1 above, so the first pass sets the text and
    // attaches the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        case 134 :
            setViewModel((InvoiceDetailViewModel) variable);
            return true;
        case 68 :
            setPresenter((ErcServiceItem) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int index, View source) {
    // With no view model set, the tap is ignored.
    InvoiceDetailViewModel viewModel = mViewModel;
    boolean viewModelMNonNull = false;
    boolean viewModelMNonNull1 = false;



      viewModelMNonNull = ((viewModel) != (null));
      viewModelMNonNull1 = viewModelMNonNull;
    if (viewModelMNonNull1) {
        viewModel.downloadPdf();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((InvoiceDetailViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelInvoice((ObservableField<ErcInvoice>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(InvoiceDetailViewModel ViewModel, int fieldId) {
    // A fieldId of 0 means the whole object changed; any other property id returns false and
    // schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInvoice(ObservableField<ErcInvoice> ViewModelInvoice, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel ViewModel) {
    // Registering before storing removes the listener from the previous view model; passing null
    // only unregisters.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }
  public void setPresenter(kz.velreno.ui.module.erc.item.ErcServiceItem Presenter) {
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking a snapshot and clearing under the lock means a change that lands mid-pass sets
        // new bits and triggers another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel viewModel = mViewModel;
    java.lang.String viewModelInvoiceName = null;
    kz.velreno.data.entity.erc.ErcInvoice viewModelInvoice = null;
    androidx.databinding.ObservableField<kz.velreno.data.entity.erc.ErcInvoice> viewModelInvoice1 = null;

    // 0xb covers the view model, the invoice field and a full rebind. Example: setting a new
    // invoice on the field gives 0x2, and 0x2 & 0xb = 0x2, so the name is refreshed while the
    // listener step (0x8) is skipped.
    if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.invoice
                    viewModelInvoice1 = viewModel.getInvoice();
                }
        // This is called even with null, so a previous view model's invoice field stops notifying
        // this binding.
        updateRegistration(1, viewModelInvoice1);


        if (viewModelInvoice1 != null) {
            // read viewModel.invoice.get()
            viewModelInvoice = viewModelInvoice1.get();
        }


        // A null anywhere along view model, invoice field and invoice leaves the name null, which
        // clears the text.
        if (viewModelInvoice != null) {
            // read viewModel.invoice.get().name
            viewModelInvoiceName = viewModelInvoice.getName();
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelInvoiceName);
    }
    // The listener is attached only on a full rebind, since it is created once in the constructor
    // and never replaced.
    if ((dirtyFlags & 0x8L) != 0) {

        this.layout.setOnClickListener(clickListener);
    }
  }
}
