/*
 * Binds one selectable liter-amount row of a gas payment list: the FrameLayout shows a label and a
 * selected state, and tapping it passes the row's GasLiterAmount to the GasPaymentPresenter. The
 * setters store the two variables and set dirty bits. The presenter and its selectedLiterAmount
 * field are observed through updateRegistration, so onFieldChange sets bits as well.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The presenter is kept in mItem and the amount in mViewModel, and every method here
 * reads them that way.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gaspayment.items.GasLiterAmount;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;

/**
 * Bits in dirtyFlags: 0x1 is the presenter, 0x2 its selectedLiterAmount field, 0x4 the amount, and
 * 0x8 a full rebind requested by invalidateAll.
 */
public class GasPaymentItemBinding extends ItemGasLiterAmountBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final View.OnClickListener clickListener;
  private long dirtyFlags;
  private final FrameLayout rootLayout;
  private final TextView labelText;

  public GasPaymentItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects two views: index 0 is the root FrameLayout and index 1 the label. No
    // views are looked up by id, because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GasPaymentItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observable slots the base class keeps: slot 0 is the presenter and
    // slot 1 its selectedLiterAmount field, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        );
    this.dirtyFlags = -1L;
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // invalidateAll replaces the -1 set above with 0x8, so the first pass runs every branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing still refreshes everything, because 0x8 falls inside every
        // mask that executeBindings tests.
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
        case 68 :
            setItem((GasLiterAmount) variable);
            return true;
        case 134 :
            setViewModel((GasPaymentPresenter) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int index, View source) {
    // The fields are read at tap time, so the current presenter and amount are used even before
    // executeBindings has run; with no presenter the tap does nothing.
    GasPaymentPresenter viewModel = mItem;
    GasLiterAmount item = mViewModel;
    boolean mViewModelNonNull = false;
    boolean mViewModelNonNull1 = false;



      mViewModelNonNull = ((viewModel) != (null));
      mViewModelNonNull1 = mViewModelNonNull;
    if (mViewModelNonNull1) {
        viewModel.selectLiterAmount(item);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((GasPaymentPresenter) object, fieldId);
      case 1 :
        return onChangeViewModelSelectedLiterAmount((ObservableField<GasLiterAmount>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(GasPaymentPresenter ViewModel, int fieldId) {
    // A fieldId of 0 means the whole object changed; any other property id returns false and
    // schedules no rebind.
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedLiterAmount(ObservableField<GasLiterAmount> ViewModelSelectedLiterAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Stores the amount in mViewModel and sets 0x4. The amount itself is not observed, so changes
   * inside it appear only after another set or a full rebind.
   */
  public void setItem(kz.velreno.ui.module.gaspayment.items.GasLiterAmount Item) {
    this.mViewModel = Item;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setViewModel(kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter ViewModel) {
    // Registering slot 0 first also removes the listener from any previous presenter; a null
    // presenter just unregisters.
    updateRegistration(0, ViewModel);
    this.mItem = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking a snapshot and clearing it under the lock means a change that arrives during
        // binding sets fresh bits and schedules another pass, so it is not lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter viewModel = mItem;
    kz.velreno.ui.module.gaspayment.items.GasLiterAmount item = mViewModel;
    java.lang.CharSequence itemFormatLabel = null;
    boolean itemEqualsObservableFieldSelectedLiterAmount = false;
    kz.velreno.ui.module.gaspayment.items.GasLiterAmount viewModelSelectedLiterAmount = null;
    androidx.databinding.ObservableField<kz.velreno.ui.module.gaspayment.items.GasLiterAmount> viewModelSelectedLiterAmount1 = null;
    int colorPrimary = 0;

    if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedLiterAmount
                    viewModelSelectedLiterAmount1 = viewModel.getSelectedLiterAmount();
                }
        // This runs even when the field is null, which unregisters slot 1 from the old presenter's
        // field.
        updateRegistration(1, viewModelSelectedLiterAmount1);


        if (viewModelSelectedLiterAmount1 != null) {
            // read ViewModel.selectedLiterAmount.get()
            viewModelSelectedLiterAmount = viewModelSelectedLiterAmount1.get();
        }


        // This is a reference comparison, so a row counts as selected only when it is the same
        // instance as the presenter's current value; two equal but distinct amounts stay
        // unselected, and a null item with a null selection counts as selected.
        itemEqualsObservableFieldSelectedLiterAmount = ((item) == (viewModelSelectedLiterAmount));
        if((dirtyFlags & 0xfL) != 0) {
            if(itemEqualsObservableFieldSelectedLiterAmount) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


            // Selected rows get textColorLight; all other rows get textColorSubtleDark.
            colorPrimary = getColorFromResource(labelText, itemEqualsObservableFieldSelectedLiterAmount ? R.color.textColorLight : R.color.textColorSubtleDark);
    }
    // 0xd covers the presenter, the amount and a full rebind, so a selection change alone (0x2)
    // skips the label. Example: after setItem only, flags are 0x4, which passes 0xf and 0xd but
    // not 0x8, so the selection and label update while the listener is left alone.
    if ((dirtyFlags & 0xdL) != 0) {

        // With no presenter the label stays null, and setText then clears the text.
        if (viewModel != null) {
            // read viewModel.getLiterAmountLabel(item)
            itemFormatLabel = viewModel.getLiterAmountLabel(item);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        kz.velreno.binding2.ViewBindings.setSelectedState(this.rootLayout, itemEqualsObservableFieldSelectedLiterAmount);
        kz.velreno.binding2.TextViewBindings.setTextColorValue(this.labelText, colorPrimary);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemFormatLabel);
    }
  }
}
