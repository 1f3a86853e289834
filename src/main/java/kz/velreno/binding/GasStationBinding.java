/*
 * Binds one gas station row: the station address, the short promo text, a marker icon, a selection
 * badge and the item's liters text, with row clicks sent to the list presenter. The item's three
 * observables (marker icon, liters text and selected flag) each get their own observer slot. A
 * change to one of them therefore sets only its dirty bit, and executeBindings redoes only the
 * views it feeds. Replacing the item or running a full refresh reruns every read, which
 * re-registers the observers on the new item's observables. The presenter is only consulted when
 * the row is clicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gaspayment.items.GasStationItem;
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;

public class GasStationBinding extends ItemGasStationBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the right-arrow icon is found by id. It gets slot 8, after the eight tagged views in
     * slots 0 to 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.icon_right_arrow, 8);
    }

    private final android.widget.FrameLayout frameLayout;
    private final android.widget.LinearLayout linearLayout;
    private final android.widget.ImageView iconView;
    private final kz.velreno.ui.widget.Badge badge;
    private final kz.velreno.ui.widget.ShapeLayout shapeLayout;
    private final android.widget.TextView promoTextView;
    private final android.widget.TextView priceTextView;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 marker icon, 0x2 liters text, 0x4 presenter, 0x8 selected flag, 0x10 item, 0x20
     * full refresh.
     */
    private long dirtyFlags = -1L;

    public GasStationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    private GasStationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four observer slots, matching registrations 0 to 3 below. Binding slot 3 becomes the
        // gasAmount text view and slot 8 the arrow icon.
        super(bindingComponent, view, 4
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[8]);
        // Clears the binding tag that mapBindings used to locate this view; the same is done for
        // each tagged view below.
        this.gasAmount.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.badge = (kz.velreno.ui.widget.Badge) bindings[4];
        this.badge.setTag(null);
        this.shapeLayout = (kz.velreno.ui.widget.ShapeLayout) bindings[5];
        this.shapeLayout.setTag(null);
        this.promoTextView = (android.widget.TextView) bindings[6];
        this.promoTextView.setTag(null);
        this.priceTextView = (android.widget.TextView) bindings[7];
        this.priceTextView.setTag(null);
        setRootTag(view);
        // Callback id 1 routes row clicks to onItemClicked. The listener is attached to
        // linearLayout only on a full refresh.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so this single bit makes the next pass
            // bind all views and attach the click listener.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 68 goes to setItem and 134 to setPresenter; any other id returns false.
        switch (variableId) {
            case 68:
                setItem((GasStationItem) variable);
                break;
            case 134:
                setPresenter((StationListPresenter) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot passed to updateRegistration: 0 marker icon, 1 liters
        // text, 2 presenter, 3 selected flag.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMarkerIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelLitersText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onChangePresenter((StationListPresenter) object, fieldId);
            case 3:
                return onChangeViewModelStationSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMarkerIcon(androidx.databinding.ObservableInt ViewModelMarkerIcon, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the bit; other field ids return false and leave dirtyFlags
            // untouched, as in the three handlers below.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLitersText(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelLitersText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePresenter(StationListPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStationSelected(androidx.databinding.ObservableBoolean ViewModelStationSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable GasStationItem item) {
        // Sets 0x10, which every read block in executeBindings tests, so a new item rebinds all
        // item-driven views.
        this.gasItemViewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable StationListPresenter presenter) {
        // Observes the presenter in slot 2, replacing any earlier presenter's registration.
        updateRegistration(2, presenter);
        this.gasViewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so changes arriving mid-pass set bits
        // again for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the item or an observable is missing: null texts, icon 0, selected
        // false, promo flag false.
        java.lang.String stationAddressGetAddress = null;
        int ViewModelMarkerIconGet = 0;
        kz.velreno.data.entity.gas.GasStationPromo stationPromo = null;
        java.lang.CharSequence ViewModelLitersTextGet = null;
        boolean ViewModelStationSelectedGet = false;
        kz.velreno.ui.module.gaspayment.items.GasStationItem gasItemViewModel = this.gasItemViewModel;
        java.lang.String stationPromoGetPromoTextShort = null;
        androidx.databinding.ObservableBoolean ViewModelStationSelected = null;
        kz.velreno.data.entity.gas.GasStation station = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelLitersText = null;
        androidx.databinding.ObservableInt ViewModelMarkerIcon = null;
        boolean stationPromoPromoTextShortJavaLangStringNull = false;

        // 0x3b covers every bit except the presenter's 0x4. A presenter-only change therefore
        // skips all reads, and since no view block tests 0x4, it updates nothing.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read ViewModel.markerIcon
                    ViewModelMarkerIcon = gasItemViewModel != null ? gasItemViewModel.getMarkerIcon() : null;
                    // Registering again on each pass moves the slot 0 observer to the current
                    // item's marker icon. With no item, the slot is given null.
                    updateRegistration(0, ViewModelMarkerIcon);


                // Example: after markerIcon is set on the bound item, only 0x1 is dirty, so only
                // this read and the icon update under mask 0x31 run.
                if (ViewModelMarkerIcon != null) {
                    // read ViewModel.markerIcon.get()
                    ViewModelMarkerIconGet = ViewModelMarkerIcon.get();
                }
            }
            // Address and promo are plain reads with no observer, so they refresh only when the
            // item is replaced or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {

                    // read ViewModel.station
                    station = gasItemViewModel != null ? gasItemViewModel.getGasStation() : null;


                if (station != null) {
                    // read station.address
                    stationAddressGetAddress = station.getAddress();
                    // read station.promo
                    stationPromo = station.getPromo();
                }


                // A missing station or promo leaves the short text null, which also makes the
                // promo flag below false.
                if (stationPromo != null) {
                    // read station.promo.promoTextShort
                    stationPromoGetPromoTextShort = stationPromo.getPromoTextShort();
                }




                // read station.promo.promoTextShort != null
                stationPromoPromoTextShortJavaLangStringNull = (stationPromoGetPromoTextShort) != (null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read ViewModel.litersText
                    ViewModelLitersText = gasItemViewModel != null ? gasItemViewModel.getLitersText() : null;
                    // Slot 1 now follows the current item's liters text, so a change to it sets
                    // 0x2 alone.
                    updateRegistration(1, ViewModelLitersText);


                if (ViewModelLitersText != null) {
                    // read ViewModel.litersText.get()
                    ViewModelLitersTextGet = ViewModelLitersText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read ViewModel.stationSelected
                    ViewModelStationSelected = gasItemViewModel != null ? gasItemViewModel.getSelected() : null;
                    // Slot 3 follows the current item's selected flag, so a selection change sets
                    // 0x8 alone.
                    updateRegistration(3, ViewModelStationSelected);


                if (ViewModelStationSelected != null) {
                    // read ViewModel.stationSelected.get()
                    ViewModelStationSelectedGet = ViewModelStationSelected.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // The gasAmount view shows the station address, not an amount.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gasAmount, stationAddressGetAddress);
                // The promo shape is visible only when a short promo text exists.
                kz.velreno.binding2.ViewBindings.setVisibleIf(this.shapeLayout, stationPromoPromoTextShortJavaLangStringNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoTextView, stationPromoGetPromoTextShort);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                this.linearLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // Receives 0 when the item or its marker icon observable is null.
                kz.velreno.binding2.ImageViewBindings.setImageResourceOrClear(this.iconView, ViewModelMarkerIconGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // Both views follow the same flag: selecting the row shows the badge and hides
                // priceTextView.
                kz.velreno.binding2.ViewBindings.setVisibleIf(this.badge, ViewModelStationSelectedGet);
                kz.velreno.binding2.ViewBindings.setGoneIf(this.priceTextView, ViewModelStationSelectedGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // priceTextView carries the item's liters text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTextView, ViewModelLitersTextGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // gasItemViewModel
        kz.velreno.ui.module.gaspayment.items.GasStationItem gasItemViewModel = this.gasItemViewModel;
        // presenter
        StationListPresenter presenter = gasViewModel;



        // With no presenter the click is ignored; otherwise the presenter gets whatever item is
        // bound at click time.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onStationClick(gasItemViewModel);
        }
    }
}
