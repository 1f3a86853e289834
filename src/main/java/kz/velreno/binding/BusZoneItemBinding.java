/*
 * Binds a bus zone to a one-row layout: a FrameLayout root holding a TextView that shows the
 * zone's number. Callers pass the zone in through setVariable or setZone, which set a dirty bit
 * and ask for a rebind. The data binding runtime later calls executeBindings, which takes and
 * clears the dirty bits under the object's lock. It writes the zone number into the TextView only
 * when a bit it cares about is set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.bus.BusZone;
import kz.velreno.ui.module.buspayment.zone.ZonePickerPresenter;

public class BusZoneItemBinding extends BusZoneBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Bits mark which bindings must be re-run on the next executeBindings()
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;

    public BusZoneItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's two views, the root at index 0 and the TextView at index 1, into
        // the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BusZoneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (134 == variableId) {
            onSelectionChanged((ZonePickerPresenter) variable);
        } else if (68 != variableId) {
            return false;
        } else {
            setZone((BusZone) variable);
        }
        return true;
    }

    public void setZone(BusZone Zone) {
        this.mZone = Zone;
        synchronized (this) {
            // Bit 2 marks the zone as changed; it is set under the lock because executeBindings
            // reads and clears the flags under the same lock.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String zoneNumber;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BusZone busZone = this.mZone;
        // Mask 6 covers bit 2 from setZone and bit 4 from invalidateAll. After setZone alone the
        // flags are 2, and 2 & 6 is 2, so the number is read; a null zone clears the text to null.
        if ((dirtyFlags & 6) == 0 || busZone == null) {
            zoneNumber = null;
        } else {
            zoneNumber = busZone.getZoneNumber();
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, zoneNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by bit 4, which
            // executeBindings treats the same as a zone change.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ZonePickerPresenter) object, fieldId);
    }

    private boolean onChangeViewModel(ZonePickerPresenter viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void onSelectionChanged(ZonePickerPresenter presenter) {}
}
