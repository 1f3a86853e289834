/*
 * Binds a services presenter to a screen that holds a banner pager, its dot indicator, a loading
 * indicator and a draggable repeater of service items. Setting the presenter registers it and five
 * of its observables, each under its own local field id, and each change sets one bit in
 * mDirtyFlags. requestRebind later leads to executeBindings, which snapshots and clears the bits,
 * re-reads only the values whose mask overlaps them, and pushes those values to the views through
 * static binding adapters. Bit 0x40 stands for a full refresh and is part of every mask, so
 * invalidateAll rebinds everything.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.services.ServiceItemUiModel;
import kz.velreno.ui.module.services.ServicesPresenter;
import kz.velreno.ui.module.services.banner.BannerPageItem;
import kz.velreno.ui.widget.PagerDotIndicatorView;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.repeater.DraggableRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPagerKt;

public class SliderBinding extends ServicesPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts. This table tells mapBindings to put the view with id slider
     * at index 5, while the other views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider, 5);
    }
    // views
    private final LoadingIndicator loadingIndicator;
    /**
     * One bit per local field (0x1 loading flag, 0x2 auto scroll delay, 0x4 banners loading state,
     * 0x8 presenter, 0x10 service items, 0x20 banner items), plus 0x40 for a full refresh. The
     * initial -1 keeps hasPendingBindings true until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SliderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns six views indexed 0 to 5, which the private
        // constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the six observables registered under ids 0 to 5.
        super(bindingComponent, root, 6
            , (PagerDotIndicatorView) bindings[3]
            , (CustomViewPager) bindings[2]
            , (DraggableRepeater) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.pageIndicator.setTag(null);
        this.loadingIndicator = (LoadingIndicator) bindings[4];
        this.loadingIndicator.setTag(null);
        this.viewPager.setTag(null);
        this.repeater.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Schedules a first full bind that runs even before a presenter is set, in which case null
        // lists and default values reach the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; each case casts the object to the
        // type registered under that index and hands it to a handler that sets one bit.
        switch (localFieldId) {
        case 0 :
            return onChangeServicesLoadingFlag((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeServicesAutoScrollDelay((ObservableLong) object, fieldId);
        case 2 :
            return onChangeServicesBannersLoadingState((SelectionCounter) object, fieldId);
        case 3 :
            return onChangeServices((ServicesPresenter) object, fieldId);
        case 4 :
            return onChangeServicesServicesLiveData((ObservableField<List<ServiceItemUiModel>>) object, fieldId);
        case 5 :
            return onChangeServicesBannerItems((ObservableField<List<BannerPageItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServicesLoadingFlag(ObservableBoolean servicesLoadingFlag, int fieldId) {
        // Only field id 0, which the data binding library uses for a change of the whole
        // observable, marks the bit; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServicesAutoScrollDelay(ObservableLong servicesAutoScrollDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServicesBannersLoadingState(SelectionCounter servicesBannersLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServices(ServicesPresenter services, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServicesServicesLiveData(ObservableField<List<ServiceItemUiModel>> servicesServicesLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServicesBannerItems(ObservableField<List<BannerPageItem>> servicesBannerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 is the id of the services variable, the same id passed to notifyPropertyChanged in
        // setServices; any other id is reported as not handled.
        if (134 == variableId) {
            setServices((ServicesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServices(@Nullable ServicesPresenter Services) {
        // Moves the listener for local field 3 from the previous presenter to this one; a null
        // presenter just unregisters it.
        updateRegistration(3, Services);
        this.servicesHandler = Services;
        // Bit 0x8 is part of every mask in executeBindings, so a new presenter re-reads all five
        // observables and re-registers them under ids 0 to 5.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives while the views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServicesPresenter servicesHandler = this.servicesHandler;
        long autoScrollDuration = 0;
        ObservableField<List<BannerPageItem>> servicesBannerItems = null;
        ObservableField<List<ServiceItemUiModel>> servicesServicesLiveData = null;
        ObservableBoolean servicesLoadingFlag = null;
        boolean servicesBannersLoadingStateIsActive = false;
        List<BannerPageItem> servicesBannerItemsGet = null;
        List<ServiceItemUiModel> servicesServicesLiveDataGet = null;
        boolean servicesMIsLoading = false;
        SelectionCounter servicesBannersLoadingState = null;
        ObservableLong servicesAutoScrollDelay = null;

        // 0x7f covers all seven bits, and every view mask below is a subset of it, so an empty
        // snapshot skips all reads and all view updates.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 means full refresh, presenter or loading flag. For example, if only the auto
            // scroll delay fired, dirtyFlags is 0x2, which skips this block and enters only the
            // 0x4a one.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (servicesHandler != null) {
                        // read services.loadingFlag
                        servicesLoadingFlag = servicesHandler.getLoadingFlag();
                    }
                    // Registration runs even when the observable is null, which drops any listener
                    // left over from an earlier presenter.
                    updateRegistration(0, servicesLoadingFlag);


                    // With a null presenter or a null flag, the value stays false.
                    if (servicesLoadingFlag != null) {
                        // read services.loadingFlag.get()
                        servicesMIsLoading = servicesLoadingFlag.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (servicesHandler != null) {
                        // read services.autoScrollDelay
                        servicesAutoScrollDelay = servicesHandler.getAutoScrollDelay();
                    }
                    updateRegistration(1, servicesAutoScrollDelay);


                    // autoScrollDuration stays 0 when the presenter or its delay observable is
                    // missing.
                    if (servicesAutoScrollDelay != null) {
                        // read services.autoScrollDelay.get()
                        autoScrollDuration = servicesAutoScrollDelay.get();
                    }
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (servicesHandler != null) {
                        // read services.bannersLoadingState
                        servicesBannersLoadingState = servicesHandler.getBannersLoadingState();
                    }
                    updateRegistration(2, servicesBannersLoadingState);


                    if (servicesBannersLoadingState != null) {
                        // read services.bannersLoadingState.isActive()
                        servicesBannersLoadingStateIsActive = servicesBannersLoadingState.isActive();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (servicesHandler != null) {
                        // read services.servicesLiveData
                        servicesServicesLiveData = servicesHandler.getServicesLiveData();
                    }
                    updateRegistration(4, servicesServicesLiveData);


                    // A null field leaves the list null, and bindItems then receives that null.
                    if (servicesServicesLiveData != null) {
                        // read services.servicesLiveData.get()
                        servicesServicesLiveDataGet = servicesServicesLiveData.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (servicesHandler != null) {
                        // read services.bannerItems
                        servicesBannerItems = servicesHandler.getBannerItems();
                    }
                    updateRegistration(5, servicesBannerItems);


                    if (servicesBannerItems != null) {
                        // read services.bannerItems.get()
                        servicesBannerItemsGet = servicesBannerItems.get();
                    }
            }
        }

        // The view updates reuse the same masks as the reads, so each view is touched only when a
        // value it shows was re-read above.
        if ((dirtyFlags & 0x49L) != 0) {

            // The loading flag value is passed unchanged to both the dot indicator and the pager.
            ViewBindings.setVisible(this.pageIndicator, servicesMIsLoading);
            ViewBindings.setVisible(this.viewPager, servicesMIsLoading);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            ViewBindings.setVisible(this.loadingIndicator, servicesBannersLoadingStateIsActive);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            CustomViewPagerKt.setAutoScrollDelay(this.viewPager, autoScrollDuration);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            CustomViewPagerKt.setItems(this.viewPager, servicesBannerItemsGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            RepeaterBindings.bindItems(this.repeater, servicesServicesLiveDataGet);
        }
        // 0x48 hands the presenter object itself to the repeater, so this step runs only on a new
        // presenter or a full refresh, not when one of the presenter's observables fires.
        if ((dirtyFlags & 0x48L) != 0) {

            RepeaterBindings.bindViewModel(this.repeater, servicesHandler);
        }
    }

}
