/*
 * Binds a gas coupon list screen to its presenter. The screen shows a paged coupon list in a
 * Repeater, a detail panel for the selected coupon, an empty-state view and a swipe refresh, and
 * three clicks are routed back to the presenter. The presenter and five observables it exposes
 * each own one bit of mDirtyFlags: refreshing 0x1, presenter 0x2, selected coupon 0x4, coupons
 * 0x8, loading state 0x10 and empty state 0x20, with 0x40 marking a full invalidation. Observer
 * callbacks and setViewModel only set bits and request a rebind. executeBindings later copies the
 * bits, re-reads only the values whose masks match and pushes them into the views.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.repeater.Repeater;

public class ViewGasCouponsBindingImpl extends ViewGasCouponsBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the buttons container is found by id, in slot 16; it is the one view passed to the base
     * class constructor, and the rest stay in this class's own fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.buttons, 16);
    }

    
    /**
     * All ones at construction, but the constructor's invalidateAll immediately replaces it with
     * 0x40.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView descriptionText;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final NoDataView noDataView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final FrameLayout frameContainer;
    private final Repeater repeater;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final CircleImageView iconImage;
    private final TextView priceText;
    private final TextView detailText;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;

    public ViewGasCouponsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Reserves 17 slots: 0 to 15 are the views held in this class's final fields, and 16 is
        // the buttons container.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }
    private ViewGasCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots: 0 refreshing, 1 the presenter, 2 the selected
        // coupon, 3 the coupon list, 4 the loading state and 5 the empty state.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[16]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[11];
        this.subtitleText.setTag(null);
        this.descriptionText = (TextView) bindings[12];
        this.descriptionText.setTag(null);
        this.primaryButton = (Button) bindings[13];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[14];
        this.secondaryButton.setTag(null);
        this.noDataView = (NoDataView) bindings[15];
        this.noDataView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[2];
        this.swipeRefresh.setTag(null);
        this.frameContainer = (FrameLayout) bindings[3];
        this.frameContainer.setTag(null);
        this.repeater = (Repeater) bindings[4];
        this.repeater.setTag(null);
        this.firstLayout = (LinearLayout) bindings[5];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[6];
        this.secondLayout.setTag(null);
        this.iconImage = (CircleImageView) bindings[7];
        this.iconImage.setTag(null);
        this.priceText = (TextView) bindings[8];
        this.priceText.setTag(null);
        this.detailText = (TextView) bindings[9];
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener3 = new IndexedClickListener(this, 3);
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings includes it;
                // the click listeners and the frame transition are set up only when this bit is
                // present.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
        // Only this variable id is accepted; any other id is ignored and reported back as false.
        if (134 == variableId) {
            setViewModel((kz.velreno.gascoupon.list.GasCouponsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(kz.velreno.gascoupon.list.GasCouponsPresenter viewModel) {
        // The presenter uses slot 1, not 0, and so dirties bit 0x2; slot 0 belongs to the
        // refreshing observable.
        updateRegistration(1, viewModel);
        this.linearRef = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot has one handler. It sets that slot's bit only for fieldId 0, which means the
        // whole object changed, and returns false for any other property id, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((kz.velreno.gascoupon.list.GasCouponsPresenter) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCoupon((androidx.databinding.ObservableField<kz.velreno.gascoupon.item.GasCouponUiModel>) object, fieldId);
            case 3 :
                return onChangeViewModelCoupons((androidx.databinding.ObservableList<kz.velreno.gascoupon.item.GasCouponUiModel>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingState((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 5 :
                return onChangeViewModelEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.gascoupon.list.GasCouponsPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoupons(androidx.databinding.ObservableList<kz.velreno.gascoupon.item.GasCouponUiModel> viewModelCoupons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(kz.velreno.domain.parking.SelectionCounter viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.databinding.ObservableBoolean viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCoupon(androidx.databinding.ObservableField<kz.velreno.gascoupon.item.GasCouponUiModel> viewModelSelectedCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponCouponLogoUrl2 = null;
        java.lang.CharSequence couponCouponBuildTypesAndLiters = null;
        java.lang.String couponCouponBrandName = null;
        java.lang.String couponCouponKey = null;
        ViewGasCouponsBindingImpl.ReloadAction viewModelReloadAction = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRetryAction = null;
        java.lang.CharSequence couponCouponBuildValidityText = null;
        boolean boolViewModelLoadingStateActive = false;
        ViewGasCouponsBindingImpl.RefreshAction viewModelRefreshAction = null;
        boolean boolViewModelRefreshing = false;
        androidx.databinding.ObservableList<kz.velreno.gascoupon.item.GasCouponUiModel> viewModelCoupons = null;
        java.lang.String couponCouponDescription = null;
        kz.velreno.gascoupon.list.GasCouponsPresenter viewModel = linearRef;
        boolean boolViewModelEmptyState = false;
        kz.velreno.gascoupon.item.GasCouponUiModel viewModelSelectedCoupon = null;
        kz.velreno.data.entity.gascoupon.GasCoupon couponCouponGasCoupon = null;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;
        androidx.databinding.ObservableField<kz.velreno.gascoupon.item.GasCouponUiModel> viewModelSelectedCoupon1 = null;
        kz.velreno.domain.parking.SelectionCounter viewModelLoadingState = null;
        boolean couponNull = false;
        boolean boolViewModelSelectedCouponJavaLangObjectNull = false;
        boolean couponCouponLogoUrl2Null = false;
        androidx.databinding.ObservableBoolean viewModelEmptyState = null;

        if ((dirtyFlags & 0x7fL) != 0) {

                // Only a new presenter or a full invalidation rebuilds the actions. With a null
                // presenter, all three stay null, so the app bar, swipe refresh and repeater are
                // given null callbacks in the 0x42 view block.
                if ((dirtyFlags & 0x42L) != 0 && viewModel != null) {
                    // the action objects are cached and rebound to the current view model
                    if (mReloadAction == null) {
                        mReloadAction = new ViewGasCouponsBindingImpl.ReloadAction();
                    }
                    viewModelReloadAction = mReloadAction.setValue(viewModel);
                    // read viewModel::retryAction
                    viewModelRetryAction = viewModel.getRetryAction();
                    if (mRefreshAction == null) {
                        mRefreshAction = new ViewGasCouponsBindingImpl.RefreshAction();
                    }
                    viewModelRefreshAction = mRefreshAction.setValue(viewModel);
                }
        }
        // The refreshing flag is read for a new presenter, a refreshing change or an invalidation.
        // It feeds the repeater's bindReset at the end, not the swipe spinner.
        if ((dirtyFlags & 0x43L) != 0) {



                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                // Re-registered on every pass because the presenter may return a different
                // observable; registering null drops the old observer.
                updateRegistration(0, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    boolViewModelRefreshing = viewModelRefreshing.get();
                }
        }
        // Example: tapping a coupon changes selectedCoupon, so dirtyFlags is 0x4. This block and
        // the 0x46 view block run and update only the detail texts, logo and visibility flags,
        // while the list, empty view and spinner are left untouched.
        if ((dirtyFlags & 0x46L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedCoupon
                    viewModelSelectedCoupon1 = viewModel.getSelectedCoupon();
                }
                updateRegistration(2, viewModelSelectedCoupon1);


                if (viewModelSelectedCoupon1 != null) {
                    // read viewModel.selectedCoupon.get()
                    viewModelSelectedCoupon = viewModelSelectedCoupon1.get();
                }


                // When nothing is selected, every detail value stays null, so the texts are
                // cleared and the logo URL is treated as missing.
                if (viewModelSelectedCoupon != null) {
                    // read viewModel.selectedCoupon.get().buildTypesAndLiters()
                    couponCouponBuildTypesAndLiters = viewModelSelectedCoupon.buildTypesAndLiters();
                    // read viewModel.selectedCoupon.get().logoUrl2
                    couponCouponLogoUrl2 = viewModelSelectedCoupon.getLogoUrl();
                    // read viewModel.selectedCoupon.get().brandName
                    couponCouponBrandName = viewModelSelectedCoupon.getBrandName();
                    // read viewModel.selectedCoupon.get().buildValidityText()
                    couponCouponBuildValidityText = viewModelSelectedCoupon.buildValidityText();
                    // read viewModel.selectedCoupon.get().key
                    couponCouponKey = viewModelSelectedCoupon.getKey();
                    // read viewModel.selectedCoupon.get().gasCoupon
                    couponCouponGasCoupon = viewModelSelectedCoupon.getGasCoupon();
                }


                // read viewModel.selectedCoupon.get() == null
                couponNull = (viewModelSelectedCoupon) == (null);
                // read viewModel.selectedCoupon.get() != null
                boolViewModelSelectedCouponJavaLangObjectNull = (viewModelSelectedCoupon) != (null);
                // read viewModel.selectedCoupon.get().logoUrl2 == null
                couponCouponLogoUrl2Null = (couponCouponLogoUrl2) == (null);
                // The description comes from the nested gas coupon and stays null if the selected
                // coupon has none.
                if (couponCouponGasCoupon != null) {
                    // read viewModel.selectedCoupon.get().gasCoupon.getDescription()
                    couponCouponDescription = couponCouponGasCoupon.getDescription();
                }
        }
        // Only registers the list observer here; the list itself reaches the repeater in the 0x4a
        // block near the end.
        if ((dirtyFlags & 0x4aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.coupons
                    viewModelCoupons = viewModel.getCoupons();
                }
                updateRegistration(3, viewModelCoupons);
        }
        // The loading state's active flag is what drives the swipe refresh spinner in the 0x52
        // view block; it stays false for a null presenter or a null loading state.
        if ((dirtyFlags & 0x52L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateRegistration(4, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.active
                    boolViewModelLoadingStateActive = viewModelLoadingState.isActive();
                }
        }
        // A null presenter or a null observable leaves the empty-state flag false.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.getEmptyState();
                }
                updateRegistration(5, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.get()
                    boolViewModelEmptyState = viewModelEmptyState.get();
                }
        }
        // Runs for a new presenter or an invalidation. The retry action goes to the app bar's
        // back-press binding, RefreshAction to pull-to-refresh and ReloadAction to the repeater's
        // load-more callback, and the presenter itself is bound to the repeater.
        if ((dirtyFlags & 0x42L) != 0) {

            kz.velreno.ui.widget.customappbar.CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetryAction);
            kz.velreno.binding2.SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelRefreshAction);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindLoadMoreCallback(this.repeater, viewModelReloadAction);
            kz.velreno.ui.widget.repeater.RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, couponCouponBuildTypesAndLiters);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, couponCouponBuildValidityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, couponCouponDescription);
            // couponNull drives the repeater, while its negation drives the first layout and,
            // below, the detail text. The two groups therefore always receive opposite flags.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.repeater, couponNull);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.firstLayout, boolViewModelSelectedCouponJavaLangObjectNull);
            // The gone flag and the URL are both derived from the same logo value, and a null URL
            // is passed straight to loadRemoteImage.
            kz.velreno.binding2.ViewBindings.setGoneIf(this.iconImage, couponCouponLogoUrl2Null);
            kz.velreno.binding2.ImageViewBindings.loadRemoteImage(this.iconImage, couponCouponLogoUrl2, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, couponCouponBrandName);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.detailText, boolViewModelSelectedCouponJavaLangObjectNull);
            kz.velreno.binding2.TextViewBindings.setTextValue(this.detailText, couponCouponKey);
        }
        // Only a full invalidation attaches the click listeners and starts the frame transition.
        // Swapping the presenter keeps the same listeners, which read linearRef at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.primaryButton.setOnClickListener(this.clickListener2);
            this.secondaryButton.setOnClickListener(this.clickListener3);
            kz.velreno.binding2.ViewGroupBindings.beginTransition(this.frameContainer, 150L);
            this.secondLayout.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.noDataView, boolViewModelEmptyState);
        }
        // The spinner follows the loading state's active flag, not the refreshing observable.
        if ((dirtyFlags & 0x52L) != 0) {

            kz.velreno.binding2.SwipeRefreshBindings.setRefreshing(this.swipeRefresh, boolViewModelLoadingStateActive);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindItems(this.repeater, viewModelCoupons);
        }
        // The refreshing flag resets the repeater; it changes with bit 0x1, the presenter or an
        // invalidation.
        if ((dirtyFlags & 0x43L) != 0) {

            kz.velreno.ui.widget.repeater.RepeaterBindings.bindReset(this.repeater, boolViewModelRefreshing);
        }
    }
    /**
     * Each case reads linearRef when the click happens and ignores it while no presenter is set.
     * Index 1 clears the selected coupon, 2 calls observePermissions and 3 calls openTransfer.
     */
    @Override
    public final void onItemClicked(int index, android.view.View callbackArg_0) {

        switch(index) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                kz.velreno.gascoupon.list.GasCouponsPresenter viewModel = linearRef;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openTransfer();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                kz.velreno.gascoupon.list.GasCouponsPresenter viewModel = linearRef;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearSelectedCoupon();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                kz.velreno.gascoupon.list.GasCouponsPresenter viewModel = linearRef;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.observePermissions();
                }
                break;
            }
        }
    }
    /**
     * A Runnable that calls loadNextPage on the presenter last given to setValue. setValue returns
     * null for a null presenter, so no load-more callback is bound in that case; run calls the
     * stored presenter directly.
     */
    public static class ReloadAction implements Runnable {
        private kz.velreno.gascoupon.list.GasCouponsPresenter mViewModel;
        public ReloadAction setValue(kz.velreno.gascoupon.list.GasCouponsPresenter value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.mViewModel.loadNextPage();
        }
    }
    /**
     * Same pattern as ReloadAction, but run calls reload; it is bound as the swipe refresh
     * listener.
     */
    public static class RefreshAction implements Runnable {
        private kz.velreno.gascoupon.list.GasCouponsPresenter mViewModel;
        public RefreshAction setValue(kz.velreno.gascoupon.list.GasCouponsPresenter value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void run() {
            this.mViewModel.reload();
        }
    }
    /**
     * Both actions are created on the first pass that has a presenter, then reused and repointed
     * by setValue on later passes.
     */
    private ViewGasCouponsBindingImpl.ReloadAction mReloadAction;
    private ViewGasCouponsBindingImpl.RefreshAction mRefreshAction;
}
