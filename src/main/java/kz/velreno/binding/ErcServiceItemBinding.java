/*
 * Binds one ErcServiceItem and an InvoiceDetailViewModel into a card row. The service's request
 * pay sum and name go into two text views, an option-shown flag drives highlight styling, and the
 * icon is picked from the service id together with the view model's extra id. A click on the inner
 * layout asks the view model to open the service detail for the item. Bits in mDirtyFlags mark
 * what changed: 0x1 is the view model, 0x2 the item, 0x4 a full refresh. executeBindings redraws
 * only the views whose inputs are dirty.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.erc.ErcService;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.common.ErcBindingAdapters;
import kz.velreno.ui.module.erc.item.ErcServiceItem;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ErcServiceItemBinding extends ItemErcServiceBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The view with R.id.icon_right is found by its id and stored in slot 5. The constructor hands
   * slot 5 to the superclass as its second ImageView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_right, 5);
  }
  // views
  private final CustomCardView mboundView0;
  private final RelativeLayout mboundView1;
  /**
   * Built with source id 1. onItemClicked does not check the id, since this is the only listener.
   */
  private final View.OnClickListener mClickInvoiceDetailViewModelOpenServiceDetailKotlinJvmFunctionsFunction1;
  private long mDirtyFlags = -1L;

  public ErcServiceItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ErcServiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; slot 0 is taken by the view model in
    // setViewModel.
    super(bindingComponent, root, 1
      , (TextView) bindings[4]
      , (ImageView) bindings[2]
      , (ImageView) bindings[5]
      , (TextView) bindings[3]
      );
    this.titleText.setTag(null);
    this.iconImageView.setTag(null);
    this.mboundView0 = (CustomCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    // listeners
    mClickInvoiceDetailViewModelOpenServiceDetailKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // Id 68 selects the item and 134 the view model; any other id returns false without
        // changing anything.
        if (68 == variableId) {
            setItem((ErcServiceItem) variable);
        }
        else if (134 == variableId) {
            setViewModel((InvoiceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(ErcServiceItem Item) {
    // The item is not observed, so edits inside it appear only after setItem is called again or
    // the binding is invalidated.
    this.ercModelB = Item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setViewModel(InvoiceDetailViewModel ViewModel) {
    // Registering at local id 0 moves the change listener from any previous view model to this
    // one, so its notifications reach onChangeViewModel through onFieldChange case 0.
    updateRegistration(0, ViewModel);
    this.ercModelA = ViewModel;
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
    ErcServiceItem item = ercModelB;
    String itemServiceName = null;
    InvoiceDetailViewModel viewModel = ercModelA;
    ErcService itemService = null;
    Money itemServiceRequestPaySum = null;
    boolean itemIsOptionShown = false;
    int viewModelExtraId2 = 0;
    int itemServiceId = 0;

    // The service is read whenever any bit is set, because its id feeds the icon, which depends on
    // both variables. The name, the pay sum and the option flag are read only when the item
    // changed or on a full refresh.
    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x6L) != 0 && item != null) {
        // read item.isOptionShown()
        itemIsOptionShown = item.isOptionShown();
      }

      if (item != null) {
        // read item.getService()
        itemService = item.getService();
      }
      if (viewModel != null) {
        // read viewModel.getExtraId()
        viewModelExtraId2 = viewModel.getExtraId();
      }

      if ((dirtyFlags & 0x6L) != 0 && itemService != null) {
        // read item.service.getName()
        itemServiceName = itemService.getName();
        // read item.service.getRequestPaySum()
        itemServiceRequestPaySum = itemService.getRequestPaySum();
      }

      if (itemService != null) {
        // read item.service.getId()
        itemServiceId = itemService.getId();
      }
    }
    // Example: if only the view model notified a change, dirtyFlags is 0x1. This block and the
    // listener block are skipped, and only setCategoryIcon runs, with the new extra id and the
    // current service id.
    if ((dirtyFlags & 0x6L) != 0) {
      ErcBindingAdapters.applyTextHighlight(this.titleText, itemIsOptionShown);
      MoneyTextBindings.setMoneyFormatted(this.titleText, itemServiceRequestPaySum);
      ErcBindingAdapters.applyHighlightTint(this.iconImageView, itemIsOptionShown);
      TextViewBindingAdapter.setText(this.valueText, itemServiceName);
      ErcBindingAdapters.applyTextHighlight(this.valueText, itemIsOptionShown);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ErcBindingAdapters.setCategoryIcon(this.iconImageView, itemServiceId, viewModelExtraId2);
    }
    // The listener carries no data, so it is attached only on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(mClickInvoiceDetailViewModelOpenServiceDetailKotlinJvmFunctionsFunction1);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((InvoiceDetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(InvoiceDetailViewModel ViewModel, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void onItemClicked(int sourceId, View v) {

        // localize variables for thread safety
        // viewModel
        InvoiceDetailViewModel viewModel = ercModelA;
        // item
        ErcServiceItem item = ercModelB;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // The item is passed exactly as currently set, possibly null. Without a view model, the
        // click is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.openServiceDetail(item);
        }

  }
}
