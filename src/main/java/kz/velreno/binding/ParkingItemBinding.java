/*
 * Binds a view holding a container and one custom Button to an IntroViewModel item: the button
 * gets a click handler that calls the item's scanQrCode, and its loading state follows the item's
 * barrierLoading counter. Setting the item or a whole-object change marks bit 0x1, and a change in
 * the counter marks 0x2. executeBindings reads and clears these bits before updating only the
 * matching button properties. The counter is observed in slot 1 and re-registered on each pass so
 * a new item swaps the counter being watched, while one ParkingClickHandler is kept and re-pointed
 * to each new item.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.widget.buttons.Button;

public class ParkingItemBinding extends ItemParkingBarrierBinding {

    public ParkingItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the two tagged views, the container at index 0 and the button at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ParkingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the item and 1 for its barrierLoading counter.
        super(bindingComponent, root, 2);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.button = ((Button) bindings[1]);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit and sits inside both masks 0x7 and 0x5, so the first
                // pass sets both the listener and the loading state.
                mDirtyFlags = 4;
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
        if (134 == variableId) {
            setItem((kz.velreno.ui.module.parking.intro.IntroViewModel) variable);
        }
        else {
            // Only id 134 is accepted; any other id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 and 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((kz.velreno.ui.module.parking.intro.IntroViewModel) object, fieldId);
            case 1 :
                return onBarrierLoadingChanged((SelectionCounter) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(kz.velreno.ui.module.parking.intro.IntroViewModel item, int fieldId) {
        // Only fieldId 0, the whole-object notification, dirties the item; per-property
        // notifications return false without scheduling a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBarrierLoadingChanged(SelectionCounter barrierLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable kz.velreno.ui.module.parking.intro.IntroViewModel Item) {
        // Registering in slot 0 first lets the item's own notifications reach onItemChanged; null
        // clears the old registration.
        updateRegistration(0, Item);
        this.parkingViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 item, 0x2 barrier loading state, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout container;
    private final kz.velreno.ui.widget.buttons.Button button;
    // listeners
    private ParkingClickHandler mItemOnItemClickHandler;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, so bits set by a change during binding
        // trigger a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.ui.module.parking.intro.IntroViewModel item = this.parkingViewModel;
        ParkingClickHandler itemOnItemClick = null;
        SelectionCounter barrierLoading = null;
        boolean bool = false;

        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // Only an item or full-rebind change (0x5) rebinds the handler; a change in
                    // the counter alone (0x2) leaves the button's handler as it is.
                    if ((dirtyFlags & 0x5L) != 0) {
                            // reuse one click handler bound to the current item
                            itemOnItemClick = (((mItemOnItemClickHandler == null) ? (mItemOnItemClickHandler = new ParkingClickHandler()) : mItemOnItemClickHandler).bind(item));
                    }
                    // read item.barrierLoading
                    barrierLoading = item.getBarrierLoading();
                }
                // Registered even when null so slot 1 drops the counter of an earlier item; a null
                // item or counter leaves bool false.
                updateRegistration(1, barrierLoading);


                if (barrierLoading != null) {
                    // read (item.barrierLoading).active
                    bool = barrierLoading.isActive();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item skips the bind above and leaves itemOnItemClick null, so the button
            // loses its click listener.
            this.button.setOnClickListener(itemOnItemClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With dirty 0x2 only, 0x2 & 0x7 = 2 updates the loading state, while 0x2 & 0x5 = 0
            // leaves the listener alone.
            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setLoading(this.button, bool);
        }
    }

    /**
     * One handler instance is reused across items: bind stores the item and returns this, or
     * returns null when the item is null so no listener is installed for it.
     */
    public static class ParkingClickHandler implements View.OnClickListener {
        private kz.velreno.ui.module.parking.intro.IntroViewModel item;
        public ParkingClickHandler bind(kz.velreno.ui.module.parking.intro.IntroViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Acts on the item from the latest bind call and passes the clicked view on.
            this.item.scanQrCode(view);
        }
    }
}
