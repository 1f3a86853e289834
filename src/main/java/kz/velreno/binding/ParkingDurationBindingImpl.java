/*
 * Binds a ParkingDuration to a single TextView. setDuration stores the value and marks bit 0x1.
 * executeBindings then reads its duration, or 0 when no value is set, and writes it through
 * TextViewBindings.setTextValue. Nothing is registered for change notifications, so the text
 * refreshes only when setDuration or invalidateAll is called.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.TextViewBindings;

public class ParkingDurationBindingImpl extends AbstractParkingDurationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView durationText;
    private long mDirtyFlags = -1L;

    public ParkingDurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int lookupId, Object value) {
        boolean variableSet = true;
        // Lookup id 68 is the only variable accepted; any other id returns false.
        if (68 == lookupId) {
            setDuration((kz.velreno.data.entity.parking.ParkingDuration) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDuration(kz.velreno.data.entity.parking.ParkingDuration value) {
        this.duration = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object lookupObject, int fieldId) {
        // No slots are registered (the constructor passes 0), so no field change ever needs
        // handling here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when duration is null, so a null duration writes 0 to the text.
        int durationDuration = 0;
        kz.velreno.data.entity.parking.ParkingDuration duration = this.duration;

        // 0x3 covers bit 0x1 from setDuration and bit 0x2 from invalidateAll, and either bit makes
        // the pass read and write the text again.
        if ((dirtyFlags & 0x3L) != 0) {


                if (duration != null) {
                    // read duration.duration
                    durationDuration = duration.getDuration();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setTextValue(this.durationText, durationDuration);
        }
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
            // 2 is the full-invalidate bit, and the 0x3 mask in executeBindings includes it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ParkingDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Index 0 is the root LinearLayout and index 1 is the duration text, matching the two
        // views requested from mapBindings.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (TextView) bindings[1];
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
