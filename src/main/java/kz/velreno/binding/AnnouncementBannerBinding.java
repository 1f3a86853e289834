/*
 * Binds an announcement banner screen's views to an AnnouncementBannerViewModel: the title text,
 * the HTML body, the switch between banner and empty view, and the toolbar's close button. Changes
 * come in through setBanner or through the three observables read from the view model, and each
 * one sets one bit in mDirtyFlags. executeBindings later takes those bits in one locked step and
 * refreshes only the views whose masks they hit. The model's observables are re-read and
 * re-registered whenever the model itself changes, so the listeners follow the current model's
 * fields.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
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

import kz.velreno.R;
import kz.velreno.ui.module.services.announcementbanner.AnnouncementBannerViewModel;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.htmltextview.HtmlTextViewKt;
import kz.velreno.binding2.ToolbarBindings;
import kz.velreno.binding2.ViewBindings;

public class AnnouncementBannerBinding extends AnnouncementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding tag in the layout are found by id and get slots 6 to 10, which the
        // private constructor casts; slots 0 to 5 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.expanded_image, 8);
        sViewsWithIds.put(R.id.toolbar_color_filter, 9);
        sViewsWithIds.put(R.id.nested_scroll_view, 10);
    }

    @NonNull
    private final LinearLayout bannerLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final HtmlTextView bodyView;
    @NonNull
    private final NoDataView emptyView;
    @Nullable
    private BannerRunnable bannerRunnable;
    // 0x1: title, 0x2: body, 0x4: view model, 0x8: empty flag, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public AnnouncementBannerBinding(DataBindingComponent bindingComponent,
                                     View root) {
        // 11 is the total number of view slots, index 0 to 10, filled from the layout tags and
        // from sViewsWithIds together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private AnnouncementBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the base constructor is the number of observable slots, matching cases 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4,
                (AppBarLayout) bindings[6],
                (CollapsingToolbarLayout) bindings[7],
                (CoordinatorLayout) bindings[0],
                (ImageView) bindings[8],
                (NestedScrollView) bindings[10],
                (Toolbar) bindings[1],
                (View) bindings[9]
        );
        // Clearing the tags removes the markers that mapBindings matched on to find these views.
        this.coordinatorLayout.setTag(null);
        this.bannerLayout = (LinearLayout) bindings[2];
        this.bannerLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.bodyView = (HtmlTextView) bindings[4];
        this.bodyView.setTag(null);
        this.emptyView = (NoDataView) bindings[5];
        this.emptyView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, including the navigation
        // icon, which only a full rebind sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x10 alone hits every mask in executeBindings,
            // so no other bit is needed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x10 that the constructor leaves until
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @CallSuper
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the title, 1 the body, 2 the
        // view model itself and 3 the empty flag. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeDescriptionLiveData((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeBanner((AnnouncementBannerViewModel) object, fieldId);
            case 3:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId 0) marks the title dirty. Other property ids return
     * false, and returning true is what lets the base class schedule a rebind.
     */
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionLiveData(ObservableField<java.lang.String> descriptionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires when the registered model itself notifies. Setting 0x4 makes executeBindings re-read
     * all three of its observables and rebind the click handler.
     */
    private boolean onChangeBanner(AnnouncementBannerViewModel banner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the only variable this binding accepts. Any other id returns false, so the caller
        // knows it was not applied.
        if (134 == variableId) {
            setBanner((AnnouncementBannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBanner(@Nullable AnnouncementBannerViewModel Banner) {
        // Registers the new model in slot 2 so its own notifications reach onChangeBanner.
        updateRegistration(2, Banner);
        this.announcementModel = Banner;
        synchronized(this) {
            // 0x4 hits every mask except 0x10, so the next pass refreshes the title, body,
            // visibility and click handler but not the navigation icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    @MainThread
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a change that arrives while
            // views are being set raises new bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ObservableBoolean emptyFlag = null;
        ObservableField<java.lang.String> body = null;
        ObservableField<java.lang.String> title = null;
        AnnouncementBannerViewModel banner = announcementModel;
        java.lang.String bodyText = null;
        java.lang.String titleText = null;
        boolean isEmpty = false;
        BannerRunnable navigationClick = null;
        if ((dirtyFlags & 0x1fL) != 0){
            // 0x15 means title, model or full rebind. For example, a title change alone sets 0x1.
            // Since 0x1 & 0x15 is nonzero while 0x1 & 0x16 and 0x1 & 0x1c are zero, only the title
            // view is touched.
            if ((dirtyFlags & 0x15L) != 0){
                if (banner != null) {
                    title = banner.getTitleLiveData();
                }
                // Re-registering here makes slot 0 follow the current model's title observable,
                // which is null when there is no model.
                updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0){
                if (banner != null) {
                    body = banner.getDescriptionLiveData();
                }
                updateRegistration(1, body);
                if (body != null) {
                    bodyText = body.get();
                }
            }
            // The click handler depends only on the model and a full rebind, so title, body or
            // empty-flag changes leave it as it was.
            if ((dirtyFlags & 0x14L) != 0){
                if (banner != null) {
                    if (this.bannerRunnable == null) {
                        // One BannerRunnable is kept and rebound to each new model rather than
                        // created on every pass. With a null model, navigationClick stays null.
                        this.bannerRunnable = new BannerRunnable();
                    }
                    navigationClick = this.bannerRunnable.bind(banner);
                }
            }
            // 0x1c means model, empty flag or full rebind. isEmpty stays false when there is no
            // model or the model returns no flag.
            if ((dirtyFlags & 0x1cL) != 0){
                if (banner != null) {
                    emptyFlag = banner.getLoadingState();
                }
                updateRegistration(3, emptyFlag);
                if (emptyFlag != null) {
                    isEmpty = emptyFlag.get();
                }
            }
        }

        if ((dirtyFlags & 0x1cL) != 0){
            // The two views are complementary: when isEmpty is true the banner layout is gone and
            // the empty view is shown, and the reverse when it is false.
            ViewBindings.setGoneIf(this.bannerLayout, isEmpty);
            ViewBindings.setVisibleIf(this.emptyView, isEmpty);
        }
        if ((dirtyFlags & 0x15L) != 0){
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x16L) != 0){
            HtmlTextViewKt.setHtml(this.bodyView, bodyText);
        }
        if ((dirtyFlags & 0x14L) != 0){
            ToolbarBindings.setNavigationClick(this.toolbar, navigationClick);
        }
        if ((dirtyFlags & 0x10L) != 0){
            // The icon depends on no data, so it is set only on a full rebind.
            ToolbarBindings.setNavigationIcon(this.toolbar, AppCompatResources.getDrawable(this.toolbar.getContext(), R.drawable.ic_cross_white));
        }
    }

    /**
     * Toolbar navigation handler that forwards to the bound model's goBack. bind returns the
     * runnable itself only when a model is given, so the toolbar gets null instead of a handler
     * with nothing to call.
     */
    public static class BannerRunnable implements Runnable {
        private AnnouncementBannerViewModel banner;
        public BannerRunnable bind(AnnouncementBannerViewModel banner) {
            this.banner = banner;
            return (banner==null) ? null : this;
        }
        @Override
        public void run() {
            banner.goBack();
        }
    }
}
