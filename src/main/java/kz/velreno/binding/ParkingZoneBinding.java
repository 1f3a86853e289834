/*
 * Binds one parking zone row from a ParkingZoneItem and a ParkingMapPresenter. setLabelText
 * receives the zone address and number together with the presenter's search query. The item
 * supplies the amount text and color resource, and a row click hands the item to onZoneSelected.
 * Three observables are tracked: the search query field in slot 0 (bit 1), the item's amount text
 * field in slot 1 (bit 2) and the presenter in slot 2 (bit 4). setParkingItem sets bit 8 and
 * invalidateAll sets bit 16. executeBindings runs each group of reads and view updates only when
 * its mask overlaps the copied bits.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.parking.ParkingZone;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.parking.map.ParkingMapPresenter;
import kz.velreno.ui.module.parking.timer.ParkingZoneItem;

public class ParkingZoneBinding extends ItemParkingZoneBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 16.
     */
    private long dirtyFlags = -1L;
    public ParkingZoneBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Called for slot 1, the item's amountText field. Bit 2 matches only mask 0x1a, so just the
     * subtitle text is rebound.
     */
    private boolean onChangeTitle(ObservableField<CharSequence> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 2, the presenter. Bit 4 matches mask 0x1d, so the search query is read again
     * and both labels are recomputed.
     */
    private boolean onChangeSelected(ParkingMapPresenter selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 0, the search query field. Bit 1 also falls under mask 0x1d and refreshes
     * both labels.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (68 == variableId) {
            setParkingItem((ParkingZoneItem) value);
        }
        else if (134 == variableId) {
            setZoneHandler((ParkingMapPresenter) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setParkingItem(ParkingZoneItem item) {
        // The item is not registered itself; only its amountText field is observed, via slot 1
        // inside executeBindings.
        this.parkingDetailModel = item;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setZoneHandler(ParkingMapPresenter handler) {
        // Slot 2 is the third of the three local fields declared to the superclass.
        updateRegistration(2, handler);
        this.parkingModel = handler;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen under one lock, so a bit set by a concurrent notification
            // survives for the next pass.
            this.dirtyFlags = 0L;
        }
        ObservableField<String> modelSelectedName = null;
        ParkingZoneItem modelItem = this.parkingDetailModel;
        CharSequence modelItemTitle = null;
        ParkingZone modelItemZone = null;
        Float modelItemAmount = null;
        ParkingMapPresenter modelSelected = this.parkingModel;
        String modelSelectedNameString = null;
        boolean modelItemAmountJavaLangObjectNull = false;
        ObservableField<CharSequence> modelItemAmountText = null;
        String modelItemZoneAddress = null;
        int modelItemColorRes = 0;
        String modelItemZoneNumber = null;

        // 0x1d is bits 1, 4, 8 and 16, so a query change, a new presenter, a new item or a refresh
        // reloads the zone address and number.
        if ((dirtyFlags & 0x1dL) != 0L) {


            if (modelItem != null) {
                // read item.zone
                modelItemZone = modelItem.getZone();
            }


            if (modelItemZone != null) {
                // read item.zone.address
                modelItemZoneAddress = modelItemZone.getAddress();
                // read item.zone.number
                modelItemZoneNumber = modelItemZone.getNumber();
            }
        }
        if ((dirtyFlags & 0x1dL) != 0L) {


            if (modelSelected != null) {
                // read selected.searchQuery
                modelSelectedName = modelSelected.getSearchQuery();
            }
            // Re-registering slot 0 on each matching pass points observation at the current
            // presenter's query field; a null field removes it.
            updateRegistration(0, modelSelectedName);


            if (modelSelectedName != null) {
                // read selected.searchQuery.get()
                modelSelectedNameString = modelSelectedName.get();
            }
        }

        // 0x18 is bits 8 and 16, so the amount and color are read again only for a new item or a
        // refresh.
        if ((dirtyFlags & 0x18L) != 0L) {


            if (modelItem != null) {
                // read item.amount
                modelItemAmount = modelItem.getAmount();
                // read item.colorRes
                modelItemColorRes = modelItem.getColorRes();
            }


            // read item.amount != null
            modelItemAmountJavaLangObjectNull = (modelItemAmount) != (null);
        }
        // 0x1a is bits 2, 8 and 16, so a change in the amount text field alone is enough to reread
        // it.
        if ((dirtyFlags & 0x1aL) != 0L) {


            if (modelItem != null) {
                // read item.amountText
                modelItemAmountText = modelItem.getAmountText();
            }
            // Registers the current item's amountText in slot 1, which replaces any field from a
            // previous item.
            updateRegistration(1, modelItemAmountText);


            if (modelItemAmountText != null) {
                // read item.amountText.get()
                modelItemTitle = modelItemAmountText.get();
            }
        }

        if ((dirtyFlags & 0x1dL) != 0L) {

            // Both labels take the same query string. For example, after a query change only bit 1
            // is set: 1 & 0x1d is 1, so both labels are recomputed, while 1 & 0x18 is 0, so amount
            // and color are skipped.
            TextViewBindings.setLabelText(this.footerText, modelItemZoneNumber, modelSelectedNameString);
            TextViewBindings.setLabelText(this.titleText, modelItemZoneAddress, modelSelectedNameString);
        }
        if ((dirtyFlags & 0x18L) != 0L) {

            ViewBindings.setVisibleIf(this.subtitleText, modelItemAmountJavaLangObjectNull);
            ImageViewBindings.setBackgroundRes(this.iconImage, modelItemColorRes);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {

            TextViewBindingAdapter.setText(this.subtitleText, modelItemTitle);
        }
        // The row listener is attached only on the refresh bit 16.
        if ((dirtyFlags & 0x10L) != 0L) {

            this.root.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeName((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            }
            case 2: {
                return onChangeSelected((ParkingMapPresenter) object, fieldId);
            }
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
            // 16 matches every mask in executeBindings (0x1d, 0x18, 0x1a, 0x10), so one pass
            // rebinds everything.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
    private ParkingZoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers slots 0 to 2. Four mapped views go to superclass fields;
        // bindings[0] is the root layout kept here.
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.footerText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ParkingMapPresenter model = this.parkingModel;
        // item
        ParkingZoneItem item = this.parkingDetailModel;


        // A null presenter ignores the click; the item is passed as it is, possibly null.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onZoneSelected(item);
        }
    }
}
