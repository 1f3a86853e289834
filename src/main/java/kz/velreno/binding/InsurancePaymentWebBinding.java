/*
 * Binds a web payment screen's app bar and loading indicator to an InsurancePaymentViewModel; the
 * WebView itself is only handed to the base class. Setting the model, or a change in its loading
 * observable, sets a bit in mDirtyFlags. executeBindings then takes the bits and re-reads the
 * loading flag on any change. It refreshes the back action and menu listener only when the model
 * changed or everything is dirty.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.ui.module.insurance.insurancepayment.webpayment.InsurancePaymentViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class InsurancePaymentWebBinding extends WebPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is found by id, at slot 3; slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.web_view, 3);
    }

    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final LoadingView loadingView;
    // 0x1: loading, 0x2: view model, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public InsurancePaymentWebBinding(DataBindingComponent bindingComponent,
                                      View root) {
        // 4 view slots, 0 to 3: coordinator, app bar, loading view and web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private InsurancePaymentWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the loading flag and 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2,
                (CoordinatorLayout) bindings[0],
                (WebView) bindings[3]
        );
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone hits both masks 0x7 and 0x6, so a full rebind refreshes every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @CallSuper
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the loading flag and slot 1 the model itself; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeWebPayment((InsurancePaymentViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change marks loading dirty; returning false for other ids means no
     * rebind is scheduled.
     */
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebPayment(InsurancePaymentViewModel WebPayment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the only variable accepted here, and other ids return false.
        if (134 == variableId) {
            setWebPaymentModel((InsurancePaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebPaymentModel(@Nullable InsurancePaymentViewModel WebPayment) {
        // Registering the model in slot 1 routes its own notifications to onChangeWebPayment.
        updateRegistration(1, WebPayment);
        this.webPaymentModel = WebPayment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so changes that arrive during the pass
            // schedule another one instead of being lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        InsurancePaymentViewModel webPayment = webPaymentModel;
        ObservableBoolean loading = null;
        boolean isLoading = false;
        Function0<Unit> backAction = null;
        // 0x7 is any bit, so the loading flag is re-read and slot 0 re-pointed on every pass. With
        // no model, isLoading falls back to false.
        if ((dirtyFlags & 0x7L) != 0){
            if (webPayment != null) {
                loading = webPayment.getLoading();
            }
            updateRegistration(0, loading);
            if (loading != null) {
                isLoading = loading.get();
            }
            // For example, a loading change sets only 0x1. Since 0x1 & 0x6 is zero, the back
            // action and menu listener keep their previous binding and only the loading view
            // updates.
            if ((dirtyFlags & 0x6L) != 0){
                if (webPayment != null) {
                    backAction = webPayment.getBackAction();
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0){
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backAction);
            // The model itself is passed as the menu item click listener, so it is null when no
            // model is set.
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, webPayment);
        }
        if ((dirtyFlags & 0x7L) != 0){
            LoadingViewKt.setLoading(this.loadingView, isLoading);
        }
    }
}
