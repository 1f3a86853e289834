/*
 * Binds a GalleryViewModel to a screen that holds a grid repeater and a list view pager. The image
 * list feeds both widgets, the view model's visible flag shows or hides the pager, and its
 * position field and the pager's current item are kept in step in both directions. Each observable
 * is registered in a numbered slot, and a change in any slot sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock and
 * reapplies only the widgets whose masks they hit. invalidateAll sets a bit that every mask
 * includes, so it forces a full pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.misc.Image;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewPagerBindings;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.gallery.GalleryViewModel;
import kz.velreno.ui.widget.repeater.GridRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.viewpager.ViewPagerBindingAdapters;
import kz.velreno.ui.widget.viewpager.list.ListViewPager;

public class ActivityGalleryBindingImpl extends GalleryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScreenContainer screenContainer;
    @NonNull
    private final GridRepeater gridRepeater;
    // writes the pager's current item back into the view model
    private InverseBindingListener pageChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the pager reports a page change, once executeBindings has attached this
            // listener. Writing to position can reach onChangeCurrentPage and set bit 1, so a
            // later pass pushes the value back to the pager. With no view model or no position
            // field, the page is dropped.
            int currentItem = ViewPagerBindingAdapters.getCurrentItem(ActivityGalleryBindingImpl.this.viewPager);
            GalleryViewModel viewModel = ActivityGalleryBindingImpl.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                ObservableInt currentPage = viewModel.position;
                if ((currentPage == null ? 0 : 1) != 0) {
                    currentPage.set(currentItem);
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 16; bits
     * are 1 position, 2 view model, 4 images, 8 visibility, 16 full rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // Puts the three views that carry ids at indexes 3 to 5 of the six-slot bindings array;
        // indexes 0 to 2 hold the root, the repeater and the pager, which the constructor reads by
        // position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.grid_container, 3);
        sViewsWithIds.put(R.id.toolbar_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4, (FrameLayout) bindings[3], (Toolbar) bindings[5], (FrameLayout) bindings[4], (ListViewPager) bindings[2]);
        this.screenContainer = (ScreenContainer) bindings[0];
        // Clearing the tags removes the markers used to find these views; invalidateAll at the end
        // schedules the first full bind.
        this.screenContainer.setTag(null);
        this.gridRepeater = (GridRepeater) bindings[1];
        this.gridRepeater.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    private boolean onChangeViewModel(@Nullable GalleryViewModel viewModel, int fieldId) {
        // fieldId 0 is the notification for the object as a whole; any other property id returns
        // false and leaves the flags alone, and the three handlers below follow the same shape
        // with their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(@Nullable ObservableBoolean visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentPage(@Nullable ObservableInt currentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImages(@Nullable ObservableField<List<Image>> images, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id is ignored and reported with false.
        if (134 == variableId) {
            setAddress((GalleryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(@Nullable GalleryViewModel viewModel) {
        // Re-registers slot 1 on the new view model in place of the previous one, then sets bit 2,
        // which every read mask includes, so all values are re-read from it.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean visibilityGet;
        long dirtyFlags;
        List<Image> imagesGet;
        int currentPageGet;
        // Reading and zeroing the flags together under the lock means a change that lands during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GalleryViewModel viewModel = this.mViewModel;
        ObservableBoolean visibility = null;
        // 31 covers every bit, and each sub-mask is its own bit plus 2 and 16. Example: only
        // images changed, so flags are 4. 19&4 is 0, so position is not read. 22&4 is 4, so images
        // is read and registered in slot 2. 26&4 is 0, and below only bindItems and setData run.
        if ((31 & dirtyFlags) != 0) {
            if ((19 & dirtyFlags) != 0) {
                ObservableInt currentPage = viewModel != null ? viewModel.position : null;
                // Moves the slot 0 listener to whatever position field the current view model
                // holds; with no view model the slot gets null and the page falls back to 0.
                updateRegistration(0, currentPage);
                currentPageGet = currentPage != null ? currentPage.get() : 0;
            } else {
                currentPageGet = 0;
            }
            if ((22 & dirtyFlags) != 0) {
                ObservableField<List<Image>> images = viewModel != null ? viewModel.images : null;
                updateRegistration(2, images);
                imagesGet = images != null ? images.get() : null;
            } else {
                imagesGet = null;
            }
            // Without a view model or flag, visibility falls back to false, which setVisibleIf
            // receives below.
            if ((26 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    visibility = viewModel.visible;
                }
                updateRegistration(3, visibility);
                if (visibility != null) {
                    visibilityGet = visibility.get();
                } else {
                    visibilityGet = false;
                }
            } else {
                visibilityGet = false;
            }
        } else {
            currentPageGet = 0;
            visibilityGet = false;
            imagesGet = null;
        }
        if ((22 & dirtyFlags) != 0) {
            RepeaterBindings.bindItems(this.gridRepeater, imagesGet);
            ViewPagerBindings.setData(this.viewPager, imagesGet);
        }
        // The view model itself goes to both widgets only when it was replaced or on a full
        // rebind.
        if ((dirtyFlags & 18) != 0) {
            RepeaterBindings.bindViewModel(this.gridRepeater, viewModel);
            ViewPagerBindings.setViewModel(this.viewPager, viewModel);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindings.setVisibleIf(this.viewPager, visibilityGet);
        }
        // Runs after setData in the same pass, so a new image list reaches the pager before the
        // page index is set.
        if ((19 & dirtyFlags) != 0) {
            ViewPagerBindingAdapters.setCurrentItem(this.viewPager, currentPageGet);
        }
        // The listener is attached only when bit 16 is set, which after construction comes only
        // from invalidateAll.
        if ((16 & dirtyFlags) != 0) {
            ViewPagerBindingAdapters.setCurrentItemListener(this.viewPager, this.pageChangeListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value.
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
            // Assigning 16 instead of OR-ing drops any single bits, because 16 alone passes every
            // mask in executeBindings.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 position, 1 view model, 2
        // images, 3 visibility; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeCurrentPage((ObservableInt) observable, fieldId);
            case 1:
                return onChangeViewModel((GalleryViewModel) observable, fieldId);
            case 2:
                return onChangeImages((ObservableField) observable, fieldId);
            case 3:
                return onChangeVisibility((ObservableBoolean) observable, fieldId);
            default:
                return false;
        }
    }
}
