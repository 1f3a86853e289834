/*
 * Binds a card-payment layout to a CardPaymentViewModel: the model's loading flag drives a loading
 * view, and the app bar's back action calls the model's clearSelection. setPaymentModel and
 * onFieldChange only set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. Bit 0x1 is the loading field
 * (registration slot 0), 0x2 the model (slot 1) and 0x4 a full refresh.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class ActivityCardPaymentBindingImpl extends CardPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The web view gets no bound values; giving it index 3 lets mapBindings find it by id so
        // it can be handed to the superclass.
        sViewsWithIds.put(R.id.web_view, 3);
    }
    /**
     * Cached so that each rebind reuses one callback object and only re-points it at the current
     * model.
     */
    @Nullable
    private CardPaymentCallback viewModelCallback;

    // views
    @NonNull
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    @Nullable
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;

    // lazily created app bar callback that forwards to the view model
    public static class CardPaymentCallback  implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * Set by bindViewModel before the callback is handed to the app bar; invoke reads it on
         * each back press.
         */
        private kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel viewModel;
        @Override
        public  kotlin.Unit invoke() {
            this.viewModel.clearSelection();
            return null;
        }

        public CardPaymentCallback bindViewModel(kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel value) {
            this.viewModel = value;
            // A null model yields a null handler, so the app bar is given no handler at all.
            return (value == null) ? null : this;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 straight
     * away.
     */
    private long dirtyFlags = -1L;
    public ActivityCardPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 views: root at 0, appBar at 1, loadingView at 2 and webView at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCardPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.webkit.WebView) bindings[3]
        );
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone passes both the 0x7 and 0x6 tests in
                // executeBindings, so every step runs.
                dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only field id 0 counts as a change here; false tells the caller nothing was marked.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setPaymentModel((kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPaymentModel(@Nullable kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel PaymentModel) {
        // Moves slot 1 to the new model before storing it, so onFieldChange now hears from this
        // model.
        updateRegistration(1, PaymentModel);
        this.paymentModel = PaymentModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock means a change that arrives mid-bind
            // sets fresh bits for a later pass instead of being lost.
            this.dirtyFlags = 0;
        }
            kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel PaymentModel = this.paymentModel;
            androidx.databinding.ObservableBoolean paymentModelLoading = null;
            boolean paymentModelLoadingGet = false;
            CardPaymentCallback cardPaymentCallbackValue = null;

            if((dirtyFlags & 0x7L) != 0) {
                if(PaymentModel != null) {
                    // read paymentModel.loading
                    paymentModelLoading = PaymentModel.loading;
                }
                // Keeps slot 0 on the current model's loading field. For example, swapping the
                // model sets 0x2, and this step re-reads loading from the new model and watches
                // its field.
                updateRegistration(0, paymentModelLoading);


                // With no model, or no loading field, the loading view is given false.
                if (paymentModelLoading != null) {
                    // read paymentModel.loading.get()
                    paymentModelLoadingGet = paymentModelLoading.get();
                }

            // The back handler depends only on the model, so a loading-only change (0x1) skips
            // this; with a null model cardPaymentCallbackValue stays null.
            if((dirtyFlags & 0x6L) != 0 && PaymentModel != null) {
                    CardPaymentCallback callback = this.viewModelCallback;
                    if (callback == null) {
                        callback = new CardPaymentCallback();
                        this.viewModelCallback = callback;
                    }
                    cardPaymentCallbackValue = callback.bindViewModel(PaymentModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A loading toggle gives flags 0x1, which fail this test, so the handler is left as is
            // while setLoading below still runs.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, cardPaymentCallbackValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LoadingViewKt.setLoading(this.loadingView, paymentModelLoadingGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): paymentModel.loading
        flag 1 (0x2L): paymentModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
