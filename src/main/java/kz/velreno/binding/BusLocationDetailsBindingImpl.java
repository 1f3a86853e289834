/*
 * Binds a bus location details screen to a BusLocationDetailsViewModel through Android data
 * binding. Four observed sources (the location field, the view model itself, the message field and
 * the loading counter) report changes into onFieldChange, which sets bits in mDirtyFlags. A later
 * executeBindings pass snapshots and clears those bits, then re-reads and pushes only the values
 * whose masks match. Clicks on three views go through IndexedClickListener into onItemClicked,
 * which forwards them to the view model by index. Every mask contains 0x800, the bit set by
 * invalidateAll, so a full invalidation refreshes every view.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.BR;
import kz.velreno.data.entity.bus.BusLocation;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.buspayment.common.widget.busstopslistview.BusStopsListView;
import kz.velreno.ui.module.buspayment.common.widget.busstopslistview.BusStopsListViewKt;
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsViewModel;
import kz.velreno.ui.module.buspayment.model.LocationFare;
import kz.velreno.ui.widget.ShapeLayout;
import kz.velreno.ui.widget.ShapeLayoutKt;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;

public class BusLocationDetailsBindingImpl extends BusLocationDetailsBinding implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts, this and sViewsWithIds are the lookup tables passed to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that mapBindings finds by id rather than by a binding tag, and the array slots
     * they land in.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 16 and 17 sit after the tagged views, which fill slots 0 to 15, so the array needs
        // 18 entries in all.
        sViewsWithIds.put(kz.velreno.R.id.header_right_group, 16);
        sViewsWithIds.put(kz.velreno.R.id.bus_details, 17);
    }

    // views
    private final View divider;
    /**
     * The three listeners share this class as their handler and differ only by index: 3 for pay, 1
     * for details and 2 for map, as matched in onItemClicked.
     */
    private final View.OnClickListener clickListenerPay;
    private final FrameLayout detailsFrame;
    private final TextView headerSubtitle;
    private final LinearLayout rootLayout;
    private final TextView headerTitle;
    private final ShapeLayout shapeLayout;
    private final TextView busCodeText;
    private final TextView infoText;
    private final TextView priceText;
    private final Button actionButton;
    private final TextView routeText;
    private final TextView fareText;
    private final VehicleRegNumber regNumberView;
    private final View.OnClickListener clickListenerDetails;
    private final View.OnClickListener clickListenerMap;

    /**
     * Holds one bit per observed input plus 0x800 for a full rebind, and is read and written only
     * under synchronized(this). The constructor's call to invalidateAll replaces this all-ones
     * start value with 0x800.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BusLocationDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills an 18-slot array, slots 0 to 17,
        // which the private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18,
                sIncludes, sViewsWithIds));
    }

    private BusLocationDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observed slots, matching local field ids 0 to 3 in onFieldChange. The
        // views passed here are held by the base class, and the code below reaches them as
        // stopsList, backButton and footerLayout.
        super(bindingComponent, view, 4
                , (LinearLayout) bindings[17]
                , (BusStopsListView) bindings[13]
                , (ImageButton) bindings[8]
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[16]
        );
        // The tags served only as markers for mapBindings, so each one is cleared once its view
        // has been captured.
        this.stopsList.setTag(null);
        this.backButton.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        this.headerTitle = (TextView) bindings[11];
        this.headerTitle.setTag(null);
        this.headerSubtitle = (TextView) bindings[12];
        this.headerSubtitle.setTag(null);
        this.detailsFrame = (FrameLayout) bindings[14];
        this.detailsFrame.setTag(null);
        this.actionButton = (Button) bindings[15];
        this.actionButton.setTag(null);
        this.shapeLayout = (ShapeLayout) bindings[2];
        this.shapeLayout.setTag(null);
        this.routeText = (TextView) bindings[3];
        this.routeText.setTag(null);
        this.busCodeText = (TextView) bindings[4];
        this.busCodeText.setTag(null);
        this.fareText = (TextView) bindings[5];
        this.fareText.setTag(null);
        this.regNumberView = (VehicleRegNumber) bindings[6];
        this.regNumberView.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.infoText = (TextView) bindings[9];
        this.infoText.setTag(null);

        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(view);
        // The listeners must exist before invalidateAll, because the first pass (bit 0x800) is the
        // one that attaches them.
        clickListenerPay = new IndexedClickListener(this, 3);
        clickListenerDetails = new IndexedClickListener(this, 1);
        clickListenerMap = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeViewModelLocation((ObservableField<LocationFare>) object, fieldId);
            case 1:
                return onChangeViewModel((BusLocationDetailsViewModel) object, fieldId);
            case 2:
                return onChangeViewModelMessageLiveData((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelLoader((SelectionCounter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLocation(ObservableField<LocationFare> viewModelLocation, int fieldId) {
        // Only whole-object notifications (BR._all) count here. That is how ObservableField
        // reports set(), so storing any new LocationFare sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BusLocationDetailsViewModel viewModel, int fieldId) {
        // Each property id gets its own bit, and that bit reaches only the executeBindings blocks
        // whose mask contains it. For example, id 26 sets 0x10, which appears only in mask 0x812,
        // so only getLocationColor is re-read and only shapeLayout is recolored. BR._all sets 0x2,
        // which every mask after the outer check contains except the one-time 0x800 block.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoader(SelectionCounter viewModelLoader, int fieldId) {
        // A loading-counter change sets 0x8, which only the 0x80a block tests; that block sets the
        // loading state of actionButton.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessageLiveData(ObservableField<String> viewModelMessageLiveData, int fieldId) {
        // A message change sets 0x4, which only the 0x806 block tests; that block refreshes
        // priceText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 134 is the only variable id this layout accepts, and any other id returns false so the
        // caller knows it was not applied.
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((BusLocationDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BusLocationDetailsViewModel bilimModel) {
        // Moves the slot-1 observer from the previous view model to this one, and passing null
        // only unregisters. Bit 0x2 then marks every value-driven block dirty, and
        // notifyPropertyChanged(134) tells listeners on this binding that the variable changed.
        updateRegistration(1, bilimModel);
        this.busModel = bilimModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BusLocationDetailsViewModel viewModel = busModel;

        // These defaults are what the views receive when the view model or a nested value is null.
        // A null view model therefore passes false to setVisibleIf for rootLayout, null to every
        // label, and 0 as the shape color.
        boolean viewModelLocationHasLocation = false;
        String viewModelLocationRegNumber = null;
        boolean viewModelLoaderIsActive = false;
        int viewModelLocationColor = 0;
        ObservableField<LocationFare> viewModelLocation;
        boolean viewModelPaymentDisabled = false;
        LocationFare viewModelLocationGet = null;
        String viewModelLocationRouteNumber = null;
        ObservableField<String> viewModelLocationPriceMessage;
        SelectionCounter viewModelLoader;
        List viewModelStops = null;
        String viewModelBusCodeLabel = null;
        String viewModelBoardNumberLabel = null;
        String viewModelStopsCountLabel = null;
        String viewModelFareLabel = null;
        BusLocation viewModelLocationLocation = null;
        String viewModelLocationPriceMessageGet = null;

        // 0xfff covers all twelve bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x803L) != 0) {
                // The field is fetched again and re-registered in slot 0, so if the view model now
                // returns a different ObservableField instance, the old one stops being observed.
                viewModelLocation = viewModel != null ? viewModel.getBusLocation() : null;
                updateRegistration(0, viewModelLocation);
                if (viewModelLocation != null) {
                    viewModelLocationGet = viewModelLocation.get();
                }
                if (viewModelLocationGet != null) {
                    viewModelLocationLocation = viewModelLocationGet.getLocation();
                }

                // Root visibility follows the LocationFare itself, not its inner location. A
                // LocationFare whose getLocation() is null still yields true, while the route and
                // registration number stay null.
                viewModelLocationHasLocation = viewModelLocationGet != null;
                if (viewModelLocationLocation != null) {
                    viewModelLocationRegNumber = viewModelLocationLocation.getRegNumber();
                    viewModelLocationRouteNumber = viewModelLocationLocation.getRouteNumber();
                }
            }
            if ((dirtyFlags & 0x806L) != 0) {
                // Despite the local's name, this holds getMessageLiveData(), and its text ends up
                // in priceText.
                viewModelLocationPriceMessage = viewModel != null ? viewModel.getMessageLiveData() : null;
                updateRegistration(2, viewModelLocationPriceMessage);
                if (viewModelLocationPriceMessage != null) {
                    viewModelLocationPriceMessageGet = viewModelLocationPriceMessage.get();
                }
            }
            if ((dirtyFlags & 0x80aL) != 0) {
                viewModelLoader = viewModel != null ? viewModel.getLoadingState() : null;
                updateRegistration(3, viewModelLoader);
                if (viewModelLoader != null) {
                    viewModelLoaderIsActive = viewModelLoader.isActive();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                // getStops() returns a plain List that is never registered. It is re-read only on
                // property id 29 (bit 0x400), a new view model or invalidateAll, never on changes
                // inside the list.
                viewModelStops = viewModel != null ? viewModel.getStops() : null;
            }
            // From here on the getters return plain values, and each one is re-read only when its
            // own property bit, 0x2 or 0x800 is set.
            if ((dirtyFlags & 0x812L) != 0) {

                if (viewModel != null) {
                    viewModelLocationColor = viewModel.getLocationColor();
                }
            }

            if ((dirtyFlags & 0x822L) != 0) {
                if (viewModel != null) {
                    viewModelBusCodeLabel = viewModel.getBusCodeLabel();
                }
            }
            if ((dirtyFlags & 0x842L) != 0) {
                if (viewModel != null) {
                    viewModelFareLabel = viewModel.getFareLabel();
                }
            }
            if ((dirtyFlags & 0x882L) != 0) {
                if (viewModel != null) {
                    viewModelPaymentDisabled = viewModel.getPaymentDisabled();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                if (viewModel != null) {
                    viewModelStopsCountLabel = viewModel.getStopsCountLabel();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                if (viewModel != null) {
                    viewModelBoardNumberLabel = viewModel.getBoardNumberLabel();
                }
            }
        }
        // View updates run after all the reads. Each is guarded by the same mask as the read that
        // produced its value, so a view is touched only when its input may have changed.
        if ((dirtyFlags & 0xc02L) != 0) {
            BusStopsListViewKt.assignBusStops(this.stopsList, viewModelStops);
        }
        // Bit 0x800 is set only by invalidateAll, so the listeners and the bold route style are
        // applied once per full invalidation rather than on every change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.backButton.setOnClickListener(this.clickListenerMap);
            this.footerLayout.setOnClickListener(this.clickListenerDetails);
            this.actionButton.setOnClickListener(this.clickListenerPay);
            TextViewBindings.setBoldText(this.routeText, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            ViewBindings.setVisibleIf(this.rootLayout, viewModelLocationHasLocation);
            TextViewBindingAdapter.setText(this.routeText, viewModelLocationRouteNumber);
            VehicleRegNumberKt.applyNumber(this.regNumberView, viewModelLocationRegNumber);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            // One flag drives three views: divider and infoText get it through setVisibleIf, and
            // detailsFrame gets it through setGoneIf. So when the flag is true, the first two take
            // the visible branch and the frame takes the gone branch.
            ViewBindings.setVisibleIf(this.divider, viewModelPaymentDisabled);
            ViewBindings.setGoneIf(this.detailsFrame, viewModelPaymentDisabled);
            ViewBindings.setVisibleIf(this.infoText, viewModelPaymentDisabled);

        }
        if ((dirtyFlags & 0x902L) != 0) {

            TextViewBindingAdapter.setText(this.headerTitle, viewModelStopsCountLabel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            TextViewBindingAdapter.setText(this.headerSubtitle, viewModelBoardNumberLabel);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            // Takes the counter's isActive(), or false when the view model or its counter is null.
            ButtonExtensionsKt.setLoading(this.actionButton, viewModelLoaderIsActive);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            // Receives 0 when there is no view model, since the default is never overwritten.
            ShapeLayoutKt.applyColor(this.shapeLayout, viewModelLocationColor);
        }
        if ((dirtyFlags & 0x822L) != 0) {
            TextViewBindingAdapter.setText(this.busCodeText, viewModelBusCodeLabel);
        }
        if ((dirtyFlags & 0x842L) != 0) {
            TextViewBindingAdapter.setText(this.fareText, viewModelFareLabel);
        }
        if ((dirtyFlags & 0x806L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, viewModelLocationPriceMessageGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the 0x800 that invalidateAll leaves before
        // the first pass.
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
            // Assigns rather than ORs: 0x800 alone is enough because every mask contains it, so
            // this both forces a full refresh and drops the older bits.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // The index comes from the listener that fired. 2 comes from backButton and calls
        // onMapClicked, 1 comes from footerLayout and calls onHelpClicked, and 3 comes from
        // actionButton and calls startPayment. The view model is read into a local once, and with
        // none set the click does nothing.
        switch (index) {
            case 2: {
                BusLocationDetailsViewModel viewModel = busModel;
                if (viewModel != null) {
                    viewModel.onMapClicked();
                }
                break;
            }
            case 1: {
                BusLocationDetailsViewModel viewModel = busModel;
                if (viewModel != null) {
                    viewModel.onHelpClicked();
                }
                break;
            }
            case 3: {
                BusLocationDetailsViewModel viewModel = busModel;
                if (viewModel != null) {
                    viewModel.startPayment();
                }
                break;
            }
        }
    }
}
