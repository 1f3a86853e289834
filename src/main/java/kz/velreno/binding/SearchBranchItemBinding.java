/*
 * Binds one branch row from a SearchBranchDetailItem and sends row clicks to a
 * BranchDetailPresenter. The item is a plain variable with no observable slot, so its values are
 * re-read only after setItem or invalidateAll. The presenter holds slot 0 but feeds no view, and
 * it is read only when the row is clicked. executeBindings fills an icon, three texts and a badge,
 * and shows or hides the subtitle and detail lines based on null checks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;

public class SearchBranchItemBinding extends ItemSearchBranchDetailInfoBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.ImageView iconView;

    @NonNull
    private final android.widget.TextView titleView;

    @NonNull
    private final android.widget.TextView subtitleView;

    @NonNull
    private final android.widget.TextView detailView;

    @NonNull
    private final android.widget.ImageView badgeView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public SearchBranchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views at bindings[0] to bindings[5]: root, icon, title, subtitle, detail and badge.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchBranchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the presenter.
        super(bindingComponent, root, 1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[4];
        this.detailView.setTag(null);
        this.badgeView = (android.widget.ImageView) bindings[5];
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings, so the first pass attaches the
                // listener and reads the item.
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActions((kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActions(kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter Actions, int fieldId) {
        // A whole-object change on the presenter marks 0x1. No mask in executeBindings includes
        // that bit, so the pass it triggers updates nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Ids 134 and 68 are accepted; any other id returns false.
        if (134 == variableId) {
            setActions((kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter) variable);
            variableSet = true;
        } else if (68 == variableId) {
            setItem((kz.velreno.ui.module.searchbranch.detail.SearchBranchDetailItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActions(@Nullable kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter Actions) {
        // Stored in filterModel, the field onItemClicked reads.
        updateRegistration(0, Actions);
        this.filterModel = Actions;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setItem(@Nullable kz.velreno.ui.module.searchbranch.detail.SearchBranchDetailItem Item) {
        // Stored in branchModel and not observed, so changes inside the item show only on the next
        // setItem or invalidateAll.
        this.branchModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            kz.velreno.ui.module.searchbranch.detail.SearchBranchDetailItem Item = this.branchModel;
            java.lang.String itemTitle = null;
            java.lang.String itemDetail = null;
            java.lang.String itemSubtitle = null;
            int itemIconRes = 0;
            boolean itemHasBadge = false;
            boolean itemDetailNotNull = false;
            boolean itemSubtitleNull = false;

            // 0x6 is item (0x2) or invalidate all (0x4). With a null item, the three texts stay
            // null, the icon value 0 and the badge flag false. That gives a false detail flag and
            // a true subtitle-null flag.
            if((dirtyFlags & 0x6L) != 0) {
                if(Item != null) {
                    itemTitle = Item.getName();
                    // The icon argument is the item's getCount value, passed to
                    // setImageResourceOrClear as is.
                    itemIconRes = Item.getCount();
                    itemDetail = Item.getPhone();
                    itemHasBadge = Item.isSelected();
                    itemSubtitle = Item.getAddress();
                }


                // the detail line is shown only when there is a detail text
                itemDetailNotNull = (itemDetail) != (null);


                // the subtitle line is hidden when there is no subtitle
                itemSubtitleNull = (itemSubtitle) == (null);
            }
        if((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindings.setImageResourceOrClear(this.iconView, itemIconRes);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            // Example: an item with a null address and any non-null phone sends true to setGoneIf
            // for the subtitle and true to setVisibleIf for the detail.
            ViewBindings.setGoneIf(this.subtitleView, itemSubtitleNull);
            ViewBindings.setVisibleIf(this.detailView, itemDetailNotNull);
            TextViewBindingAdapter.setText(this.detailView, itemDetail);
            ViewBindings.setVisibleIf(this.badgeView, itemHasBadge);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // The presenter and the item are copied to locals before the check. A null presenter
        // ignores the click, while a null item is still passed to onItemClick.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter filter = this.filterModel;
                // branch
                kz.velreno.ui.module.searchbranch.detail.SearchBranchDetailItem branch = this.branchModel;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {




                    filter.onItemClick(branch);
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
