/*
 * Binds a subscriptions screen (app bar, reload view, repeater list and loading view) to a
 * SubscriptionsViewModel through Android data binding. setModel and change notices from the model,
 * its progress flag, its item list and its loading state OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, re-reads only the affected
 * values and applies them. One ReloadTask is kept per binding and rebound to the current model,
 * and it is the Runnable handed to the reload view; running it calls refresh() on that model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.bilim.base.item.BilimSubscriptionItem;
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ReloadBinding extends ViewBilimSubscriptionsBinding {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily in executeBindings and reused across passes, so the reload view keeps getting
     * the same Runnable object.
     */
    private ReloadTask mModelRefreshTask;
    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final Repeater repeater;
    private final LoadingView loadingView;
    
    
    public ReloadBinding(DataBindingComponent bindingComponent, View root) {
        // Five bound views, indices 0 to 4, cast by position in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 progress flag, 1 model, 2 item list, 3 loading state.
        super(bindingComponent, root, 4
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (kz.velreno.ui.widget.oldreloadview.OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.repeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[3];
        this.repeater.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[4];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass binds
        // everything.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps a notice that arrives
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelProgressVisibleY1 = false;
        java.util.List<BilimSubscriptionItem> modelSubscriptionItemsY1 = null;
        boolean isLoading = false;
        SubscriptionsViewModel model = mModel;
        ObservableField<java.util.List<BilimSubscriptionItem>> modelSubscriptionItems = null;
        ReloadTask modelRefreshTask = null;
        SelectionCounter modelLoadingState = null;
        Function0<Unit> modelRetryAction = null;
        ObservableBoolean modelProgressVisible = null;

        // 0x1f covers all five bits. The masks are 0x13 for progress, 0x16 for items, 0x1a for
        // loading state and 0x12 for the model alone; each holds 0x2 and 0x10, so a new model or a
        // full refresh re-reads that value.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.progressVisible
                        modelProgressVisible = model.getProgressVisible();
                    }
                    // Runs even without a model; passing null drops the slot-0 listener.
                    updateRegistration(0, modelProgressVisible);
                    if (modelProgressVisible != null) {
                        modelProgressVisibleY1 = modelProgressVisible.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.subscriptionItems
                        modelSubscriptionItems = model.getSubscriptionItems();
                    }
                    updateRegistration(2, modelSubscriptionItems);
                    if (modelSubscriptionItems != null) {
                        modelSubscriptionItemsY1 = modelSubscriptionItems.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2; isLoading stays false without a model or loading state.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.loadingState
                        modelLoadingState = model.getLoadingState();
                    }
                    updateRegistration(3, modelLoadingState);
                    if (modelLoadingState != null) {
                        isLoading = modelLoadingState.isActive();
                    }
            }
            // Skipped for a null model, so the task and retry action stay null and null is handed
            // to the app bar and reload view below; in that case the cached task keeps the last
            // model it was given.
            if ((dirtyFlags & 0x12L) != 0 && model != null) {

                    // the refresh task is created once and rebound to the current model
                    ReloadTask task = mModelRefreshTask;
                    if (task == null) {
                        task = new ReloadTask();
                        mModelRefreshTask = task;
                    }
                    modelRefreshTask = task.bind(model);
                    // The retry action is not registered, so it is re-read only on bit 0x2 or
                    // 0x10.
                    modelRetryAction = model.getRetryAction();
            }


        }
        // All three views here depend only on the model object, so they share mask 0x12; the
        // repeater gets the model as is, including null.
        if ((dirtyFlags & 0x12L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, modelRetryAction);
            OldReloadView.applyReloadCallback(this.reloadView, modelRefreshTask);
            RepeaterBindings.bindViewModel(this.repeater, model);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The reload view's enabled state follows the progress flag.
            OldReloadView.applyEnabled(this.reloadView, modelProgressVisibleY1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null list is passed on when the model or its field is null.
            RepeaterBindings.bindItems(this.repeater, modelSubscriptionItemsY1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            LoadingViewKt.setLoading(this.loadingView, isLoading);
        }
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
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setModel((SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(SubscriptionsViewModel Model) {
        // Slot 1 makes the model's own notices reach onChangeModel; the previous model stops being
        // observed.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is in every read mask, so the next pass re-reads all model values and
            // rebinds the task.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 alone selects every block.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateRegistration; any other slot returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasData((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelLoadingState((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeModel((SubscriptionsViewModel) object, fieldId);
            case 2 :
                return onChangeModelItems((ObservableField<java.util.List<BilimSubscriptionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(SubscriptionsViewModel Model, int fieldId) {
        // Only field id 0, a change to the whole model, counts; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingState(SelectionCounter ModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 handler, used for the progress flag and setting bit 0x1.
     */
    private boolean onChangeModelHasData(ObservableBoolean ModelHasData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItems(ObservableField<java.util.List<BilimSubscriptionItem>> ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.progressVisible
        flag 1 (0x2L): model
        flag 2 (0x4L): model.subscriptionItems
        flag 3 (0x8L): model.loadingState
        flag 4 (0x10L): null
    flag mapping end*/
    public static class ReloadTask implements java.lang.Runnable {
        /**
         * Set by bind and read on each run.
         */
        private SubscriptionsViewModel model;
        /**
         * Calls refresh() on the last model given to bind.
         */
        @Override
        public void run() {
             model.refresh();
        }
        /**
         * Stores the model in both cases and returns this for a non-null model, null otherwise.
         */
        public ReloadTask bind(SubscriptionsViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }
    }
}
