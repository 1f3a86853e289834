/*
 * Binds one gas brand row whose look depends on the item's observable selected flag. Selecting
 * sets the image view's rotation to 0 and lets the logo photo show; deselecting turns it to -90
 * and lets the subtitle box show. setItem and the selected-flag callback set bits in dirtyFlags.
 * executeBindings snapshots those bits, derives the selection and content values, records which
 * way each condition went in extra bits, and updates only the view groups whose bits are set. The
 * selected flag is re-registered as slot 1 on each such pass, so toggling it later triggers a
 * selection-only rebind that does not touch the name or avatar.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.R;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.gaspayment.items.GasBrandItem;
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.ShapeLayout;

public class ItemGasBrandBindingImpl extends GasPaymentImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts R.id.logo at index 8 of the array that mapBindings fills; indexes 0 to 7 are the views
     * read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout container;

    private final CircleImageView iconView;

    private final NoPhotoView noPhotoView;

    private final TextView titleView;

    private final ShapeLayout shapeLayout;

    private final TextView subtitleView;

    private final ImageView photoView;

    /**
     * Bit 1 is the presenter slot, 2 a selected-flag change, 4 a new item and 8 a full rebind.
     * executeBindings also sets 16/32 for not selected/selected, 64/128 for no logo/logo, and
     * 0x100/0x200 for selected/not selected. The field starts as all ones until invalidateAll sets
     * it to 8.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.logo, 8);
    }

    public ItemGasBrandBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ItemGasBrandBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArr) {
        // Declares two observable slots: 0 for the presenter and 1 for the item's selected flag.
        // Index 4 becomes the base class imageView, and the base also receives the index-8 logo
        // container.
        super(dataBindingComponent, view, 2, (ImageView) objectArr[4], (FrameLayout) objectArr[8]);
        this.imageView.setTag(null);
        this.container = (LinearLayout) objectArr[0];
        this.container.setTag(null);
        this.iconView = (CircleImageView) objectArr[1];
        this.iconView.setTag(null);
        this.noPhotoView = (NoPhotoView) objectArr[2];
        this.noPhotoView.setTag(null);
        this.titleView = (TextView) objectArr[3];
        this.titleView.setTag(null);
        this.shapeLayout = (ShapeLayout) objectArr[5];
        this.shapeLayout.setTag(null);
        this.subtitleView = (TextView) objectArr[6];
        this.subtitleView.setTag(null);
        this.photoView = (ImageView) objectArr[7];
        this.photoView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Field id 0 means the whole ObservableBoolean changed. Bit 2 then drives only the rotation
     * and visibility part of the next executeBindings.
     */
    private boolean onStateChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onItemChanged(StationListPresenter stationListPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 68 sets the brand item and id 134 goes to setPresenter; any other id returns false.
        if (68 == variableId) {
            setItem((GasBrandItem) variable);
        } else {
            if (134 != variableId) {
                return false;
            }
            setPresenter((StationListPresenter) variable);
        }
        return true;
    }

    public void setItem(GasBrandItem gasBrandItem) {
        this.gasPaymentItem = gasBrandItem;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GasBrandItem gasBrandItem = this.gasPaymentItem;
        // Mask 0xe joins a selected change (2), a new item (4) and a full rebind (8); any of them
        // means the selection-dependent views must be recomputed.
        long itemOrSelectionDirty = flags & 0xeL;
        boolean selected;
        boolean hasLogo;
        int rotation;
        boolean notSelected;
        String logoUrl;
        String avatarUrl;
        String name;
        String subtitle;
        boolean noAvatar;
        itemBlock:
        {
            if (itemOrSelectionDirty != 0L) {
                ObservableBoolean selectedState;
                if (gasBrandItem != null) {
                    selectedState = gasBrandItem.getSelected();
                    logoUrl = gasBrandItem.getLogoUrl();
                } else {
                    selectedState = null;
                    logoUrl = null;
                }
                // Registering on every such pass points the slot-1 observer at the current item's
                // flag.
                updateRegistration(1, selectedState);
                if (selectedState != null) {
                    selected = selectedState.get();
                } else {
                    // A missing item or flag counts as not selected.
                    selected = false;
                }
                if (itemOrSelectionDirty != 0L) {
                    // These bits record which way the condition went on this pass; below, only
                    // 0x200 is read from them.
                    flags |= selected ? 32L : 16L;
                }
                hasLogo = logoUrl != null;
                if ((flags & 0xeL) != 0L) {
                    flags |= hasLogo ? 128L : 64L;
                }
                // When selected, the image stays at rotation 0; otherwise it is turned to -90.
                rotation = selected ? 0 : -90;
                notSelected = !selected;
                if ((flags & 0xeL) != 0L) {
                    if (notSelected) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }
                // Mask 0xc means the item itself changed or a full rebind is pending. Only then
                // are name, avatar and subtitle read, and the block is left with those values
                // kept.
                if ((flags & 0xcL) != 0L) {
                    if (gasBrandItem != null) {
                        avatarUrl = gasBrandItem.getLogoUrl();
                        name = gasBrandItem.getName();
                        subtitle = gasBrandItem.getSubtitle();
                    } else {
                        avatarUrl = null;
                        name = null;
                        subtitle = null;
                    }
                    // avatarUrl comes from the same getLogoUrl as logoUrl, so noAvatar is the
                    // inverse of hasLogo for the same item.
                    noAvatar = avatarUrl == null;
                    break itemBlock;
                }
            } else {
                hasLogo = false;
                rotation = 0;
                logoUrl = null;
                selected = false;
                notSelected = false;
            }
            // Reached on a selection-only pass or when no 0xe bit is set. The text and avatar
            // values are reset because the 0xc branch below will not use them.
            subtitle = null;
            avatarUrl = null;
            name = null;
            noAvatar = false;
        }
        long selectionFlags = 0xeL & flags;
        // Example: a selected item with a logo URL gives true; the same item deselected, or with a
        // null logo URL, gives false.
        boolean logoVisible = selectionFlags != 0L && hasLogo && selected;
        boolean hasSubtitle;
        // 0x200 is set only when notSelected was true on this pass. That is why the subtitle is
        // re-read here even on a selection-only pass, where the earlier read was skipped.
        if ((0x200L & flags) != 0L) {
            if (gasBrandItem != null) {
                subtitle = gasBrandItem.getSubtitle();
            }
            hasSubtitle = subtitle != null;
        } else {
            hasSubtitle = false;
        }
        // Example: a deselected item with a non-null subtitle gives true, so shapeLayout is shown.
        // A selected item gives false whatever its subtitle.
        boolean subtitleVisible = selectionFlags != 0L && notSelected && hasSubtitle;
        if (selectionFlags != 0L) {
            ViewBindings.setRotationValue(this.imageView, rotation);
            ViewBindings.setVisibleIf(this.shapeLayout, subtitleVisible);
            ViewBindings.setVisibleIf(this.photoView, logoVisible);
        }
        // Content views change only when the item changed or a full rebind is pending. The photo
        // view gets its URL here, while its visibility was set above from the selection.
        if ((flags & 0xcL) != 0L) {
            ViewBindings.setGoneIf(this.iconView, noAvatar);
            ImageViewBindings.loadRemoteImage(this.iconView, avatarUrl, null, false);
            ViewBindings.setVisibleIf(this.noPhotoView, noAvatar);
            TextViewBindingAdapter.setText(this.titleView, name);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            ImageViewBindings.loadRemoteImage(this.photoView, logoUrl, null, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 goes to onItemChanged and slot 1 to onStateChanged; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onStateChanged((ObservableBoolean) object, fieldId);
        }
        return onItemChanged((StationListPresenter) object, fieldId);
    }

    public void setPresenter(StationListPresenter stationListPresenter) {
    }
}
