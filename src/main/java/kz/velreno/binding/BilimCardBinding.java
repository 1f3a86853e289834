/*
 * Binds one payment-history card. An item model supplies the date, amount, icon, background colour
 * and label shown on the card, and a view model receives clicks on the inner container.
 * setItemModel and setViewModel store their argument, raise a bit in dirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock and pushes the item
 * values to the views. Clicks travel from the container through an IndexedClickListener back into
 * onItemClicked, which forwards the current item to the view model; the constructor ends with
 * invalidateAll so the first pass both fills the views and attaches that listener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TextViewBindings;

/**
 * Implements ClickHandler so that the single IndexedClickListener created in the constructor, with
 * index 1, can call back into onItemClicked.
 */
public class BilimCardBinding extends kz.velreno.binding.ItemBilimPaymentBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final kz.velreno.ui.widget.customcardview.CustomCardView cardView;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView valueText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // 0x1: viewModel, 0x2: itemModel, 0x4: full rebind
    private long dirtyFlags = -1;
    public BilimCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are located in the layout, and the private constructor unpacks them by index,
        // from 0 for the card view through 5 for the value text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BilimCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved: slot 0, which setViewModel registers the view model
        // into and which onFieldChange dispatches back to onChangeViewModel.
        super(bindingComponent, root, 1
        );
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, so the view is
        // left without it.
        this.cardView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[4];
        this.iconView.setTag(null);
        this.valueText = (android.widget.TextView) bindings[5];
        this.valueText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // Sets only the full-rebind bit 0x4. Because 0x4 is inside the 0x6 masks of
        // executeBindings, the first pass both fills the texts and attaches the click listener.
        invalidateAll();
    }
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including 0x1 from a view model change, even though
			// executeBindings reads nothing from the view model.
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
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		    // Ids 134 and 68 match the ids that the two setters announce through
		    // notifyPropertyChanged. Any other id leaves both references untouched and returns
		    // false.
		    if (134 == variableId) {
			    setViewModel((kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel) variable);
		    }
		    else if (68 == variableId) {
			    setItemModel((kz.velreno.ui.module.bilim.base.item.BilimPaymentItem) variable);
		    }
		    else  {
		        variableSet = false;
		    }
		return variableSet;
    }

    private boolean onChangeViewModel(kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel bilim2, int fieldId) {
        // Only a whole-object notification marks bit 0x1. Changes to individual fields return
        // false and cause no rebind, and the bit itself only stays pending until the next pass
        // clears it.
        if (fieldId == kz.velreno.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel) object, fieldId);
        }
        return false;
    }
    public void setItemModel(@Nullable kz.velreno.ui.module.bilim.base.item.BilimPaymentItem item) {
        this.bilimCategoryRef = item;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read every item property. For a null item,
            // all five view setters receive null or 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setViewModel(@Nullable kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel viewModel) {
        // Moves slot 0's listener from the previous view model to this one, or clears the slot for
        // null, so onFieldChange only hears from the current object.
        updateRegistration(0, viewModel);
        this.bilimTypeRef = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits that a setter raises while the
            // views are being updated land in the field and cause another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemModelFormattedDate = null;
        kz.velreno.data.entity.core.Money itemModelAmount = null;
        kz.velreno.ui.module.bilim.base.item.BilimPaymentItem itemModel = bilimCategoryRef;
        int androidxDatabindingViewDataBindingViewModelColorRes2 = 0;
        int androidxDatabindingViewDataBindingViewModelIconRes = 0;
        int androidxDatabindingViewDataBindingViewModelLabelRes = 0;
        // Example: after only setItemModel, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero, all
        // five properties are read, while the 0x4 check below fails and the listener is not set
        // again.
        if ((dirtyFlags & 0x6L) != 0) {
                if(itemModel != null) {
                    // read itemModel.formattedDate
                    itemModelFormattedDate = itemModel.getFormattedDate();
                    // read itemModel.iconRes
                    androidxDatabindingViewDataBindingViewModelIconRes = itemModel.getIconRes();
                    // read itemModel.colorRes
                    androidxDatabindingViewDataBindingViewModelColorRes2 = itemModel.getColorRes();
                    // read itemModel.amount
                    itemModelAmount = itemModel.getAmount();
                    // read itemModel.labelRes
                    androidxDatabindingViewDataBindingViewModelLabelRes = itemModel.getLabelRes();
                }
        }
        // The listener object is final, so it only needs attaching on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindings.setTextValue(this.titleText, itemModelFormattedDate);
            MoneyTextBindings.setMoneyText(this.subtitleText, itemModelAmount);
            ImageViewBindings.setImageResourceOrClear(this.iconView, androidxDatabindingViewDataBindingViewModelIconRes);
            ImageViewBindings.setBackgroundRes(this.iconView, androidxDatabindingViewDataBindingViewModelColorRes2);
            TextViewBindings.setTextResOrClear(this.valueText, androidxDatabindingViewDataBindingViewModelLabelRes);
        }
    }
    @Override
    public final void onItemClicked(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
		kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel androidxDatabindingViewDataBindingIfElse = bilimTypeRef;
        // itemModel
		kz.velreno.ui.module.bilim.base.item.BilimPaymentItem androidxDatabindingViewDataBindingIfElse1 = bilimCategoryRef;
        // viewModel != null
		if ((androidxDatabindingViewDataBindingIfElse) != (null)) {
        	// viewModel.onPaymentClick(itemModel)
			androidxDatabindingViewDataBindingIfElse.onPaymentClick(androidxDatabindingViewDataBindingIfElse1);
		}
    }
}
