/*
 * Binds an insurance driver card. The Driver's getFullName and getIin values fill two text views,
 * and a click on the image view asks the InsuranceFormViewModel to remove that driver. The view
 * model is observed in slot 0 and marks bit 1; setDriver marks bit 2 and invalidateAll marks bit
 * 4. executeBindings copies and clears the bits under a lock, rebinds the texts on mask 6 and
 * attaches the listener only on bit 4.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.insurance.Driver;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.insurance.form.InsuranceFormViewModel;

public class DriverCardBinding extends InsuranceDriverBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView fullName;
    private final ImageView imageView;
    private final TextView iin;
    private final LinearLayout root;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 4.
     */
    private long dirtyFlags = -1L;
    public DriverCardBinding(DataBindingComponent component, View root) {
        // Four views are mapped: root at 0, fullName at 1, iin at 2 and the image view at 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 from the observed view model marks bit 1, and no mask in executeBindings
     * reads that bit.
     */
    private boolean onChangeHandler(InsuranceFormViewModel handler, int fieldId) {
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
        if (134 == variableId) {
            setHandler((InsuranceFormViewModel) value);
        }
        else if (68 == variableId) {
            setDriver((Driver) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDriver(Driver driver) {
        // The driver is not registered for observation, so edits to its fields show only after
        // another setDriver or invalidateAll.
        this.driver = driver;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setHandler(InsuranceFormViewModel handler) {
        // Slot 0 matches the local field count of 1 passed to the superclass.
        updateRegistration(0, handler);
        this.insuranceModel = handler;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and resetting in one locked step keeps a bit set concurrently for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        Driver modelDriver = this.driver;
        String modelDriverIin = null;
        String modelDriverFullName = null;

        // Mask 6 is bits 2 and 4, so a new driver or a full refresh reloads both strings. A view
        // model change (bit 1) does not.
        if ((dirtyFlags & 6L) != 0L) {


            // A null driver leaves both strings null, and both text views are set from those null
            // values.
            if (modelDriver != null) {
                // read model.driver.iin
                modelDriverIin = modelDriver.getIin();
                // read model.driver.fullName
                modelDriverFullName = modelDriver.getFullName();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {

            TextViewBindingAdapter.setText(this.fullName, modelDriverFullName);
            TextViewBindingAdapter.setText(this.iin, modelDriverIin);
        }
        // The listener is attached only when bit 4 is set. For example, after setDriver alone
        // dirtyFlags is 2, and 2 & 4 is 0.
        if ((dirtyFlags & 4L) != 0L) {

            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHandler((InsuranceFormViewModel) object, fieldId);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    private DriverCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.fullName = (TextView) bindings[1];
        this.fullName.setTag(null);
        // The image view comes from index 3, the last mapped view, and is the only view given a
        // listener.
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.iin = (TextView) bindings[2];
        this.iin.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets bit 4 so the first pass binds the texts and attaches the listener.
        invalidateAll();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        InsuranceFormViewModel model = this.insuranceModel;
        // model.driver
        Driver modelDriver = this.driver;



        // The driver is read at click time and passed even if null; only a null view model skips
        // the call.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.removeDriver(modelDriver);
        }
    }
}
