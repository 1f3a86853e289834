/*
 * Binds the QR payment screen to a QrPaymentPresenter; the screen is built on AppBarPagerBinding
 * with its app bar and view pager. The bits in dirtyFlags are 0x1 presenter, 0x2 selected promo
 * and 0x4 full invalidation. executeBindings applies them to the back action and scan button
 * click, the one-time tab layout and pay container click, and the progress container's visibility.
 * Scan taps go through a cached GasPaymentClickListener to the presenter's startScan. The pay
 * container's click listener holds this binding as its handler, and onItemClicked opens the promo
 * dialog.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gaspayment.stations.QrPaymentPresenter;
import kz.velreno.ui.widget.buttons.QrScannerButton;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

@SuppressWarnings("unchecked")
public class ViewGasPaymentStationsBindingImpl extends AppBarPagerBinding implements IndexedClickListener.ClickHandler {
  
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * The view pager is located by its id at index 5 of the mapBindings array, and it is the one
   * mapped view whose tag the constructor does not clear.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(R.id.view_pager, 5);
  }

  /**
   * This listener is created on the first bind with a non-null presenter and reused after that;
   * each rebind only changes the presenter it forwards to.
   */
  private GasPaymentClickListener gasPaymentClickListener;
  private long dirtyFlags = -1;
  private final CoordinatorLayout coordinator;
  private final FrameLayout progressContainer;
  private final FrameLayout payContainer;
  private final QrScannerButton scanButton;
  /**
   * This listener is built once in the constructor with index 1 and does not depend on the
   * presenter.
   */
  private final View.OnClickListener containerClickListener;

  public ViewGasPaymentStationsBindingImpl(DataBindingComponent bindingComponent,
    View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }
  private ViewGasPaymentStationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 observable slots: 0 presenter and 1 selected promo. The app bar and pager go to
    // the superclass, which holds the appBar field whose tag is cleared next.
    super(bindingComponent, root, 2
        , (CustomAppBar) bindings[1]
        , (CustomViewPager) bindings[5]
        );
    this.appBar.setTag(null);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.progressContainer = (FrameLayout) bindings[2];
    this.progressContainer.setTag(null);
    this.payContainer = (FrameLayout) bindings[3];
    this.payContainer.setTag(null);
    this.scanButton = (QrScannerButton) bindings[4];
    this.scanButton.setTag(null);
    setRootTag(root);
    // listeners
    this.containerClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is in masks 0x7, 0x5 and 0x4, so it triggers every write, including the one-time
        // tab layout and pay container setup.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 134: id of the layout's bound model variable
    if (134 == variableId) {
      setGasPayment((QrPaymentPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registers the presenter in slot 0 and marks 0x1, which reaches masks 0x7 and 0x5 but not the
   * 0x4 setup block.
   */
  public void setGasPayment(QrPaymentPresenter GasPayment) {
    updateRegistration(0, GasPayment);
    this.gasPaymentModel = GasPayment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeGasPayment((QrPaymentPresenter) object, fieldId);
      case 1 :
        return onChangePromos((ObservableField<ServicePromo>) object, fieldId);
    }
    return false;
  }
  /**
   * A general change (field id 0) on the presenter marks 0x1, the same bit as setting a new
   * presenter.
   */
  private boolean onChangeGasPayment(QrPaymentPresenter GasPayment, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 falls only in 0x7, so a promo change re-reads the promo and updates the progress
   * container without touching any listener.
   */
  private boolean onChangePromos(ObservableField<ServicePromo> Promos, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    QrPaymentPresenter gasPayment = gasPaymentModel;
    boolean gasPaymentPromos = false;
    GasPaymentClickListener gasPaymentAndroidViewViewOnClickListener = null;
    ServicePromo gasPaymentPromosGet = null;
    Function0<Unit> gasPaymentBackAction = null;
    ObservableField<ServicePromo> gasPaymentPromos1 = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // The listener and back action are taken only when the presenter is non-null. Otherwise
        // both stay null, and the 0x5 writes clear the back action and the scan button's listener.
        if ((dirtyFlags & 0x5L) != 0 && gasPayment != null) {
            // read (gasPayment::startScan)
            if (gasPaymentClickListener == null) {
                gasPaymentClickListener = new GasPaymentClickListener();
            }
            gasPaymentAndroidViewViewOnClickListener = gasPaymentClickListener.bind(gasPayment);
            // read gasPayment.backAction
            gasPaymentBackAction = gasPayment.getBackAction();
        }

        if (gasPayment != null) {
            // read gasPayment.promos
            gasPaymentPromos1 = gasPayment.getSelectedPromo();
        }
        // Slot 1 is registered again on every pass under 0x7, so it follows whatever field the
        // presenter now returns and unregisters when there is none.
        updateRegistration(1, gasPaymentPromos1);

        if (gasPaymentPromos1 != null) {
            // read gasPayment.promos.get()
            gasPaymentPromosGet = gasPaymentPromos1.get();
        }

        // read gasPayment.promos.get() != null
        gasPaymentPromos = (gasPaymentPromosGet) != (null);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        CustomAppBarBinder.bindOnBackPressed(this.appBar, gasPaymentBackAction);
        this.scanButton.setOnClickListener(gasPaymentAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // The tab layout wiring uses the pager id and the listener built in the constructor, and
        // neither comes from the presenter, so this only runs on full invalidation.
        CustomAppBarBinder.bindTabLayout(this.appBar, R.id.view_pager);
        this.payContainer.setOnClickListener(containerClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: a non-null selected promo passes true; a null presenter or an empty promo field
        // passes false to setVisibleIf.
        ViewBindings.setVisibleIf(this.progressContainer, gasPaymentPromos);
    }
  }

    @Override
    public final void onItemClicked(int position, View view) {
        // Position and view are ignored. The promo dialog opens if a presenter is set; otherwise
        // nothing happens.
        QrPaymentPresenter gasPayment = gasPaymentModel;
        boolean gasPaymentJavaLangObjectNull = false;

        gasPaymentJavaLangObjectNull = (gasPayment) != (null);
        if (gasPaymentJavaLangObjectNull) {
            gasPayment.showPromoDialog();
        }
    }

    /**
     * Adapts View.OnClickListener to the presenter's startScan. The binding keeps one instance and
     * points it at the current presenter on each rebind.
     */
    public static class GasPaymentClickListener implements View.OnClickListener {
        private QrPaymentPresenter value;
        public GasPaymentClickListener bind(QrPaymentPresenter value) {
            this.value = value;
            // Returns null for a null presenter so that no listener would be attached, although
            // executeBindings only calls it with a non-null presenter.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.startScan(view); 
        }
    }
}
