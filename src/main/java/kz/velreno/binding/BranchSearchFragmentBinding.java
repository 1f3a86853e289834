/*
 * Keeps the branch detail views in step with a BranchDetailPresenter through the data binding
 * framework. Observable changes reported through onFieldChange, and calls to setModel or
 * invalidateAll, set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of the flags under the lock, clears them, reads only the presenter values whose masks
 * match, and writes those values to the views under the same masks. Seven observable slots are
 * re-registered each time their values are read, so the binding follows whichever objects the
 * presenter currently returns. Clicks arrive through IndexedClickListener instances and
 * onItemClicked routes them by id to the presenter.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.collapsibletextview.CollapsibleTextBinder;
import kz.velreno.ui.widget.collapsibletextview.CollapsibleTextView;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;
import kz.velreno.ui.widget.uilist.UiListItem;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;

/**
 * Binds a BranchDetailPresenter to the branch detail layout. Pending work is a bitmask in
 * mDirtyFlags. Each view block in executeBindings runs only when its mask intersects the snapshot.
 * Bits: 1 getQrLoader counter, 2 branch field, 4 model, 8 contact flag, 16 map flag, 32 getBranchLoader
 * counter, 64 loading-visible flag, 128 to 8192 model properties, 0x4000 full rebind.
 */
