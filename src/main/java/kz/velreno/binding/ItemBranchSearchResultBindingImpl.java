/*
 * Binds a branch search-result row. The item supplies the photo, name, address, new badge and a
 * distance observable. The presenter supplies a subtitle for the title, bonus and category text,
 * and receives clicks. Setters and observable callbacks OR bits into dirtyFlags and call
 * requestRebind. executeBindings then takes the bits and redraws only the views whose masks they
 * meet. Observable slot 0 watches the current item's distanceText and slot 1 the presenter. The
 * constructor ends in invalidateAll, so the first pass is a full rebind that also attaches the row
 * click listener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.searchbranch.branches.BranchItemPresenter;
import kz.velreno.ui.module.searchbranch.model.BranchUiModel;
import kz.velreno.ui.widget.NoPhotoView;

/**
 * Binds one branch row from a BranchUiModel and a BranchItemPresenter. Bits: 0x1 distanceText, 0x2
 * presenter, 0x4 item, 0x8 presenter property 97, 0x10 full rebind.
 */
public class ItemBranchSearchResultBindingImpl extends ItemBranchSearchResultBinding implements IndexedClickListener.ClickHandler {
    /**
     * With no included layouts and no id map, every entry of the bindings array comes from the
     * layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // pending rebind bits; 0x10 means a full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CircleImageView photoView;
    @NonNull
    private final NoPhotoView noPhotoView;
    @NonNull
    private final FrameLayout priceContainer;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView newBadge;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView addressText;
    /**
     * Built once in the constructor and attached to rootLayout only on passes that carry 0x10.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    public ItemBranchSearchResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, 0 to 9. The private constructor casts each one, and index 5
        // goes to the base class as titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public void setItem(@Nullable BranchUiModel item) {
        // The item is not registered for observation. Apart from its distanceText observable,
        // changes inside it show only after setItem is called again.
        this.item = item;
        synchronized (this) {
            // 0x4 meets the masks 0x15, 0x1e, 0x14 and 0x16, so a new item refreshes every view,
            // though the click listener is not attached again.
            dirtyFlags |= 0x4L;
        }
        // 68 is the id that setVariable maps to setItem.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable BranchItemPresenter Presenter) {
        // Slot 1 now watches the new presenter, so its property changes reach onFieldChange with
        // localFieldId 1. A null presenter leaves the slot watching nothing.
        updateRegistration(1, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            // 0x2 meets only 0x1e and 0x16. A new presenter redraws the title, price box, price
            // text and subtitle, and leaves photo, badge, address and distance text as they were.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass ORs into a fresh word and gets its own rebind, so its bit is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both fields are read once into locals, so the whole pass uses one item and one presenter
        // even if a setter swaps them meanwhile.
        BranchUiModel item = this.item;
        BranchItemPresenter presenter = this.presenter;
        boolean branchThumbImageIsNull = false;
        String branchThumbImage = null;
        String branchName = null;
        boolean branchIsNew = false;
        String branchAddress = null;
        boolean itemHasDistance = false;
        CharSequence itemDistanceTextGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 = 0x10 + 0x4 + 0x1. The distance text follows item swaps and its own
            // observable, not the presenter.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<CharSequence> itemDistanceText = null;
                if (item != null) {
                    itemDistanceText = item.getDistanceText();
                }
                // Runs on every pass that meets 0x15, so slot 0 follows the current item's field.
                // After an item swap the old field no longer triggers 0x1, and a null item or null
                // field leaves slot 0 unwatched.
                updateRegistration(0, itemDistanceText);
                if (itemDistanceText != null) {
                    itemDistanceTextGet = itemDistanceText.get();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                Branch branch = null;
                if (item != null) {
                    branch = item.getBranch();
                }
                // Thumbnail, new flag and address depend only on the item (0x14 = 0x10 + 0x4), so
                // a presenter change skips them.
                if ((dirtyFlags & 0x14L) != 0) {
                    if (branch != null) {
                        branchThumbImage = branch.getThumbImage();
                        branchIsNew = branch.isNew();
                        branchAddress = branch.getAddress();
                    }
                    // Also true when the item or its branch is null, because branchThumbImage then
                    // stays null. For example, a null item hides photoView and shows noPhotoView.
                    branchThumbImageIsNull = branchThumbImage == null;
                }
                // The name is read under the wider 0x1e mask because the title also needs the
                // presenter's name.
                branchName = branch != null ? branch.getName() : null;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // A null item gives null != null, which is false, so titleText is hidden.
                itemHasDistance = (item != null ? item.getDistance() : null) != null;
            }
        }
        String presenterFormatCategories = null;
        boolean presenterHasDistance = false;
        String presenterFormatPresenterName = null;
        CharSequence presenterFormatDistance = null;
        // 0x1e includes 0x8, so a change of presenter property 97 reruns formatPresenterName and
        // refreshes only the title.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (presenter != null) {
                // Read under 0x1e, so a change of presenter property 97 (0x8) is enough to fetch a
                // fresh subtitle.
                presenterFormatPresenterName = presenter.getSubtitle();
            }
            // 0x16 = 0x10 + 0x4 + 0x2. Distance and categories need both item and presenter, and a
            // null presenter gives null text and hides the price box.
            if ((dirtyFlags & 0x16L) != 0) {
                if (presenter != null) {
                    presenterFormatDistance = presenter.formatBonus(item);
                    presenterFormatCategories = presenter.formatCategories(item);
                }
                presenterHasDistance = presenterFormatDistance != null;
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Runs for any of 0x2, 0x4, 0x8 or 0x10. Either argument may be null when the item,
            // branch or presenter is missing.
            TextViewBindings.setLabelText(this.titleView, branchName, presenterFormatPresenterName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // 0x10 is set only by invalidateAll, so the listener is attached on the first pass and
            // again after each later invalidateAll.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null thumbnail hides the photo and shows the placeholder. The loader is still
            // called, with a null URL.
            ViewBindings.setGoneIf(this.photoView, branchThumbImageIsNull);
            ImageViewBindings.loadRemoteImage(this.photoView, branchThumbImage, null, false);
            ViewBindings.setVisibleIf(this.noPhotoView, branchThumbImageIsNull);
            ViewBindings.setVisibleIf(this.newBadge, branchIsNew);
            // titleText visibility follows item.getDistance(), while its text comes from
            // distanceText under 0x15.
            ViewBindings.setVisibleIf(this.titleText, itemHasDistance);
            TextViewBindingAdapter.setText(this.addressText, branchAddress);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindings.setVisibleIf(this.priceContainer, presenterHasDistance);
            TextViewBindingAdapter.setText(this.priceText, presenterFormatDistance);
            TextViewBindingAdapter.setText(this.subtitleText, presenterFormatCategories);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Example: dirty bits of exactly 0x1 meet none of 0x1e, 0x10, 0x14 or 0x16, so a
            // distanceText change updates only this text and leaves titleText's visibility alone.
            TextViewBindingAdapter.setText(this.titleText, itemDistanceTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the constructor's invalidateAll (0x10) until the first
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops nothing. 0x10 meets every view mask and alone
            // attaches the listener, so it covers any pending 0x1, 0x2, 0x4 or 0x8.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private ItemBranchSearchResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots: 0 for distanceText and 1 for the presenter, matching the two cases
        // in onFieldChange.
        super(bindingComponent, root, 2,
                (TextView) bindings[5]);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoView = (CircleImageView) bindings[1];
        this.photoView.setTag(null);
        this.noPhotoView = (NoPhotoView) bindings[2];
        this.noPhotoView.setTag(null);
        this.priceContainer = (FrameLayout) bindings[3];
        this.priceContainer.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.newBadge = (TextView) bindings[6];
        this.newBadge.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.addressText = (TextView) bindings[9];
        this.addressText.setTag(null);
        setRootTag(root);
        // Index 1 comes back to onItemClicked on each click.
        this.clickListener = new IndexedClickListener(this, 1);
        // Called last, after every view and the listener are stored, because the full pass it
        // requests touches all of them.
        invalidateAll();
    }

    private boolean onChangeDistanceText(ObservableField<CharSequence> distanceText, int fieldId) {
        // ObservableField reports set() with field id 0, the only id handled here. The 0x1 it
        // marks meets only mask 0x15.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(BranchItemPresenter presenter, int fieldId) {
        // Id 0 treats the whole presenter as changed and marks 0x2, as setPresenter does. Any id
        // other than 0 or 97 returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered only in executeBindings, and only with the item's
                // ObservableField, which is what makes this cast hold.
                return onChangeDistanceText((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangePresenter((BranchItemPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Any id other than 68 or 134 returns false and leaves the binding unchanged.
            case 68:
                setItem((BranchUiModel) variable);
                return true;
            case 134:
                setPresenter((BranchItemPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int positionIndex, @NonNull View view) {
        // Both fields are read at click time, so a setter called after binding takes effect on the
        // next click without a rebind. positionIndex is not checked, since 1 is the only index in
        // use.
        BranchItemPresenter presenter = this.presenter;
        BranchUiModel item = this.item;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // Only the presenter is checked. A null item is passed through.
            presenter.onBranchClick(item);
        }
    }
}
