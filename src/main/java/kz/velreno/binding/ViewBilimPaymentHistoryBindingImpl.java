/*
 * Binds the views of a payment-history screen to a PaymentHistoryViewModel through the data
 * binding library. setViewModel stores the model and registers it in observable slot 3.
 * executeBindings then reads the model's detail items, progress counter, loading flag, history
 * items and empty flag, and registers each in slots 0, 1, 2, 4 and 5 so that later changes come
 * back through onFieldChange. Each source owns one bit of mDirtyFlags, and bit 0x40 marks a full
 * rebind. executeBindings takes and clears the flags under the object's lock, then updates only
 * the views whose masks match the set bits.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.bilim.base.item.BilimPaymentItem;
import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;
import kz.velreno.ui.widget.uilist.UiListItem;

public class ViewBilimPaymentHistoryBindingImpl extends ViewBilimPaymentHistoryBinding {

    /**
     * Both are null, so mapBindings maps no included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final FrameLayout frameLayout;
    private final LinearLayout linearLayout;
    private final UiList uiList;
    private final Repeater repeater;
    private final LoadingView loadingView;
    // runnables
    private RetryRunnable retryRunnable;
    /**
     * Starts with every bit set, so a binding is pending from creation; the constructor's
     * invalidateAll then replaces this with 0x40. The bits are 0x1 detail items, 0x2 progress, 0x4
     * loading, 0x8 view model, 0x10 history items, 0x20 empty state and 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewBilimPaymentHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 views in the order the private constructor casts them,
        // with the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewBilimPaymentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 6 is the number of observable slots, ids 0 through 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6);
        this.rootLayout = (CoordinatorLayout) objects[0];
        // Clearing each tag removes the binding marker that was used to locate the view.
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) objects[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) objects[2];
        this.reloadView.setTag(null);
        this.frameLayout = (FrameLayout) objects[3];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) objects[4];
        this.linearLayout.setTag(null);
        this.uiList = (UiList) objects[5];
        this.uiList.setTag(null);
        this.repeater = (Repeater) objects[6];
        this.repeater.setTag(null);
        this.loadingView = (LoadingView) objects[7];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough, because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the slot passed to updateRegistration for that object; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDetailItems((ObservableField<List<UiListItem>>) object, fieldId);
            case 1:
                return onChangeViewModelProgressState((SelectionCounter) object, fieldId);
            case 2:
                return onChangeViewModelLoadingState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((PaymentHistoryViewModel) object, fieldId);
            case 4:
                return onChangeViewModelHistoryItems((ObservableField<List<BilimPaymentItem>>) object, fieldId);
            case 5:
                return onChangeViewModelEmptyState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PaymentHistoryViewModel viewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false and schedules
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyState(ObservableBoolean viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailItems(ObservableField<List<UiListItem>> viewModelDetailItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHistoryItems(ObservableField<List<BilimPaymentItem>> viewModelHistoryItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(ObservableBoolean viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressState(SelectionCounter viewModelProgressState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the one variable id this binding routes to setViewModel; any other id is rejected
        // with false.
        if (134 == variableId) {
            setViewModel((PaymentHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PaymentHistoryViewModel ViewModel) {
        // Moving slot 3 to the new model stops listening to the previous one, so its changes no
        // longer mark this binding dirty.
        updateRegistration(3, ViewModel);
        this.bilimDetailModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        // This only schedules the rebind; the views change when executeBindings runs later.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasMore = false;
        List<UiListItem> items = null;
        boolean status = false;
        List<BilimPaymentItem> recommendations = null;
        Function0<Unit> viewModelRetryAction = null;
        boolean loading = false;
        PaymentHistoryViewModel viewModel = bilimDetailModel;
        RetryRunnable viewModelRetryImpl = null;

        // 0x7f covers all seven bits; when none is set, these reads are skipped and so is every
        // apply block below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is full rebind, view model or detail items. For example, a new detail list sets
            // only 0x1 and re-reads just this list.
            if (((dirtyFlags & 0x49L) != 0)) {
                ObservableField<List<UiListItem>> viewModelDetailItems = null;

                    if (viewModel != null) {
                        // read viewModel.detailItems
                        viewModelDetailItems = viewModel.getDetailItems();
                    }
                // Registering again, even with null, keeps slot 0 on the current model's field, so
                // a replaced ObservableField stops reporting into this binding.
                updateRegistration(0, viewModelDetailItems);
        if (viewModelDetailItems != null) {
            // read viewModel.detailItems.get()
            items = viewModelDetailItems.get();
        }
            }
            if (((dirtyFlags & 0x4aL) != 0)) {
                SelectionCounter viewModelProgress = null;

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgressState();
                    }
                updateRegistration(1, viewModelProgress);


                    // With no model or no counter, status stays false and the loading view is set
                    // to not loading.
                    if (viewModelProgress != null) {
                        // read viewModel.progress.active
                        status = viewModelProgress.isActive();
                    }
            }
            // Only full rebind or the view-model bit applies here, because the retry action is
            // read with a plain getter and has no observable slot. With a null model, both
            // callbacks stay null.
            if (((dirtyFlags & 0x48L) != 0) && viewModel != null) {


                        // read viewModel.retryAction
                        viewModelRetryAction = viewModel.getRetryAction();

                        // One RetryRunnable is created lazily and reused; setup points it at the
                        // current model.
                        if (retryRunnable == null) {
                            retryRunnable = new RetryRunnable();
                        }
                        viewModelRetryImpl = retryRunnable.setup(viewModel);
            }
            if (((dirtyFlags & 0x4cL) != 0)) {
                ObservableBoolean viewModelLoadingState = null;

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                updateRegistration(2, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.get()
                        loading = viewModelLoadingState.get();
                    }
            }
            // 0x58 is full rebind, view model or history items.
            if (((dirtyFlags & 0x58L) != 0)) {
                ObservableField<List<BilimPaymentItem>> viewModelHistoryItems = null;

                    if (viewModel != null) {
                        // read viewModel.historyItems
                        viewModelHistoryItems = viewModel.getHistoryItems();
                    }
                updateRegistration(4, viewModelHistoryItems);
        if (viewModelHistoryItems != null) {
            // read viewModel.historyItems.get()
            recommendations = viewModelHistoryItems.get();
        }
            }
            // 0x68 is full rebind, view model or empty state; hasMore holds the empty flag and
            // stays false when nothing can be read.
            if (((dirtyFlags & 0x68L) != 0)) {
                ObservableBoolean viewModelEmptyState = null;

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                updateRegistration(5, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        hasMore = viewModelEmptyState.get();
                    }
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The app bar's back press receives the model's retry action, while the reload view
            // receives the runnable that calls refresh.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetryAction);
            OldReloadView.applyReloadCallback(this.reloadView, viewModelRetryImpl);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            OldReloadView.applyEnabled(this.reloadView, loading);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only for the full-rebind bit, never for a single field change.
            ViewGroupBindings.beginTransition(this.frameLayout, 150L);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Both views take the same empty flag, so their visibility changes together.
            ViewBindings.setVisibleIf(this.linearLayout, hasMore);
            ViewBindings.setGoneIf(this.repeater, hasMore);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The list adapter also receives the model, which may be null.
            UiListBindingAdapter.bindItems(this.uiList, items, viewModel);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            RepeaterBindings.bindItems(this.repeater, recommendations);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            LoadingViewKt.setLoading(this.loadingView, status);
        }
    }

    public static class RetryRunnable implements java.lang.Runnable {

        private PaymentHistoryViewModel viewModel;

        /**
         * Returns null for a null model, so the reload view receives no callback.
         */
        public RetryRunnable setup(PaymentHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void run() {
            // Calls refresh on the model stored by the most recent setup.
            this.viewModel.refresh();
        }
    }
}