public class BranchSearchFragmentBinding extends ViewSearchBranchDetailBinding
        implements IndexedClickListener.ClickHandler {

    /**
     * A null value means no included layouts are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views that have ids at fixed indexes 23 to 28 of the bindings array, and the private
     * constructor reads them from those slots when it hands them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 23);
        sViewsWithIds.put(R.id.collapsing_toolbar, 24);
        sViewsWithIds.put(R.id.toolbar_color_filter, 25);
        sViewsWithIds.put(R.id.toolbar_content, 26);
        sViewsWithIds.put(R.id.toolbar_title, 27);
        sViewsWithIds.put(R.id.nested_scroll_view, 28);
    }

    @NonNull
    private final CoordinatorLayout mContentLayout;
    @NonNull
    private final TextView mSubtitleView;
    @NonNull
    private final TextView mDescriptionTitleView;
    @NonNull
    private final CollapsibleTextView mDescriptionView;
    @NonNull
    private final FrameLayout mGalleryContainer;
    @NonNull
    private final ImageView mGalleryImageView;
    @NonNull
    private final TextView mGalleryCountView;
    @NonNull
    private final View mGalleryButton;
    @NonNull
    private final View mPhotoOverlay;
    @NonNull
    private final UiList mBranchList;
    @NonNull
    private final View mSeparatorView;
    @NonNull
    private final LoadingView mLoadingView;
    @NonNull
    private final NoDataView mNoDataView;
    @NonNull
    private final Button mActionButton;
    @NonNull
    private final NoPhotoView mNoPhoto;
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final FrameLayout mBonusContainer;
    @NonNull
    private final TextView mBonusTitleView;
    @NonNull
    private final TextView mToolbarNameView;
    /**
     * The four click listeners are created once in the constructor and attached only by a full
     * rebind, so a model change never replaces them.
     */
    private final View.OnClickListener mGalleryClickListener;
    private final View.OnClickListener mOpenImageClickListener;
    private final View.OnClickListener mOpenMainImageClickListener;
    private final View.OnClickListener mPayByQrClickListener;
    /**
     * Created lazily on the first model-level rebind and reused afterwards; each rebind points it
     * at the current model.
     */
    @Nullable
    private BranchRefreshRunnable mBranchRefreshRunnable;
    /**
     * Guarded by this object's lock; the constructor's invalidateAll replaces the initial all-ones
     * value with the full-rebind bit before any binding runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 29 views into an array whose indexes the private
     * constructor relies on; a layout change that moves a view must keep these indexes in step.
     */
    public BranchSearchFragmentBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private BranchSearchFragmentBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // The local field count of 7 matches slots 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7,
                (AppBarLayout) bindings[23],
                (CollapsingToolbarLayout) bindings[24],
                (ImageView) bindings[2],
                (CircleImageView) bindings[3],
                (NestedScrollView) bindings[28],
                (FrameLayout) bindings[0],
                (Toolbar) bindings[8],
                (View) bindings[25],
                (FrameLayout) bindings[26],
                (LinearLayout) bindings[27]);

        // Each bound view's tag is cleared once the view has been mapped, and setRootTag then ties
        // this binding to the root view.
        this.avatarBackground.setTag(null);
        this.avatarImage.setTag(null);
        this.mContentLayout = (CoordinatorLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mSubtitleView = (TextView) bindings[10];
        this.mSubtitleView.setTag(null);
        this.mDescriptionTitleView = (TextView) bindings[11];
        this.mDescriptionTitleView.setTag(null);
        this.mDescriptionView = (CollapsibleTextView) bindings[12];
        this.mDescriptionView.setTag(null);
        this.mGalleryContainer = (FrameLayout) bindings[13];
        this.mGalleryContainer.setTag(null);
        this.mGalleryImageView = (ImageView) bindings[14];
        this.mGalleryImageView.setTag(null);
        this.mGalleryCountView = (TextView) bindings[15];
        this.mGalleryCountView.setTag(null);
        this.mGalleryButton = (View) bindings[16];
        this.mGalleryButton.setTag(null);
        this.mPhotoOverlay = (View) bindings[17];
        this.mPhotoOverlay.setTag(null);
        this.mBranchList = (UiList) bindings[18];
        this.mBranchList.setTag(null);
        this.mSeparatorView = (View) bindings[19];
        this.mSeparatorView.setTag(null);
        this.mLoadingView = (LoadingView) bindings[20];
        this.mLoadingView.setTag(null);
        this.mNoDataView = (NoDataView) bindings[21];
        this.mNoDataView.setTag(null);
        this.mActionButton = (Button) bindings[22];
        this.mActionButton.setTag(null);
        this.mNoPhoto = (NoPhotoView) bindings[4];
        this.mNoPhoto.setTag(null);
        this.mNameView = (TextView) bindings[5];
        this.mNameView.setTag(null);
        this.mBonusContainer = (FrameLayout) bindings[6];
        this.mBonusContainer.setTag(null);
        this.mBonusTitleView = (TextView) bindings[7];
        this.mBonusTitleView.setTag(null);
        this.mToolbarNameView = (TextView) bindings[9];
        this.mToolbarNameView.setTag(null);
        this.headerFrame.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);

        // The ids 1 to 4 given here are the mergedId values onItemClicked switches on, so a
        // changed id needs a matching case there.
        this.mGalleryClickListener = new IndexedClickListener(this, 3);
        this.mOpenImageClickListener = new IndexedClickListener(this, 1);
        this.mOpenMainImageClickListener = new IndexedClickListener(this, 2);
        this.mPayByQrClickListener = new IndexedClickListener(this, 4);

        // Schedules the first full bind, which also attaches the listeners and the navigation
        // icon.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that writers use, so a bit set on another thread
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x4000 is part of every mask in executeBindings
            // and alone makes every block run.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and returning true tells
        // the framework a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeModelQrLoader((SelectionCounter) object, fieldId);
            case 1:
                return onChangeBranch((ObservableField) object, fieldId);
            case 2:
                return onChangeModel((BranchDetailPresenter) object, fieldId);
            case 3:
                return onChangeModelReviewsVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeMapFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelBranchLoader((SelectionCounter) object, fieldId);
            case 6:
                return onChangeModelLoadingVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds getQrLoader; fieldId 0 is the all-properties id an observable reports on any
     * change, and bit 1 drives the action button's loading state.
     */
    private boolean onChangeModelQrLoader(SelectionCounter modelQrLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getBranchData; bit 2 drives the name, toolbar name and description views.
     */
    private boolean onChangeBranch(ObservableField<Branch> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    // Field ids other than 0 are ids of the model's bindable properties
    private boolean onChangeModel(BranchDetailPresenter object, int fieldId) {
        // Id 0 sets bit 4, which every model-derived mask includes, so all presenter values are
        // read again; each listed id below sets only the bit of the one block that reads that
        // property, e.g. id 53 sets 128, which recomputes hasMainImage and the avatar and no-photo
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getReviewsVisible; bit 8 drives the separator view.
     */
    private boolean onChangeModelReviewsVisible(ObservableBoolean modelReviewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getBranchLoader; bit 32 drives mLoadingView.
     */
    private boolean onChangeModelBranchLoader(SelectionCounter modelBranchLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getLoadingVisible; bit 64 drives the content layout and the no-data view.
     */
    private boolean onChangeModelLoadingVisible(ObservableBoolean modelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getMapVisible; bit 16 drives the action button's visibility.
     */
    private boolean onChangeMapFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 is the variable id of the model; any other id returns false so the caller knows the
        // variable was not handled.
        if (134 == variableId) {
            setModel((BranchDetailPresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable BranchDetailPresenter model) {
        // Moves the slot 2 listener from the previous presenter to the new one before the field is
        // assigned; passing null removes it.
        updateRegistration(2, model);
        this.model = model;
        // Bit 4 makes every model-derived block run on the next pass; only the listener block,
        // which needs 0x4000, is skipped.
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Lets observers of this binding know the model variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock, so a change that arrives while views
        // are being written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once into a local so the whole pass uses the same presenter even if setModel runs
        // meanwhile.
        BranchDetailPresenter model = this.model;

        String galleryCountText;
        boolean loadingVisible;
        boolean qrLoading;
        boolean hasDescription;
        CharSequence bonusTitle;
        boolean hasBonusTitle;
        boolean hasBonusSubtitle;
        String branchName;
        boolean hasMainImage;
        BranchRefreshRunnable branchRefreshRunnable;
        CharSequence bonusSubtitle;
        String description;
        boolean loading;
        String imageUrl;
        boolean mapVisible;
        boolean hasGallery;
        boolean contactVisible;
        List<UiListItem> uiItems;

        // 0x7fff covers all fifteen defined bits; when none is set every local takes its default
        // and no block below runs.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each getter runs only when its mask matches; for a snapshot of 4096, 4096 & 0x5004
            // is non-zero, so only the gallery count text is fetched and later written.
            galleryCountText = (dirtyFlags & 0x5004L) != 0 && model != null ? model.getGalleryCountText() : null;
            uiItems = (dirtyFlags & 0x6004L) != 0 && model != null ? model.buildDetailItems() : null;
            // Re-registering slot 0 on each model change moves the listener to whatever counter
            // the presenter now returns; a null model or counter gives false.
            if ((dirtyFlags & 0x4005L) != 0) {
                SelectionCounter counter = model != null ? model.getQrLoader() : null;
                updateRegistration(0, counter);
                qrLoading = counter != null && counter.isActive();
            } else {
                qrLoading = false;
            }
            hasMainImage = (dirtyFlags & 0x4084L) != 0 && model != null && model.hasMainImage();
            hasGallery = (dirtyFlags & 0x4404L) != 0 && model != null && model.hasGallery();
            // A null field or a null branch gives null name and description, so hasDescription is
            // false and the description title is hidden.
            if ((dirtyFlags & 0x4006L) != 0) {
                ObservableField<Branch> branchData = model != null ? model.getBranchData() : null;
                updateRegistration(1, branchData);
                Branch branch = branchData != null ? branchData.get() : null;
                if (branch != null) {
                    description = branch.getDescription();
                    branchName = branch.getName();
                } else {
                    branchName = null;
                    description = null;
                }
                hasDescription = description != null;
            } else {
                branchName = null;
                description = null;
                hasDescription = false;
            }
            // The has-flags mirror nullness, so a null title both clears the text and drives the
            // container's visibility.
            if ((dirtyFlags & 0x4104L) != 0) {
                bonusTitle = model != null ? model.getBonusTitle() : null;
                hasBonusTitle = bonusTitle != null;
            } else {
                bonusTitle = null;
                hasBonusTitle = false;
            }
            // getReviewsVisible is registered in slot 3 and its value is kept as contactVisible.
            if ((dirtyFlags & 0x400cL) != 0) {
                ObservableBoolean contactFlag = model != null ? model.getReviewsVisible() : null;
                updateRegistration(3, contactFlag);
                contactVisible = contactFlag != null && contactFlag.get();
            } else {
                contactVisible = false;
            }
            if ((dirtyFlags & 0x4014L) != 0) {
                ObservableBoolean mapFlag = model != null ? model.getMapVisible() : null;
                updateRegistration(4, mapFlag);
                mapVisible = mapFlag != null && mapFlag.get();
            } else {
                mapVisible = false;
            }
            if ((dirtyFlags & 0x4024L) != 0) {
                SelectionCounter counter = model != null ? model.getBranchLoader() : null;
                updateRegistration(5, counter);
                loading = counter != null && counter.isActive();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x4204L) != 0) {
                bonusSubtitle = model != null ? model.getBonusSubtitle() : null;
                hasBonusSubtitle = bonusSubtitle != null;
            } else {
                bonusSubtitle = null;
                hasBonusSubtitle = false;
            }
            // Called again on every pass whose snapshot holds bit 2048 or the model bit.
            imageUrl = (dirtyFlags & 0x4804L) != 0 && model != null ? model.getRandomMainImage() : null;
            // withModel returns the runnable itself here because the model is not null; a null
            // model leaves the navigation click set to null.
            if ((dirtyFlags & 0x4004L) != 0 && model != null) {
                BranchRefreshRunnable runnable = mBranchRefreshRunnable;
                if (runnable == null) {
                    runnable = new BranchRefreshRunnable();
                    mBranchRefreshRunnable = runnable;
                }
                branchRefreshRunnable = runnable.withModel(model);
            } else {
                branchRefreshRunnable = null;
            }
            // Slot 6 is re-registered so the listener follows the flag object currently returned.
            if ((dirtyFlags & 0x4044L) != 0) {
                ObservableBoolean flagLoading = model != null ? model.getLoadingVisible() : null;
                updateRegistration(6, flagLoading);
                loadingVisible = flagLoading != null && flagLoading.get();
            } else {
                loadingVisible = false;
            }
        } else {
            // No defined bit is set in this branch, so these defaults are never written to a view.
            loadingVisible = false;
            hasBonusSubtitle = false;
            galleryCountText = null;
            uiItems = null;
            bonusSubtitle = null;
            hasMainImage = false;
            hasDescription = false;
            branchName = null;
            hasGallery = false;
            imageUrl = null;
            contactVisible = false;
            description = null;
            branchRefreshRunnable = null;
            mapVisible = false;
            qrLoading = false;
            loading = false;
            hasBonusTitle = false;
            bonusTitle = null;
        }

        // View click listeners
        if ((dirtyFlags & 0x4000L) != 0) {
            avatarBackground.setOnClickListener(this.mOpenImageClickListener);
            avatarImage.setOnClickListener(this.mOpenMainImageClickListener);
            mGalleryButton.setOnClickListener(this.mGalleryClickListener);
            mActionButton.setOnClickListener(this.mPayByQrClickListener);
            ToolbarBindings.setNavigationIcon(toolbar, AppCompatResources.getDrawable(toolbar.getContext(), R.drawable.ic_arrow_back_white));
        }

        // Each block below uses the same mask as the read above it, so a view is written only when
        // its value was freshly computed; writing a default from a skipped read would wipe the
        // view.
        if ((dirtyFlags & 0x4084L) != 0) {
            ViewBindings.setVisibleIf(avatarImage, hasMainImage);
            ViewBindings.setGoneIf(mNoPhoto, hasMainImage);
        }
        // When loadingVisible is true the content layout is hidden and the no-data view is shown;
        // when it is false the reverse applies.
        if ((dirtyFlags & 0x4044L) != 0) {
            ViewBindings.setGoneIf(mContentLayout, loadingVisible);
            ViewBindings.setVisibleIf(mNoDataView, loadingVisible);
        }
        if ((dirtyFlags & 0x4204L) != 0) {
            TextViewBindingAdapter.setText(mSubtitleView, bonusSubtitle);
            ViewBindings.setVisibleIf(mSubtitleView, hasBonusSubtitle);
        }
        // The same branch name is written to both the body name view and the toolbar name view.
        if ((dirtyFlags & 0x4006L) != 0) {
            ViewBindings.setVisibleIf(mDescriptionTitleView, hasDescription);
            CollapsibleTextBinder.bindText(mDescriptionView, description);
            TextViewBindingAdapter.setText(mNameView, branchName);
            TextViewBindingAdapter.setText(mToolbarNameView, branchName);
        }
        if ((dirtyFlags & 0x4404L) != 0) {
            ViewBindings.setVisibleIf(mGalleryContainer, hasGallery);
            ViewBindings.setGoneIf(mPhotoOverlay, hasGallery);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            ImageViewBindings.loadRemoteImage(mGalleryImageView, imageUrl, null, true);
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            TextViewBindingAdapter.setText(mGalleryCountView, galleryCountText);
        }
        // The presenter is passed along with the items to the list adapter.
        if ((dirtyFlags & 0x6004L) != 0) {
            UiListBindingAdapter.bindItems(mBranchList, uiItems, model);
        }
        if ((dirtyFlags & 0x400cL) != 0) {
            ViewBindings.setGoneIf(mSeparatorView, contactVisible);
        }
        if ((dirtyFlags & 0x4024L) != 0) {
            LoadingViewKt.setLoading(mLoadingView, loading);
        }
        // The action button is written by two blocks: its loading state comes from the QR counter,
        // and its visibility from the map flag in the block below.
        if ((dirtyFlags & 0x4005L) != 0) {
            ButtonExtensionsKt.setLoading(mActionButton, qrLoading);
        }
        if ((dirtyFlags & 0x4014L) != 0) {
            ViewBindings.setVisibleIf(mActionButton, mapVisible);
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            ViewBindings.setVisibleIf(mBonusContainer, hasBonusTitle);
            TextViewBindingAdapter.setText(mBonusTitleView, bonusTitle);
        }
        // With a null model the navigation click is set to null.
        if ((dirtyFlags & 0x4004L) != 0) {
            ToolbarBindings.setNavigationClick(toolbar, branchRefreshRunnable);
        }
    }

    @Override
    public final void onItemClicked(int mergedId, View view) {
        switch (mergedId) {
            case 1: {
                BranchDetailPresenter model = this.model;
                if (model != null) {
                    model.openImage();
                }
                break;
            }
            case 2: {
                BranchDetailPresenter model = this.model;
                if (model != null) {
                    model.openMainImage();
                }
                break;
            }
            case 3: {
                BranchDetailPresenter model = this.model;
                if (model != null) {
                    model.showGallery();
                }
                break;
            }
            case 4: {
                BranchDetailPresenter model = this.model;
                if (model != null) {
                    model.onQrScanTag();
                }
                break;
            }
        }
    }

    /**
     * Adapts the presenter's goBack to a Runnable for the toolbar navigation click; one instance
     * is reused and changed in place by withModel.
     */
    public static class BranchRefreshRunnable implements Runnable {
        private BranchDetailPresenter model;

        /**
         * Returns null for a null model, so callers can hand the result straight to a binding that
         * accepts a missing handler.
         */
        public BranchRefreshRunnable withModel(BranchDetailPresenter model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void run() {
            // Uses the model from the latest withModel call.
            this.model.goBack();
        }
    }
}
