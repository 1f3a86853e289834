/*
 * Binds a PaymentDetailPresenter to the payment detail screen: an app bar, a content layout,
 * amount, title and subtitle texts, a repeater of service payments and a loading view. Seven
 * observables are tracked in registration slots 0 to 6, each with its own dirty bit, and 0x80
 * stands for a full rebind. onFieldChange turns a change notification into a bit, and
 * executeBindings re-reads only the values whose masks include a set bit before pushing them into
 * the views. setViewModel stores the presenter in the base class's ercModel field.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.erc.ErcServicePayment;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewErcPaymentDetailBindingImpl extends ViewErcPaymentDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id but no binding expression get fixed indexes 8 to 11 in the mapBindings
    // array, after the bound views at 0 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_icon, 8);
    sViewsWithIds.put(R.id.upper_divider, 9);
    sViewsWithIds.put(R.id.accrued_tv, 10);
    sViewsWithIds.put(R.id.paid_tv, 11);
  }
  // views
  @NonNull
  private final CustomAppBar appBar;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView amountText;
  @NonNull
  private final Repeater paymentsList;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final LoadingView loadingView;
  // dirty flag
  private  long mDirtyFlags = -1;
  public ViewErcPaymentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the size of that array: bound views 0 to 7 plus the four id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  /**
   * Only a whole-presenter notification (fieldId 0) counts; per-property notifications return
   * false and cause no rebind.
   */
  private boolean onChangeViewModel(PaymentDetailPresenter ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x2 lies only in mask 0x8a, so a services change re-binds just the repeater's items.
   */
  private boolean onChangePayments(ObservableField<List<ErcServicePayment>> Payments, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x40 lies only in mask 0xc8, which drives rootLayout's visibility.
   */
  private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x10 lies only in mask 0x98, so an invoiceId change rewrites just the title text.
   */
  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x4 feeds mask 0x8c, which sets the loading view from requestState.
   */
  private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x1 feeds mask 0x89, which puts the getDateFormed value into the subtitle text.
   */
  private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * 0x20 feeds mask 0xa8, which rewrites the amount text from the total label.
   */
  private boolean onChangeAmount(ObservableField<CharSequence> Amount, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    if (134 == variableId) {
      setViewModel((PaymentDetailPresenter) value);
    }
    else {
      // Any other variable id is refused by returning false.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PaymentDetailPresenter ViewModel) {
    // Slot 3 is registered first, so the new presenter's notifications reach onChangeViewModel and
    // the old one's stop. Bit 0x8 is in every mask, so every value is re-read.
    updateRegistration(3, ViewModel);
    this.ercModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a concurrent change from being lost, because
      // that change re-dirties the flags for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the model that is going to be use to resolve the data-binds
    PaymentDetailPresenter ViewModel = ercModel;
    ObservableField<String> ViewModelGetSubtitle = null;
    String ViewModelGetSubtitleGet = null;
    ObservableField<List<ErcServicePayment>> ViewModelGetServices = null;
    SelectionCounter ViewModelGetRequestState = null;
    ObservableField<String> ViewModelGetInvoiceId = null;
    ObservableField<CharSequence> ViewModelGetTotalLabel = null;
    ObservableBoolean ViewModelGetLoading = null;
    boolean ViewModelGetRequestStateGetter = false;
    String ViewModelGetInvoiceIdGet = null;
    Function0<Unit> ViewModelGetBackAction = null;
    CharSequence ViewModelGetTotalLabelGet = null;
    List<ErcServicePayment> ViewModelGetServicesGet = null;
    boolean ViewModelGetLoadingGet = false;

    // Example: after invalidateAll the flags are 0x80, which every mask below includes, so all
    // seven reads and all setters run. A later invoiceId change sets only 0x10, and only the 0x98
    // branches run.
    if ((dirtyFlags & 0xffL) != 0) {
      if ((dirtyFlags & 0x89L) != 0) {
        // read ViewModel == null ? null : ViewModel.getDateFormed()
          if (ViewModel != null) {
            // read ViewModel.getDateFormed()
            ViewModelGetSubtitle = ViewModel.getDateFormed();
          }
        // register IBR ViewModel.subtitle to ercModel
        updateRegistration(0, ViewModelGetSubtitle);
          // A null presenter or field leaves the subtitle null, and the null registration clears
          // slot 0.
          if (ViewModelGetSubtitle != null) {
            // read ViewModel.subtitle.get()
            ViewModelGetSubtitleGet = ViewModelGetSubtitle.get();
          }
      }
      if ((dirtyFlags & 0x8aL) != 0) {
        // read ViewModel == null ? null : ViewModel.getServices()
          if (ViewModel != null) {
            // read ViewModel.getServices()
            ViewModelGetServices = ViewModel.getServices();
          }
        // register IBR ViewModel.services to ercModel
        updateRegistration(1, ViewModelGetServices);
          if (ViewModelGetServices != null) {
            // read ViewModel.services.get()
            ViewModelGetServicesGet = ViewModelGetServices.get();
          }
      }
      if ((dirtyFlags & 0x8cL) != 0) {
        // read ViewModel == null ? null : ViewModel.getRequestState()
          if (ViewModel != null) {
            // read ViewModel.getRequestState()
            ViewModelGetRequestState = ViewModel.getRequestState();
          }
        // register IBR ViewModel.requestState to ercModel
        updateRegistration(2, ViewModelGetRequestState);
          if (ViewModelGetRequestState != null) {
            // read ViewModel.requestState.get()
            ViewModelGetRequestStateGetter = ViewModelGetRequestState.get();
          }
      }
      // The back action is a plain getter, so it is refreshed only by a presenter change or a full
      // rebind.
      if ((dirtyFlags & 0x88L) != 0) {
        // read ViewModel == null ? null : ViewModel.getBackAction()
          if (ViewModel != null) {
            // read ViewModel.getBackAction()
            ViewModelGetBackAction = ViewModel.getBackAction();
          }
      }
      if ((dirtyFlags & 0x98L) != 0) {
        // read ViewModel == null ? null : ViewModel.getInvoiceId()
          if (ViewModel != null) {
            // read ViewModel.getInvoiceId()
            ViewModelGetInvoiceId = ViewModel.getInvoiceId();
          }
        // register IBR ViewModel.invoiceId to ercModel
        updateRegistration(4, ViewModelGetInvoiceId);
          if (ViewModelGetInvoiceId != null) {
            // read ViewModel.invoiceId.get()
            ViewModelGetInvoiceIdGet = ViewModelGetInvoiceId.get();
          }
      }
      if ((dirtyFlags & 0xa8L) != 0) {
        // read ViewModel == null ? null : ViewModel.getTotalLabel()
          if (ViewModel != null) {
            // read ViewModel.getTotalLabel()
            ViewModelGetTotalLabel = ViewModel.getTotalLabel();
          }
        // register IBR ViewModel.totalLabel to ercModel
        updateRegistration(5, ViewModelGetTotalLabel);
          if (ViewModelGetTotalLabel != null) {
            // read ViewModel.totalLabel.get()
            ViewModelGetTotalLabelGet = ViewModelGetTotalLabel.get();
          }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        // read ViewModel == null ? null : ViewModel.getLoading()
          if (ViewModel != null) {
            // read ViewModel.getLoading()
            ViewModelGetLoading = ViewModel.getLoading();
          }
        // register IBR ViewModel.loading to ercModel
        updateRegistration(6, ViewModelGetLoading);
          if (ViewModelGetLoading != null) {
            // read ViewModel.loading.get()
            ViewModelGetLoadingGet = ViewModelGetLoading.get();
          }
      }
    }
    // Whenever the presenter changes, the presenter itself goes to the repeater along with the
    // back action.
    if ((dirtyFlags & 0x88L) != 0) {
      CustomAppBarBinder.bindOnBackPressed(this.appBar, ViewModelGetBackAction);
      RepeaterBindings.bindViewModel(this.paymentsList, ViewModel);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // rootLayout's visibility is set from loading, which is false when there is no presenter or
      // no loading field.
      ViewBindings.setVisibleIf(this.rootLayout, ViewModelGetLoadingGet);
    }
    if ((dirtyFlags & 0xa8L) != 0) {
      // The amount goes through the project's TextViewBindings as a CharSequence, while the title
      // and subtitle below use the framework's TextViewBindingAdapter with strings.
      TextViewBindings.setTextValue(this.amountText, ViewModelGetTotalLabelGet);
    }
    if ((dirtyFlags & 0x8aL) != 0) {
      RepeaterBindings.bindItems(this.paymentsList, ViewModelGetServicesGet);
    }
    if ((dirtyFlags & 0x98L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, ViewModelGetInvoiceIdGet);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, ViewModelGetSubtitleGet);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
      // loadingView follows the value of requestState, not the loading field.
      ViewBindings.setVisibleIf(this.loadingView, ViewModelGetRequestStateGetter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the -1 start value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 alone is enough, since it appears in every mask executeBindings checks.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
  /**
   * Slot numbers match the first argument of updateRegistration in executeBindings. Slot 2 holds
   * requestState, slot 4 invoiceId, slot 5 totalLabel, and slot 6 loading.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSubtitle((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangePayments((ObservableField<List<ErcServicePayment>>) object, fieldId);
        case 2 :
            return onChangeLoading((SelectionCounter) object, fieldId);
        case 3 :
            return onChangeViewModel((PaymentDetailPresenter) object, fieldId);
        case 4 :
            return onChangeTitle((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeAmount((ObservableField<CharSequence>) object, fieldId);
        case 6 :
            return onChangeVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /** Constructor */
  private ViewErcPaymentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 7 is the slot count. Indexes 8 to 11 are the id-only views from sViewsWithIds handed to the
    // base constructor, and index 0 is the coordinator root.
    super(bindingComponent, root, 7

        , (TextView) bindings[10]
        , (ImageView) bindings[8]
        , (TextView) bindings[11]
        , (CoordinatorLayout) bindings[0]
        , (android.view.View) bindings[9]
    );
    this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[2];
    this.rootLayout.setTag(null);
    this.amountText = (android.widget.TextView) bindings[3];
    this.amountText.setTag(null);
    this.paymentsList = (kz.velreno.ui.widget.repeater.Repeater) bindings[4];
    this.paymentsList.setTag(null);
    this.titleText = (android.widget.TextView) bindings[5];
    this.titleText.setTag(null);
    this.subtitleText = (android.widget.TextView) bindings[6];
    this.subtitleText.setTag(null);
    this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[7];
    this.loadingView.setTag(null);
    // Tags on every bound view and on the coordinator are cleared once captured, then setRootTag
    // ties the root view to this binding.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // The constructor ends with a full rebind request, so the first pass fills every view.
    invalidateAll();
  }

}
