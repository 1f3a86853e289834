/*
 * Drives an insurance payment screen from a PaymentViewModel: five optional amount rows (ogpo,
 * dgpo, kasko, discount, cost), a pay button with its loading state, and an app bar close action.
 * The view model, its payment response field and its loader are watched under local ids 2, 0 and
 * 1. Each change sets one bit in dirtyFlags and requests a rebind. executeBindings consumes those
 * bits and updates only the views tied to them. The constructor gives a click listener this object
 * as its ClickHandler, and onItemClicked calls pay on the current view model.
 */
package kz.velreno.binding;

import android.view.View;

import kz.velreno.ui.module.insurance.payment.PaymentViewModel;

public class InsurancePaymentBinding extends ViewInsurancePaymentBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts and no id-only views, so both lookup tables are null when
     * mapBindings collects the thirteen views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    private final android.widget.LinearLayout costLayout;
    private final android.widget.TextView costText;
    private final kz.velreno.ui.widget.buttons.Button payButton;
    private final android.widget.LinearLayout ogpoLayout;
    private final android.widget.TextView ogpoText;
    private final android.widget.LinearLayout dgpoLayout;
    private final android.widget.TextView dgpoText;
    private final android.widget.LinearLayout kaskoLayout;
    private final android.widget.TextView kaskoText;
    private final android.widget.LinearLayout discountLayout;
    private final android.widget.TextView discountText;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1L;


    public InsurancePaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings pulls the tagged views at indices 0 to 12 out of root for the private
        // constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 134, after passing the value to setViewModel. Other ids report
        // false; a value of another type fails the cast.
        boolean variableSet = true;
        // 134 is the generated BR id of this layout's variable
        if (134 == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model under local id 2, stores it and marks 0x4. 0x4 falls in the 0xd,
     * 0xe and 0xc masks, so the rows, the loading state and the close action all refresh. The
     * click listener (0x8 only) is not reattached.
     */
    public void setViewModel(PaymentViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.insurancePresenter = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Dispatches by local id: 0 response, 1 loader, 2 view model. Unknown ids return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeResponse((androidx.databinding.ObservableField<kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse>) observable, fieldId);
            case 1 :
                return onChangeIsLoading((kz.velreno.domain.parking.SelectionCounter) observable, fieldId);
            case 2 :
                return onChangeViewModel((PaymentViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeResponse(androidx.databinding.ObservableField<kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse> Response, int fieldId) {
        // Only field id 0, a change of the whole object, sets the bit. Other field ids return
        // false, and the two handlers below apply the same rule with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(kz.velreno.domain.parking.SelectionCounter IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PaymentViewModel ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving during the update
        // gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kz.velreno.data.entity.core.Money costEntityCost = null;
        boolean isLoadingIsActive = false;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnBackPressed = null;
        kz.velreno.data.entity.core.Money dgpoEntityDgpo = null;
        kz.velreno.data.entity.core.Money ogpoEntityOgpo = null;
        java.lang.Integer discountEntityDiscount = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse> response = null;
        kz.velreno.domain.parking.SelectionCounter isLoading = null;
        kz.velreno.data.entity.insurance.InsuranceInitPaymentResponse responseEntity = null;
        kz.velreno.data.entity.core.Money kaskoEntityKasko = null;
        PaymentViewModel viewModel = insurancePresenter;
        boolean dgpoVisible = false;
        boolean costVisible = false;
        boolean kaskoVisible = false;
        boolean discountVisible = false;
        boolean ogpoVisible = false;

        // 0xf covers all four bits. For example, a new response sets 0x1, which matches only 0xd,
        // so the five rows are recomputed while the loading state and close action are left as
        // they are.
        if (((dirtyFlags & 0xfL) != 0)) {


            if (((dirtyFlags & 0xdL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.response
                            response = viewModel.getPaymentData();
                        }
                        // Re-registers id 0 on the response field read now, so a replaced field is
                        // observed from here on.
                        updateRegistration(0, response);


                        if (response != null) {
                            // read viewModel.response.get()
                            responseEntity = response.get();
                        }


                        // With no response every amount stays null, so all five visibility flags
                        // below are false and every row is hidden.
                        if (responseEntity != null) {
                            // read viewModel.response.get().dgpo
                            dgpoEntityDgpo = responseEntity.getDgpo();
                            // read viewModel.response.get().cost
                            costEntityCost = responseEntity.getCost();
                            // read viewModel.response.get().kasko
                            kaskoEntityKasko = responseEntity.getKasko();
                            // read viewModel.response.get().discount
                            discountEntityDiscount = responseEntity.getDiscount();
                            // read viewModel.response.get().ogpo
                            ogpoEntityOgpo = responseEntity.getOgpo();
                        }


                        // read (viewModel.response.get().dgpo) != (null)
                        dgpoVisible = (dgpoEntityDgpo) != (null);
                        // read (viewModel.response.get().cost) != (null)
                        costVisible = (costEntityCost) != (null);
                        // read (viewModel.response.get().kasko) != (null)
                        kaskoVisible = (kaskoEntityKasko) != (null);
                        // read (viewModel.response.get().discount) != (null)
                        discountVisible = (discountEntityDiscount) != (null);
                        // read (viewModel.response.get().ogpo) != (null)
                        ogpoVisible = (ogpoEntityOgpo) != (null);
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                                if (viewModel != null) {
                                    // read viewModel.isLoading
                                    isLoading = viewModel.getLoader();
                                }
                                // Re-registers id 1 on the current loader; with none,
                                // isLoadingIsActive stays false.
                                updateRegistration(1, isLoading);


                                if (isLoading != null) {
                                    // read viewModel.isLoading.isActive
                                    isLoadingIsActive = isLoading.isActive();
                                }
            }
            // getCloseAction is a plain getter, re-read only on a view model notice or a full
            // rebind.
            if (((dirtyFlags & 0xcL) != 0)) {

                if (viewModel != null) {
                    // read viewModel::onBackPressed
                    viewModelOnBackPressed = viewModel.getCloseAction();
                }
            }
        }
        // Only invalidateAll sets 0x8. The listener is therefore attached on the first bind
        // started by the constructor and again on later full rebinds, but never on ordinary field
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.payButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelOnBackPressed);
        }
        // Each row is visible only when its value is non-null. The text setter still receives null
        // for a hidden row.
        if ((dirtyFlags & 0xdL) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.costLayout, costVisible);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.costText, costEntityCost);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.ogpoLayout, ogpoVisible);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.ogpoText, ogpoEntityOgpo);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.dgpoLayout, dgpoVisible);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.dgpoText, dgpoEntityDgpo);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.kaskoLayout, kaskoVisible);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.kaskoText, kaskoEntityKasko);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.discountLayout, discountVisible);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.discountText, discountEntityDiscount);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Puts the pay button into its loading state while the loader is active; with no view
            // model or loader the flag is false.
            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setLoading(this.payButton, isLoadingIsActive);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still outstanding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x8 is in every group mask and covers any bits
            // already pending.
            dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PaymentViewModel viewModel = insurancePresenter;



        // sourceId is not checked, because this binding creates only the one listener with id 1.
        // The view model is read once into a local so a concurrent setViewModel cannot swap it
        // between the check and the call; with no view model the tap does nothing.
        if ((viewModel != null ? true : false)) {

            viewModel.pay();


        }
    }

    

    private InsurancePaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 observable slots, for local ids 0 to 2.
        super(bindingComponent, root, 3);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        // Indices do not follow field order: the cost row and the pay button come from 10 to 12,
        // after the ogpo through discount rows at 2 to 9. A mismatch here would fail the cast.
        this.costLayout = (android.widget.LinearLayout) bindings[10];
        this.costLayout.setTag(null);
        this.costText = (android.widget.TextView) bindings[11];
        this.costText.setTag(null);
        this.payButton = (kz.velreno.ui.widget.buttons.Button) bindings[12];
        this.payButton.setTag(null);
        this.ogpoLayout = (android.widget.LinearLayout) bindings[2];
        this.ogpoLayout.setTag(null);
        this.ogpoText = (android.widget.TextView) bindings[3];
        this.ogpoText.setTag(null);
        this.dgpoLayout = (android.widget.LinearLayout) bindings[4];
        this.dgpoLayout.setTag(null);
        this.dgpoText = (android.widget.TextView) bindings[5];
        this.dgpoText.setTag(null);
        this.kaskoLayout = (android.widget.LinearLayout) bindings[6];
        this.kaskoLayout.setTag(null);
        this.kaskoText = (android.widget.TextView) bindings[7];
        this.kaskoText.setTag(null);
        this.discountLayout = (android.widget.LinearLayout) bindings[8];
        this.discountLayout.setTag(null);
        this.discountText = (android.widget.TextView) bindings[9];
        this.discountText.setTag(null);
        // The click listener is created after the views are assigned and before invalidateAll, so
        // the first bind, which attaches it under bit 0x8, always finds it set.
        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // rebind dirty flag
        this.invalidateAll();
    }

}
