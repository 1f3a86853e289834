/*
 * Binds a PolicyDetailsViewModel to a policy details screen of nineteen views: an app bar, text
 * views, a status icon, row layouts and a buy button. The model registers as local field 0, its
 * policyData field as 1 and its loader as 2. A change to any of them sets a bit in dirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits, reads the model's texts, the
 * current policy and the loader state as the bits require, and writes them into the views. Each
 * policy row is shown only when its source value is not null. The buy button's listener is an
 * IndexedClickListener built on this binding, whose onItemClicked handler calls the model's
 * onActionClick.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.data.entity.insurance.InsurancePolicy;
import kz.velreno.data.entity.insurance.Vehicle;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.insurance.policy.PolicyDetailsViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

/**
 * Implementing ClickHandler lets the binding itself serve as the handler of its
 * IndexedClickListener. The suppression covers the generic cast to
 * ObservableField<InsurancePolicy>.
 */
@SuppressWarnings("unchecked")
public class InsurancePolicyBinding extends ViewInsurancePolicyDetailsBinding implements IndexedClickListener.ClickHandler {
  
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = null;

  /**
   * Bits: 0x1 model, 0x2 policyData, 0x4 loader, 0x8 full refresh. The initial -1 is replaced when
   * the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;
  private final CoordinatorLayout coordinator;
  private final CustomAppBar appBar;
  private final TextView titleText;
  private final TextView dateText;
  private final TextView sumText;
  private final TextView phoneText;
  private final LinearLayout driverLayout;
  private final TextView regNumberText;
  private final LinearLayout vehicleLayout;
  private final TextView modelText;
  private final Button buyButton;
  private final ImageView statusIcon;
  private final TextView ownerText;
  private final LinearLayout phoneLayout;
  private final TextView phoneValueText;
  private final LinearLayout nameLayout;
  private final TextView nameText;
  private final LinearLayout vehicleInfoLayout;
  private final TextView regNumberValueText;
  /**
   * Built once in the constructor and attached to buyButton only on a full refresh. It needs no
   * rebinding because the handler reads insuranceModel at click time.
   */
  private final View.OnClickListener clickListener;

