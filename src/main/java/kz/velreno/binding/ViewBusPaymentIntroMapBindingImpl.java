/*
 * Data binding for the bus payment map screen: it captures the layout's views, observes fields of
 * a BusMapPresenter and pushes their values into those views. Field-change callbacks only set bits
 * in dirtyFlags, and requestRebind later leads to executeBindings, which snapshots and clears the
 * bits and updates only the views whose masks match. Bits 0–7 track the eight observed local
 * fields, with bit 2 (0x4) being the presenter itself, and bit 8 (0x100) forces a full rebind.
 * Panel state flows both ways: two inverse listeners copy each sliding panel's state back into the
 * presenter, and a click on one frame opens the promo dialog.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.binding2.SlidingPanelBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.promo.ServicePromoPresenter;
import kz.velreno.data.entity.bus.BusStop;
import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter;
import kz.velreno.ui.module.buspayment.model.LocationFare;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.widget.HorizontalProgressBar;
import kz.velreno.ui.widget.PillTabLayout;
import kz.velreno.ui.widget.PillTabLayoutBindingKt;
import kz.velreno.ui.widget.RoundedBottomPanelLayout;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public class ViewBusPaymentIntroMapBindingImpl extends BusPaymentMapBinding implements IndexedClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings gets null and has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views without binding tags are found by id and stored at slots 10–13 of the bindings array,
     * after the tagged views that fill slots 0–9.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.map_view, 10);
        viewIds.put(R.id.bottom_panel, 11);
        viewIds.put(R.id.view_pager, 12);
        viewIds.put(R.id.secondary_bottom_panel, 13);
    }

    /**
     * One listener instance, set on clickTarget during a full rebind; it calls back into
     * onItemClicked.
     */
    private final View.OnClickListener clickListener;

    private final FrameLayout clickTarget;

    private final CoordinatorLayout coordinator;

    /**
     * Bit set of pending rebind work, guarded by synchronized(this). It starts at -1 so every bit
     * reads as dirty until invalidateAll in the constructor replaces it with 0x100.
     */
    private long dirtyFlags = -1;

    private final HorizontalProgressBar progressBar;

    private final FrameLayout promoContainer;

    private final CustomAppBar appBar;

    public ViewBusPaymentIntroMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the total slot count, indices 0–13, covering both the tagged views and the
        // id-mapped ones above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    private ViewBusPaymentIntroMapBindingImpl(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // 8 is the number of observable local fields and matches cases 0–7 in onFieldChange. Each
        // cast relies on the view type at that slot in the layout, so a mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 8
                , (RoundedBottomPanelLayout) bindings[11]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[8]
                , (MapView) bindings[10]
                , (RoundedBottomPanelLayout) bindings[13]
                , (SlidingUpPanelLayout) bindings[4]
                , (SlidingUpPanelLayout) bindings[5]
                , (PillTabLayout) bindings[7]
                , (CustomViewPager) bindings[12]
        );

        // Each captured view has its binding tag cleared once it is held in a field.
        this.leftFrameLayout.setTag(null);
        this.rightFrameLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.promoContainer = (FrameLayout) bindings[2];
        this.promoContainer.setTag(null);
        this.clickTarget = (FrameLayout) bindings[3];
        this.clickTarget.setTag(null);
        this.progressBar = (HorizontalProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.slidingPanel.setTag(null);
        this.secondSlidingPanel.setTag(null);
        this.pillTabLayout.setTag(null);

        setRootTag(root);

        // Index 1 is handed to the click handler, but onItemClicked ignores both of its arguments,
        // so any click on clickTarget opens the promo dialog when a presenter is set.
        clickListener = new IndexedClickListener(this, 1);

        // Marks everything dirty so that the first executeBindings attaches the listeners and
        // reads every presenter field.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask checked in executeBindings, so everything is rebound
            dirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x100 from invalidateAll, means a rebind is still due.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the same id this class sends in notifyPropertyChanged from setViewModel. Any
        // other id is reported as not handled by returning false.
        if (134 == variableId) {

            setViewModel((BusMapPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BusMapPresenter ViewModel) {
        // Registering the presenter as local field 2 routes its whole-object change notifications
        // to onChangeViewModel and replaces any earlier presenter's registration.
        updateRegistration(2, ViewModel);
        this.busPaymentModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is part of every field mask in executeBindings, so a new presenter makes
            // every getter be re-read and every field be re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true signals that a
        // rebind is needed. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeBusStop((ObservableField<BusStop>) object, fieldId);
            case 1:
                return onChangePanelState((NonNullObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 2:
                return onChangeViewModel((BusMapPresenter) object, fieldId);
            case 3:
                return onChangePromo((ObservableField<ServicePromo>) object, fieldId);
            case 4:
                return onChangeProgress((SelectionCounter) object, fieldId);
            case 5:
                return onChangeItem((ObservableField<LocationFare>) object, fieldId);
            case 6:
                return onChangeSecondaryPanelState((NonNullObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 7:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBusStop(ObservableField<BusStop> BusStop, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, is handled; any other property id
        // leaves the flags alone and returns false. The seven handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePanelState(NonNullObservableField<SlidingUpPanelLayout.PanelState> PanelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BusMapPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePromo(ObservableField<ServicePromo> Promo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(SelectionCounter Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(ObservableField<LocationFare> Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryPanelState(NonNullObservableField<SlidingUpPanelLayout.PanelState> SecondaryPanelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private ModelCallback retryCallback;
    /**
     * Inverse side of the bottom sheet binding: when slidingPanel changes state, the new state is
     * copied into the presenter's bottom sheet field. Nothing happens if there is no presenter or
     * the field is null.
     */
    private InverseBindingListener hostListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            SlidingUpPanelLayout.PanelState panelState = SlidingPanelBindings.getPanelState(slidingPanel);
            BusMapPresenter model = busPaymentModel;
            if (model != null) {
                NonNullObservableField<SlidingUpPanelLayout.PanelState> value = model.getBottomSheetStateLiveData();
                if (value != null) {
                    value.set(panelState);
                }
            }
        }
    };
    /**
     * Works like hostListener, but for secondSlidingPanel and the presenter's sheet state field.
     */
    private InverseBindingListener secondaryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            SlidingUpPanelLayout.PanelState panelState = SlidingPanelBindings.getPanelState(secondSlidingPanel);
            BusMapPresenter model = busPaymentModel;

            if (model != null) {
                NonNullObservableField<SlidingUpPanelLayout.PanelState> value = model.getSheetStateLiveData();
                if (value != null) {
                    value.set(panelState);
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock, so changes that arrive while the views are
        // being updated set bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when a block is skipped or the presenter is null: the panels get a
        // null state, the visibility flags are false and the callbacks are null.
        String title =  null;
        Function1<Integer, Unit> onSlide = null;
        SlidingUpPanelLayout.PanelState secondaryPanelState = null;
        boolean showStop = false;
        boolean showLocation = false;
        ModelCallback changedCallback = null;
        boolean showPromo = false;
        BusMapPresenter viewModel = busPaymentModel;
        SlidingUpPanelLayout.PanelState panelState = null;
        boolean mapLoading = false;

        // 0x1ff covers bits 0–8. Each block below re-reads a value only when its own field's bit,
        // the presenter bit 0x4 or the full bit 0x100 is set. For example, a promo change sets
        // 0x8, so only the 0x10c block runs and only promoContainer's visibility is updated.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x105L) != 0) {
                        {
                            ObservableField<BusStop> SelectedStopLiveData = viewModel != null ? viewModel.getSelectedStopLiveData() : null;
                            // Registering again on every read keeps slot 0 attached to the current
                            // presenter's field, and a null field drops the earlier listener.
                            updateRegistration(0, SelectedStopLiveData);
                            Object BusStop = SelectedStopLiveData != null ? SelectedStopLiveData.get() : null;
                            showStop = (BusStop != null) ? true : false;
                        }
                }
                if ((dirtyFlags & 0x106L) != 0) {
                        {
                            NonNullObservableField<SlidingUpPanelLayout.PanelState> BottomSheetStateLiveData = viewModel != null ? viewModel.getBottomSheetStateLiveData() : null;
                            updateRegistration(1, BottomSheetStateLiveData);
                            panelState = BottomSheetStateLiveData != null ? BottomSheetStateLiveData.get() : null;
                        }
                }
                // onSlide and the back callback are computed only when the presenter is non-null,
                // so a null presenter leaves both null for the binders below.
                if ((dirtyFlags & 0x104L) != 0 && viewModel != null) {
                        {
                            onSlide = viewModel.getOnSheetSlide();

                            // A single ModelCallback is created on first use and reused, then
                            // rebound to whichever presenter is current.
                            if (retryCallback == null) {
                                retryCallback = new ModelCallback();
                            }
                            changedCallback =  retryCallback.bind(viewModel);
                        }
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                        {
                            ObservableField<ServicePromo> SelectedPromo = viewModel != null ? viewModel.getSelectedPromo() : null;
                            updateRegistration(3, SelectedPromo);
                            Object ServicePromo = SelectedPromo != null ? SelectedPromo.get() : null;
                            showPromo = (ServicePromo != null) ? true : false;
                        }
                }
                if ((dirtyFlags & 0x114L) != 0) {
                        {
                            SelectionCounter MapViewState = viewModel != null ? viewModel.getMapViewState() : null;
                            updateRegistration(4, MapViewState);
                            // The loading state is true only when the counter exists and reports
                            // active; a missing counter counts as not loading.
                            mapLoading = MapViewState != null ? MapViewState.isActive() : false;
                        }
                }
                if ((dirtyFlags & 0x124L) != 0) {
                        {
                            ObservableField<LocationFare> SelectedLocationLiveData = viewModel != null ? viewModel.getSelectedLocationLiveData() : null;
                            updateRegistration(5, SelectedLocationLiveData);
                            Object Item_v = SelectedLocationLiveData != null ? SelectedLocationLiveData.get() : null;
                            showLocation = (Item_v != null) ? true : false;
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {
                        {
                            NonNullObservableField<SlidingUpPanelLayout.PanelState> SheetStateLiveData = viewModel != null ? viewModel.getSheetStateLiveData() : null;
                            updateRegistration(6, SheetStateLiveData);
                            secondaryPanelState = SheetStateLiveData != null ? SheetStateLiveData.get() : null;
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        {
                            ObservableField<String> ErrorLiveData = viewModel != null ? viewModel.getErrorLiveData() : null;
                            updateRegistration(7, ErrorLiveData);
                            // The presenter's error field supplies the app bar subtitle.
                            title = ErrorLiveData != null ? ErrorLiveData.get() : null;
                        }
                }
        }
        // Each view update uses the same mask as the block that computed its value, so a value is
        // applied only after it has been recomputed in this pass.
        if ((dirtyFlags & 0x124L) != 0) {

                ViewBindings.setVisibleIf(this.leftFrameLayout, showLocation);
        }
        if ((dirtyFlags & 0x105L) != 0) {

                ViewBindings.setVisibleIf(this.rightFrameLayout, showStop);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                CustomAppBarBinder.bindOnBackPressed(this.appBar, changedCallback );
                PillTabLayoutBindingKt.bindOnPillClick(this.pillTabLayout, onSlide);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                CustomAppBarBinder.bindSubtitle(this.appBar, title);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

                ViewBindings.setVisibleIf(this.promoContainer, showPromo);
        }
        // 0x100 is set only by invalidateAll, so these listeners are attached on full rebinds,
        // starting with the one the constructor triggers, and not on ordinary field changes.
        if ((dirtyFlags & 0x100L) != 0) {

                this.clickTarget.setOnClickListener(clickListener);
                SlidingPanelBindings.addPanelStateListener(this.slidingPanel, hostListener);
                SlidingPanelBindings.addPanelStateListener(this.secondSlidingPanel, secondaryListener);
                ViewBindings.hideKeyboardOnTouch(this.secondSlidingPanel, true);
        }
        if ((dirtyFlags & 0x114L) != 0) {

                ViewBindings.setVisibleOrInvisible(this.progressBar, mapLoading);
        }
        if ((dirtyFlags & 0x106L) != 0) {

                // Pushes the presenter's state into the panel; hostListener carries changes made
                // on the view back the other way.
                SlidingPanelBindings.setPanelState(this.slidingPanel, panelState);
        }
        if ((dirtyFlags & 0x144L) != 0) {

                SlidingPanelBindings.setPanelState(this.secondSlidingPanel, secondaryPanelState);
        }
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // A BusMapPresenter is assignable here because it is a ServicePromoPresenter. With no
        // presenter set, the click does nothing.
        ServicePromoPresenter model = busPaymentModel;
        if (model != null) {
            model.showPromoDialog();
        }
    }

    /**
     * Adapts the presenter's onViewAttached to a no-argument Kotlin function so it can be handed
     * to the app bar's back-press binding.
     */
    public static class ModelCallback implements Function0<Unit> {
        private BusMapPresenter presenter;

        @Override
        public Unit invoke() {
            presenter.onViewAttached();
            return null;
        }

        /**
         * Returns null for a null presenter, so the binder receives no callback instead of one
         * whose invoke would dereference null.
         */
        public ModelCallback bind(BusMapPresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }
    }

}
