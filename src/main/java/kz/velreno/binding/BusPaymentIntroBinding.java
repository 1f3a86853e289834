/*
 * Binds a bus-payment intro layout to a BusPaymentIntroPresenter through the AndroidX data-binding
 * runtime. Changes to the presenter, its promo ObservableField or the included menu binding set
 * bits in mDirtyFlags and schedule a rebind. executeBindings takes and clears those bits, then
 * re-applies only the view updates whose masks overlap them. Whether the promo value is null sets
 * the promo container's visibility, and the BusConfiguration flag is applied to the intro
 * container. A reusable PromoClickAction becomes the app bar's back-press callback, and
 * intro-container clicks return through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.bus.BusConfiguration;
import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.ui.module.buspayment.main.BusPaymentIntroPresenter;
import kz.velreno.ui.promo.ServicePromoPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

public class BusPaymentIntroBinding extends ViewBusPaymentIntroBinding implements IndexedClickListener.ClickHandler {

  /**
   * Six slots, matching the count given to mapBindings: indices 0 to 4 are the views cast in the
   * constructor and index 5 is the included menu binding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(6);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // the intro menu layout is included at binding index 5 inside the container at index 4
    sIncludes.setIncludes(4, new String[]{"view_bus_payment_intro_menu"}, new int[]{5}, new int[]{R.layout.view_bus_payment_intro_menu});
    // No views are mapped by id alone, so the bindings array holds only the tagged views and the
    // include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CoordinatorLayout coordinator;
  @NonNull
  private final CustomAppBar appBar;
  @NonNull
  private final FrameLayout promoContainer;
  @NonNull
  private final FrameLayout introContainer;
  @NonNull
  private final FrameLayout paymentContainer;
  // listeners
  private final View.OnClickListener clickCallback;
  /**
   * Created on the first pass that has a presenter and reused afterwards, re-pointed at whichever
   * presenter is current.
   */
  private PromoClickAction promoAction;
  // dirty flag
  private long mDirtyFlags = -1;
  public BusPaymentIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Each onChange handler owns one bit of mDirtyFlags: 0x1 for the menu binding here, 0x2 for the
   * presenter, 0x4 for the promo field, with 0x8 reserved for invalidateAll. Only field id 0
   * counts as a change; true asks the runtime for a rebind, and any other id returns false with
   * the flags untouched.
   */
  private boolean onChangeIntroMenu(AmountInputBinding IntroMenu, int fieldId) {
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
  private boolean onChangeViewModel(BusPaymentIntroPresenter ViewModel, int fieldId) {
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
   * Bit 0x4 reaches only the promo-container step, because the 0xa blocks need 0x2 or 0x8.
   */
  private boolean onChangePromoList(ObservableField<ServicePromo> PromoList, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    // Only variable id 134 is handled; any other id returns false so the caller knows this layout
    // has no such variable.
    if (134 == variableId) {
      setViewModel((BusPaymentIntroPresenter) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BusPaymentIntroPresenter ViewModel) {
    // Slot 1 routes the presenter's change notifications to onFieldChange case 1.
    updateRegistration(1, ViewModel);
    this.busModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Reading and zeroing the flags under the lock means a change arriving mid-pass sets fresh
    // bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the model that is going to be use to resolve the data-binds
    BusPaymentIntroPresenter ViewModel = busModel;

    boolean PromoListJavaLangObjectNull = false;
    boolean isVisible = false;
    BusConfiguration ViewModelConfiguration = null;
    ServicePromo PromoListGet = null;
    PromoClickAction ViewModelConfigurationPromoClickAction = null;
    ObservableField<ServicePromo> PromoList = null;

    boolean ViewModelConfigurationPromoClickActionD;
    // 0xe is 0x2|0x4|0x8, so the promo value is re-read for a presenter change, a promo change or
    // a full invalidation; a lone promo change (0x4) enters here but skips the nested 0xa block.
    if ((dirtyFlags & 0xeL) != 0) {
      if (ViewModel != null) {
        // read view model.getPromoList()
        PromoList = ViewModel.getPromoList();
      }
      // register IBR ViewModel.promoList to viewModel
      updateRegistration(2, PromoList);
      // Slot 2 is re-registered on each pass so the field the current presenter returns is the one
      // observed; a null field leaves PromoListGet null and the visibility flag false.
      if (PromoList != null) {
        // read ViewModel.promoList.get()
        PromoListGet = PromoList.get();
      }
      // read ViewModel.promoList.get() != null
      PromoListJavaLangObjectNull = (PromoListGet) != (null);
      if ((dirtyFlags & 0xaL) != 0) {
        if (ViewModel != null) {
          // read ViewModel.getBusConfiguration()
          ViewModelConfiguration = ViewModel.getBusConfiguration();
        }
        // The action object survives across passes; bind just re-points it at the current
        // presenter.
        if (ViewModel != null) {
          // read ViewModel::hideLoading
          // read promoAction
          ViewModelConfigurationPromoClickAction = promoAction;
          // read promoAction == null
          ViewModelConfigurationPromoClickActionD = (ViewModelConfigurationPromoClickAction) == (null);
          if (ViewModelConfigurationPromoClickActionD) {
            promoAction = new PromoClickAction();
          }
          if (ViewModelConfigurationPromoClickActionD) {
            ViewModelConfigurationPromoClickAction = promoAction;
          }
          // read ((ViewModel::hideLoading).bind(ViewModel))
          ViewModelConfigurationPromoClickAction = ViewModelConfigurationPromoClickAction.bind(ViewModel);
        }

        // With no presenter or no configuration, isVisible stays false.
        if (ViewModelConfiguration != null) {
          // read ViewModel.busConfiguration.showPromoOnPage
          isVisible = ViewModelConfiguration.getShowPromoOnPage();
        }
      }
    }
    // Uses the same 0xa mask as the read above, so these values are applied only when they were
    // computed this pass rather than left at their defaults.
    if ((dirtyFlags & 0xaL) != 0) {
      this.toolbar.setPresenter(ViewModel);
      CustomAppBarBinder.bindOnBackPressed(this.appBar, ViewModelConfigurationPromoClickAction);
      ViewBindings.setGoneIf(this.introContainer, isVisible);
    }
    // Bit 0x8 is set only by invalidateAll, so the click listener is attached on a full
    // invalidation, not on every presenter change.
    if ((dirtyFlags & 0x8L) != 0) {
      this.introContainer.setOnClickListener(this.clickCallback);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewBindings.setVisibleIf(this.promoContainer, PromoListJavaLangObjectNull);
    }
    // Runs the included menu binding's pending updates in the same pass, after this layout's own.
    executeBindingsOn(toolbar);
  }
  /**
   * Adapts a presenter call to a Kotlin no-argument callback: invoke calls hideLoading on the
   * bound presenter and returns null as the Unit result, so it needs a non-null presenter bound
   * first.
   */
  public static class PromoClickAction implements Function0<Unit> {
    private BusPaymentIntroPresenter value;
    @Override
    public Unit invoke() {
      this.value.hideLoading();
      return null;
    }

    /**
     * Returning null for a null presenter hands the app bar no callback instead of an action with
     * nothing to call.
     */
    public PromoClickAction bind(BusPaymentIntroPresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }
  }
  /**
   * One IndexedClickListener (id 1) feeds this handler, so sourceId is ignored; with no presenter
   * the click does nothing.
   */
  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // busModel != null
    boolean busModelJavaLangObjectNull = false;
    // busModel
    ServicePromoPresenter busModel = this.busModel;

    busModelJavaLangObjectNull = (busModel) != (null);
    if (busModelJavaLangObjectNull) {
      busModel.showPromoDialog();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in the included menu binding also counts, so a caller waiting on this binding
    // waits for both.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    // 0x8 lies inside every mask in executeBindings (0xe, 0xa, 0x8), so this single bit re-applies
    // everything.
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }
  /**
   * localFieldId is the slot given to updateRegistration: 1 for the presenter, 2 for the promo
   * field, 0 for the included menu binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIntroMenu((AmountInputBinding) object, fieldId);
        case 1 :
            return onChangeViewModel((BusPaymentIntroPresenter) object, fieldId);
        case 2 :
            return onChangePromoList((ObservableField<ServicePromo>) object, fieldId);
    }
    return false;
  }

  /** Constructor */
  private BusPaymentIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 3 is the number of local observable slots that onFieldChange dispatches.
    super(bindingComponent, root, 3


        , (AmountInputBinding) bindings[
      5]

        );
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.coordinator.setTag(null);
    this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.promoContainer = (android.widget.FrameLayout) bindings[2];
    this.promoContainer.setTag(null);
    this.introContainer = (android.widget.FrameLayout) bindings[3];
    this.introContainer.setTag(null);
    this.paymentContainer = (android.widget.FrameLayout) bindings[4];
    this.paymentContainer.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback = new IndexedClickListener(this, 1);
    // The click listener above reports id 1 as sourceId; this call then starts the first full bind
    // with flag 0x8.
    invalidateAll();
  }

}