  public InsurancePolicyBinding(DataBindingComponent bindingComponent,
    View root) {
    // The array has 19 slots, one per tagged view. The fields below are taken from it by index,
    // and that index does not follow the order in which the fields are declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
  }
  private InsurancePolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 3 observable local fields: the model, its policy field and its loader.
    super(bindingComponent, root, 3
        );
    this.coordinator = (CoordinatorLayout) bindings[0];
    // Each tag is cleared once its view is captured, since tags only serve mapBindings; the same
    // holds for every view below.
    this.coordinator.setTag(null);
    this.appBar = (CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.titleText = (TextView) bindings[10];
    this.titleText.setTag(null);
    this.dateText = (TextView) bindings[11];
    this.dateText.setTag(null);
    this.sumText = (TextView) bindings[12];
    this.sumText.setTag(null);
    this.phoneText = (TextView) bindings[13];
    this.phoneText.setTag(null);
    this.driverLayout = (LinearLayout) bindings[14];
    this.driverLayout.setTag(null);
    this.regNumberText = (TextView) bindings[15];
    this.regNumberText.setTag(null);
    this.vehicleLayout = (LinearLayout) bindings[16];
    this.vehicleLayout.setTag(null);
    this.modelText = (TextView) bindings[17];
    this.modelText.setTag(null);
    this.buyButton = (Button) bindings[18];
    this.buyButton.setTag(null);
    this.statusIcon = (ImageView) bindings[2];
    this.statusIcon.setTag(null);
    this.ownerText = (TextView) bindings[3];
    this.ownerText.setTag(null);
    this.phoneLayout = (LinearLayout) bindings[4];
    this.phoneLayout.setTag(null);
    this.phoneValueText = (TextView) bindings[5];
    this.phoneValueText.setTag(null);
    this.nameLayout = (LinearLayout) bindings[6];
    this.nameLayout.setTag(null);
    this.nameText = (TextView) bindings[7];
    this.nameText.setTag(null);
    this.vehicleInfoLayout = (LinearLayout) bindings[8];
    this.vehicleInfoLayout.setTag(null);
    this.regNumberValueText = (TextView) bindings[9];
    this.regNumberValueText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask in executeBindings, so one full pass rebinds all views and attaches
        // the click listener.
        dirtyFlags = 0x8L;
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
      setInsurance((PolicyDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInsurance(PolicyDetailsViewModel Insurance) {
    // Registering the model as field 0 lets onChangeInsurance mark the same 0x1 bit as this setter
    // when the model reports a whole-object change.
    updateRegistration(0, Insurance);
    this.insuranceModel = Insurance;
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
        return onChangeInsurance((PolicyDetailsViewModel) object, fieldId);
      case 1 :
        return onChangePolicy((ObservableField<InsurancePolicy>) object, fieldId);
      case 2 :
        return onChangeButtonState((SelectionCounter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInsurance(PolicyDetailsViewModel Insurance, int fieldId) {
    // Only field id 0 marks the bit; any other id returns false and triggers no rebind. The other
    // two handlers work the same way.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePolicy(ObservableField<InsurancePolicy> Policy, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonState(SelectionCounter ButtonState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copied and cleared under the lock, so changes that arrive during the pass set bits for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PolicyDetailsViewModel insurance = insuranceModel;
    Function0<Unit> insuranceCloseAction = null;
    String insuranceSumText = null;
    int insuranceIconRes = 0;
    String insuranceStartDateText = null;
    String insuranceSeasonText = null;
    int insuranceTitleRes = 0;
    ObservableField<InsurancePolicy> policy = null;
    InsurancePolicy policyValue = null;
    List<Vehicle> policyVehicles = null;
    BigDecimal policySum = null;
    List<Driver> policyIins = null;
    String policyPhone = null;
    String policyCreatedAt = null;
    Vehicle policyVehiclesGet0 = null;
    Driver policyIinsGet0 = null;
    String policyVehiclesGet0RegNumber = null;
    String policyVehiclesGet0Model = null;
    String policyIinsGet0FullName = null;
    boolean policyVehiclesNotNull = false;
    boolean policySumNotNull = false;
    boolean policyIinsNotNull = false;
    boolean policyPhoneNotNull = false;
    boolean policyCreatedAtNotNull = false;
    SelectionCounter buttonState = null;
    boolean button = false;

    if ((dirtyFlags & 0xfL) != 0) {
                // 0x9 means full refresh or model. The model's own texts and resources are read
                // only when a model exists; otherwise they stay null or 0, and the views receive
                // those values.
                if ((dirtyFlags & 0x9L) != 0 && insurance != null) {
                    // read insurance.closeAction
                    insuranceCloseAction = insurance.getCloseAction();
                    // read insurance.sumText
                    insuranceSumText = insurance.getSumText();
                    // read insurance.iconRes
                    insuranceIconRes = insurance.getIconRes();
                    // read insurance.startDateText
                    insuranceStartDateText = insurance.getStartDateText();
                    // read insurance.seasonText
                    insuranceSeasonText = insurance.getSeasonText();
                    // read insurance.titleRes
                    insuranceTitleRes = insurance.getTitleRes();
                }

                // 0xb means full refresh, model or policyData. For example, a new policy value
                // sets only 0x2. Since 0x2 & 0xb is not 0, the policy rows are rebound, while 0x2
                // & 0x9 and 0x2 & 0xd are both 0, so the app bar, the model texts and the button
                // state stay as they are.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (insurance != null) {
                        // read insurance.policyData
                        policy = insurance.getPolicyData();
                    }
                    // Called even with a null policy field, so the registration follows the field
                    // of whichever model is current.
                    updateRegistration(1, policy);

                    if (policy != null) {
                        // read insurance.policyData.get()
                        policyValue = policy.get();
                    }

                    if (policyValue != null) {
                        // getRegNumbers yields the vehicle list and getIins the driver list, and
                        // below only the first element of each is used.
                        policyVehicles = policyValue.getRegNumbers();
                        policySum = policyValue.getSum();
                        policyIins = policyValue.getIins();
                        policyPhone = policyValue.getPhone();
                        policyCreatedAt = policyValue.getCreatedAt();
                    }

                    // The first element is read only from a non-empty list. The same applies to
                    // the driver list below.
                    if (policyVehicles != null && !policyVehicles.isEmpty()) {
                        policyVehiclesGet0 = policyVehicles.get(0);
                    }

                    // Visibility depends on these null checks, not on list contents. An empty
                    // vehicle list still shows its rows, but the texts taken from its first
                    // element are null.
                    policyVehiclesNotNull = (policyVehicles) != (null);
                    policySumNotNull = (policySum) != (null);
                    policyIinsNotNull = (policyIins) != (null);
                    policyPhoneNotNull = (policyPhone) != (null);
                    policyCreatedAtNotNull = (policyCreatedAt) != (null);

                    if (policyIins != null && !policyIins.isEmpty()) {
                        policyIinsGet0 = policyIins.get(0);
                    }

                    if (policyVehiclesGet0 != null) {
                        policyVehiclesGet0RegNumber = policyVehiclesGet0.getRegNumber();
                        policyVehiclesGet0Model = policyVehiclesGet0.getModel();
                    }

                    if (policyIinsGet0 != null) {
                        policyIinsGet0FullName = policyIinsGet0.getFullName();
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (insurance != null) {
                        // read insurance.loader
                        buttonState = insurance.getLoader();
                    }
                    // The loader is tracked as local field 2, and its active state drives the buy
                    // button's loading state.
                    updateRegistration(2, buttonState);

                    if (buttonState != null) {
                        // read insurance.loader.active
                        button = buttonState.isActive();
                    }
                }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        CustomAppBarBinder.bindOnBackPressed(this.appBar, insuranceCloseAction);
        // Texts go to views by their binding, not by their names: the season text goes into
        // phoneText, the start date into regNumberText and the sum text into modelText.
        TextViewBindings.setText(this.phoneText, insuranceSeasonText);
        TextViewBindings.setText(this.regNumberText, insuranceStartDateText);
        TextViewBindings.setText(this.modelText, insuranceSumText);
        // insuranceIconRes is 0 when there is no model, and that is the value passed here.
        ImageViewBindings.setImageResourceOrClear(this.statusIcon, insuranceIconRes);
        TextViewBindings.setTextRes(this.ownerText, insuranceTitleRes);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // titleText, sumText and vehicleInfoLayout all follow whether the vehicle list is
        // non-null, while driverLayout follows createdAt and vehicleLayout follows sum.
        ViewBindings.setVisibleIf(this.titleText, policyVehiclesNotNull);
        TextViewBindings.setText(this.dateText, policyVehiclesGet0Model);
        ViewBindings.setVisibleIf(this.sumText, policyVehiclesNotNull);
        ViewBindings.setVisibleIf(this.driverLayout, policyCreatedAtNotNull);
        ViewBindings.setVisibleIf(this.vehicleLayout, policySumNotNull);
        ViewBindings.setVisibleIf(this.phoneLayout, policyPhoneNotNull);
        TextViewBindings.setText(this.phoneValueText, policyPhone);
        ViewBindings.setVisibleIf(this.nameLayout, policyIinsNotNull);
        TextViewBindings.setText(this.nameText, policyIinsGet0FullName);
        ViewBindings.setVisibleIf(this.vehicleInfoLayout, policyVehiclesNotNull);
        TextViewBindings.setText(this.regNumberValueText, policyVehiclesGet0RegNumber);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // button is false when there is no model or no loader, so the button then shows no loading
        // state.
        ButtonExtensionsKt.setLoading(this.buyButton, button);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Set only on a full refresh, since the listener object never changes.
        this.buyButton.setOnClickListener(clickListener);
    }
  }

    @Override
    public final void onItemClicked(int position, View view) {
        // The model is read when the click happens, so a model set after binding is the one used;
        // with no model the click does nothing.
        PolicyDetailsViewModel insurance = insuranceModel;
        boolean insuranceJavaLangObjectNull = false;

        insuranceJavaLangObjectNull = (insurance) != (null);
        if (insuranceJavaLangObjectNull) {
            insurance.onActionClick();
        }
    }
}
