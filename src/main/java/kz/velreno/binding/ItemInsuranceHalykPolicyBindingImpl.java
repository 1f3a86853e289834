/*
 * Binds one insurance policy card. The policy item supplies the start date, season text, status
 * icon, status text and status colour, and a click on the inner layout calls the view model's
 * onPolicyClick with that item. Setters set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under the lock and rewrites views only for item or
 * full-rebind bits. The view model is observed as slot 0, but its changes only mark it dirty,
 * since it is read at click time rather than while binding.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.ui.module.insurance.policy.PolicyItem;
import kz.velreno.ui.module.insurance.policy.PolicyListViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemInsuranceHalykPolicyBindingImpl extends InsuranceBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three ids to indexes 6, 7 and 8 of the mapBindings array. The constructor hands
     * those views to the base class as the length, start date and status views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_insurance_start_date, 6);
        sViewsWithIds.put(R.id.tv_insurance_length, 7);
        sViewsWithIds.put(R.id.tv_insurance_status, 8);
    }

    /**
     * Bit 1 means the view model changed, bit 2 the item changed and bit 4 a full rebind. The
     * field starts as all ones until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mRoot;

    private final TextView mStartDateText;

    private final TextView mLengthText;

    private final ImageView mStatusIcon;

    private final TextView mStatusText;

    private final CustomCardView mCardView;

    private final View.OnClickListener mOnClickListener;

    public ItemInsuranceHalykPolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of mapped views: indexes 0 to 5 are held here and 6 to 8 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(PolicyListViewModel viewModel, int fieldId) {
        // Field id 0 means the whole view model reported a change; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 selects the view model and 68 the item, matching each setter's notifyPropertyChanged
        // id; unknown ids return false.
        if (134 == variableId) {
            setViewModel((PolicyListViewModel) variable);
        }
        else if (68 == variableId) {
            setItem((PolicyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PolicyItem item) {
        this.insuranceSubModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(PolicyListViewModel viewModel) {
        // Registers the view model in slot 0 so its change callbacks come back through
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.insuranceModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step means changes made during binding
            // set fresh bits for another pass.
            mDirtyFlags = 0;
        }
        PolicyItem item = insuranceSubModel;
        String seasonText = null;
        // With a null item, the setters below receive 0 for each resource id and null for each
        // text.
        int statusTextRes = 0;
        String itemStartDateText = null;
        int iconRes = 0;
        int statusColorRes = 0;

        // Mask 6 is an item change (2) or a full rebind (4). A view-model-only change (1) reads
        // nothing and leaves the views alone.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.statusTextRes
                    statusTextRes = item.getStatusTextRes();
                    // read item.seasonText
                    seasonText = item.getSeasonText();
                    // read item.iconRes
                    iconRes = item.getIconRes();
                    // read item.statusColorRes
                    statusColorRes = item.getStatusColorRes();
                    // read item.startDateText
                    itemStartDateText = item.getStartDateText();
                }
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mRoot.setOnClickListener(mOnClickListener);
        }
        // Example: a pass with flags 2 updates these five views but not the listener; a pass with
        // flags 4 does both.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindings.setTextValue(this.mStartDateText, itemStartDateText);
            TextViewBindings.setTextValue(this.mLengthText, seasonText);
            ImageViewBindings.setImageResourceOrClear(this.mStatusIcon, iconRes);
            TextViewBindings.setTextColorRes(this.mStatusText, statusColorRes);
            TextViewBindings.setTextResOrClear(this.mStatusText, statusTextRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 passes both the 0x4 and 0x6 tests, so the next pass fills every
            // view and attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PolicyListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Reads the current view model and item at click time. Without a view model the click is
     * dropped; a null item is passed on as is.
     */
    @Override
    public final void onItemClicked(int listenerPosition, android.view.View variableControl) {
        // viewModel
        PolicyListViewModel viewModelObj = insuranceModel;
        // item
        PolicyItem itemObj = insuranceSubModel;

        if (viewModelObj != null) {
            viewModelObj.onPolicyClick(itemObj);
        }

    }

    private ItemInsuranceHalykPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Gives the base one observable slot and the three views located by id, in the order
        // length, start date, status.
        super(bindingComponent, root, 1, (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
        this.mCardView = (CustomCardView) bindings[0];
        this.mCardView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[1];
        this.mRoot.setTag(null);
        this.mStartDateText = (TextView) bindings[2];
        this.mStartDateText.setTag(null);
        this.mLengthText = (TextView) bindings[3];
        this.mLengthText.setTag(null);
        this.mStatusIcon = (ImageView) bindings[4];
        this.mStatusIcon.setTag(null);
        this.mStatusText = (TextView) bindings[5];
        this.mStatusText.setTag(null);
        setRootTag(root);
        // Listener id 1 comes back as listenerPosition, which onItemClicked does not check because
        // this is the only listener.
        mOnClickListener = new IndexedClickListener(this, 1);
        // Forces the first binding pass to fill every view and attach the click listener.
        invalidateAll();
    }

}
