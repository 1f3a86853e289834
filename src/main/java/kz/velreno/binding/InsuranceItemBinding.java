/*
 * Binds one insurance company card. It shows the company's logo, title and optional promo text,
 * shows a loading frame while the item's SelectionCounter is active, and passes taps on the
 * container to the list view model. Setters and observed objects set bits in mDirtyFlags and
 * request a rebind. executeBindings then consumes those bits and touches only the views they
 * cover. Value 1 marks the selection counter, 2 the list view model, 4 the item and 8 a full
 * invalidation. Two observable slots are used: 0 for the counter taken from the item, and 1 for
 * the view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.insurance.InsuranceCompany;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.insurance.model.InsuranceCompanyUiModel;
import kz.velreno.ui.module.insurance.list.InsuranceListViewModel;
import kz.velreno.ui.widget.ShapeLayout;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;

public class InsuranceItemBinding extends InsuranceBindingBase implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CustomCardView insuranceCard;
    @NonNull
    private final ShapeLayout insuranceShape;
    @NonNull
    private final TextView promoTextView;
    @NonNull
    private final LinearLayout insuranceContainer;
    @NonNull
    private final ImageView companyLogo;
    @NonNull
    private final TextView companyTitleView;
    @NonNull
    private final FrameLayout statusFrame;
    @NonNull
    private final LoadingIndicator loadingIndicator;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;

    public InsuranceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change id, counts. It marks the loading state dirty, so the
     * next pass rereads isActive without recomputing the company fields.
     */
    private boolean onSelectableChanged(SelectionCounter selectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit as setInsuranceListener. That bit is outside both masks in
     * executeBindings, so no view is redrawn for it.
     */
    private boolean onInsuranceListenerChanged(InsuranceListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 68 and 134 are the layout's variable ids
        if (68 == variableId) {
            this.setInsuranceItem((InsuranceCompanyUiModel)variable);
        } else {
            if (134 != variableId) {
                // Ids other than the two handled ones return false so the caller knows the
                // variable is not part of this layout.
                return false;
            }

            this.setInsuranceListener((InsuranceListViewModel)variable);
        }

        return handled;
    }

    public void setInsuranceItem(@Nullable InsuranceCompanyUiModel item) {
        // The item itself is not observed. Its loading counter is registered during
        // executeBindings, which is when counter changes start arriving.
        this.insuranceItemModel = item;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setInsuranceListener(@Nullable InsuranceListViewModel viewModel) {
        // The view model occupies observable slot 1; slot 0 is kept for the counter.
        updateRegistration(1, viewModel);
        this.insuranceModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InsuranceCompanyUiModel item = insuranceItemModel;
        // 13 is 1, 4 and 8: a counter change, a new item or a full invalidation. Each of these
        // reruns the activity check.
        long stateFlags = dirtyFlags & 13L;
        boolean active;
        String promoInfo;
        String imageUrl;
        String title;
        boolean hasPromo;
        if (stateFlags != 0L) {
            SelectionCounter counter;
            if (item != null) {
                counter = item.getLoadingState();
            } else {
                counter = null;
            }

            // Re-registering on every such pass makes slot 0 follow the current item's counter and
            // drop the previous item's counter; a null counter just clears the slot.
            updateRegistration(0, counter);
            if (counter != null) {
                active = counter.isActive();
            } else {
                active = false;
            }

            // 12 is 4 and 8, so the company text and logo are recomputed only for a new item or a
            // full invalidation. Example: a counter-only change (flags 1) skips this block and
            // leaves the title views untouched below.
            if ((dirtyFlags & 12L) != 0L) {
                InsuranceCompany company;
                if (item != null) {
                    company = item.getCompany();
                } else {
                    company = null;
                }

                if (company != null) {
                    promoInfo = company.getPromoInfo();
                    imageUrl = company.getImageUrl();
                    title = company.getTitle();
                } else {
                    title = null;
                    promoInfo = null;
                    imageUrl = null;
                }

                // Any non-null promo string counts, including an empty one.
                if (promoInfo != null) {
                    hasPromo = true;
                } else {
                    hasPromo = false;
                }
            } else {
                title = null;
                promoInfo = null;
                imageUrl = null;
                hasPromo = false;
            }
        } else {
            title = null;
            promoInfo = null;
            imageUrl = null;
            active = false;
            hasPromo = false;
        }

        // With no company, null title, promo and URL are passed on, and hasPromo false hides the
        // promo shape.
        if ((dirtyFlags & 12L) != 0L) {
            ViewBindings.setVisibleIf(this.insuranceShape, hasPromo);
            TextViewBindingAdapter.setText(this.promoTextView, promoInfo);
            ImageViewBindings.loadRemoteImage(this.companyLogo, imageUrl, null, false);
            TextViewBindingAdapter.setText(this.companyTitleView, title);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // The listener is set only on a full invalidation (8), which the constructor causes
            // once.
            this.insuranceContainer.setOnClickListener(this.mCallback);
        }

        if (stateFlags != 0L) {
            // Both the frame and the loading indicator follow the same flag. Example: an active
            // counter shows both, and after it turns inactive, bit 1 triggers a pass that hides
            // them.
            ViewBindings.setVisibleIf(this.statusFrame, active);
            ViewBindings.setVisibleIf(this.loadingIndicator, active);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 8 alone falls inside both 13 and 12, so every view is
            // refreshed, but the view model bit is dropped.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        // Both fields are read when the tap happens. A missing view model makes the tap do
        // nothing, while a null item is still forwarded.
        InsuranceListViewModel viewModel = this.insuranceModel;
        InsuranceCompanyUiModel item = this.insuranceItemModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if (hasViewModel) {
            viewModel.onInsuranceClick(item);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // local field 0 is the selection counter, 1 the list view model
        switch (localFieldId) {
            case 0: return onSelectableChanged((SelectionCounter) object, fieldId);
            case 1: {
                return onInsuranceListenerChanged((InsuranceListViewModel) object, fieldId);
            }
            default: return  false;
        }
    }

    private InsuranceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: the counter in slot 0 and the view model in slot 1.
        super(bindingComponent, root, 2);
        this.insuranceCard = (CustomCardView)bindings[0];
        // Tags are cleared after each of the eight bound views is taken from the array that
        // mapBindings filled in layout order.
        this.insuranceCard.setTag(null);
        this.insuranceShape = (ShapeLayout)bindings[1];
        this.insuranceShape.setTag(null);
        this.promoTextView = (TextView)bindings[2];
        this.promoTextView.setTag(null);
        this.insuranceContainer = (LinearLayout)bindings[3];
        this.insuranceContainer.setTag(null);
        this.companyLogo = (ImageView)bindings[4];
        this.companyLogo.setTag(null);
        this.companyTitleView = (TextView)bindings[5];
        this.companyTitleView.setTag(null);
        this.statusFrame = (FrameLayout)bindings[6];
        this.statusFrame.setTag(null);
        this.loadingIndicator = (LoadingIndicator)bindings[7];
        this.loadingIndicator.setTag(null);
        this.setRootTag(root);
        // The callback's source id 1 is ignored by onItemClicked, because the container is the
        // only clickable view.
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
