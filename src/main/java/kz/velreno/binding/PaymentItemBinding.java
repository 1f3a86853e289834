/*
 * Binds one gas-coupon row from a GasCouponUiModel. It shows the brand name, a key, a
 * types-and-liters line and a validity line, and loads the logo into a circular avatar that is
 * hidden when no logo URL exists. Taps on the row call GasCouponsPresenter.selectCoupon with the
 * item. Setters store into summaryViewModel (item) and detailViewModel (presenter), OR a bit into
 * dirtyFlags under the binding's lock and request a rebind. executeBindings takes and clears the
 * bits and updates the views. The presenter is observed through slot 0.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.gascoupon.item.GasCouponUiModel;
import kz.velreno.gascoupon.list.GasCouponsPresenter;

public class PaymentItemBinding extends ItemGasCouponBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null: the layout has no included layouts and no id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final kz.velreno.ui.widget.customcardview.CustomCardView cardView;
    private final android.widget.LinearLayout containerLayout;
    private final de.hdodenhof.circleimageview.CircleImageView avatarView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private final android.widget.TextView amountView;
    private final android.widget.TextView dateView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // one bit per changed variable; 0x4 requests a full rebind
    private long dirtyFlags = -1;

    public PaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven mapped views, read by index 0 to 6 below. None of them is passed to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the presenter in setViewModel.
        super(bindingComponent, root, 1
        );
        this.cardView = (kz.velreno.ui.widget.customcardview.CustomCardView) bindings[0];
        // Each mapped view's layout tag is cleared; the root is tagged once all fields are
        // assigned.
        this.cardView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[5];
        this.amountView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[6];
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 4, so the first pass fills every view, empty without an
        // item, and attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means some setter, presenter change or invalidateAll is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GasCouponsPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GasCouponsPresenter ViewModel, int fieldId) {
        // Only field id 0, a whole-object change, sets bit 0x1; returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare.
        if (134 == variableId) {
            setViewModel((GasCouponsPresenter) variable);
        }
        else if (68 == variableId) {
            setItem((kz.velreno.gascoupon.item.GasCouponUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(GasCouponUiModel Item) {
        // Only bit 0x2 is set; the item is not observed, so changes inside it appear only after
        // another setItem or invalidateAll.
        this.summaryViewModel = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(GasCouponsPresenter ViewModel) {
        // Moves slot 0 to the new presenter so only it reports changes.
        updateRegistration(0, ViewModel);
        this.detailViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are taken and cleared under the lock, so a setter running during the updates
            // leaves bits for another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String ItemLogoUrl = null;
        boolean itemLogoUrlNull = false;

        java.lang.String stringValue = null;
        java.lang.String ItemBrandName = null;
        kz.velreno.gascoupon.list.GasCouponsPresenter ViewModel = detailViewModel;
        java.lang.CharSequence itemBuildTypesAndLiters = null;
        java.lang.String ItemKey = null;
        java.lang.CharSequence itemBuildValidityText = null;
        kz.velreno.gascoupon.item.GasCouponUiModel Item = summaryViewModel;

        // Runs for the item bit 0x2 or the full-rebind bit 0x4. Example: after setItem only, 2 & 6
        // = 2 refreshes the six text and image bindings, and 2 & 4 = 0 skips the listener.
        if ((dirtyFlags & 0x6L) != 0) {

            // With no item, every value stays null, so the texts clear and itemLogoUrlNull becomes
            // true.
            if (Item != null) {
                // read Item.logoUrl
                ItemLogoUrl = Item.getLogoUrl();
                // read Item.buildTypesAndLiters()
                itemBuildTypesAndLiters = Item.buildTypesAndLiters();
                // read Item.key
                ItemKey = Item.getKey();
                // read Item.brandName
                ItemBrandName = Item.getBrandName();
                // read Item.buildValidityText()
                itemBuildValidityText = Item.buildValidityText();
            }


            // read Item.logoUrl == null
            itemLogoUrlNull = (ItemLogoUrl) == (null);
        }
        // The listener is a fixed object, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.containerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: an item whose logo URL is null gives itemLogoUrlNull true, so setGoneIf
            // hides the avatar. loadRemoteImage is still called with the null URL.
            kz.velreno.binding2.ViewBindings.setGoneIf(this.avatarView, itemLogoUrlNull);
            kz.velreno.binding2.ImageViewBindings.loadRemoteImage(this.avatarView, ItemLogoUrl, null, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemBrandName);
            // The key goes through the TextViewBindings helper, not the standard text adapter used
            // for the other texts.
            kz.velreno.binding2.TextViewBindings.setTextValue(this.subtitleView, ItemKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemBuildTypesAndLiters);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemBuildValidityText);
        }
    }

    @Override
    public final void onItemClicked(int buttonId, android.view.View view) {
        // viewModel
        kz.velreno.gascoupon.list.GasCouponsPresenter ViewModel = detailViewModel;
        // item
        kz.velreno.gascoupon.item.GasCouponUiModel Item = summaryViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;




        viewModelJavaLangObjectNull = (ViewModel) != (null);
        // A tap before a presenter is set does nothing; the item may be null and is passed as it
        // is.
        if (viewModelJavaLangObjectNull) {


            ViewModel.selectCoupon(Item);
        }
    }
}
