/*
 * Binds a profile detail screen to a ProfileEditPresenter. The presenter's title, progress counter
 * and empty-state flag are each observed on their own slot. The presenter itself is observed for
 * whole-object changes and for two specific property ids. Each change sets a bit in dirtyFlags,
 * and executeBindings takes and clears the bits under the lock, refreshes only the affected values
 * and views, and re-registers the observables on slots 0 to 2. Tapping the circle view opens the
 * avatar picker through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.profile.detail.ProfileEditPresenter;
import kz.velreno.ui.widget.CircleView;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;

@SuppressWarnings("unchecked")
public class ProfileDetailBinding extends ItemSelectionBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    private final CustomAppBar appBar;

    @NonNull
    private final TextView statusText;

    @NonNull
    private final CircleImageView avatarView;

    @NonNull
    private final NoPhotoView noPhotoView;

    @NonNull
    private final CircleView circleView;

    @NonNull
    private final UiList uiList;

    @NonNull
    private final LoadingView loadingView;


    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 title, 2 progress, 4 empty state, 8 whole presenter, 0x10 presenter property 14,
     * 0x20 presenter property 69, 0x40 full rebind. The initial -1 is replaced by 0x40 through
     * invalidateAll at the end of the private constructor.
     */
    private long dirtyFlags = -1;

    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Unlike the other handlers, this one reacts to three ids. Id 0 marks the whole presenter (bit
     * 8, present in every mask). Id 14 marks only the avatar block (mask 88), and id 69 marks only
     * the field list (mask 104). Other ids return false.
     */
    private boolean onDetailChanged(ProfileEditPresenter detail, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 8;
                }
                return true;
            case 14:
                synchronized(this){
                    this.dirtyFlags |= 0x10;
                }
                return true;
            case 69:
                synchronized(this){
                    this.dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onEmptyStateChanged(ObservableBoolean emptyState, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 4;
                }
                return true;
        }
        return false;
    }

    private boolean onProgressChanged(SelectionCounter progress, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> titleState, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this){
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    /**
     * Only id 134 is accepted, and its value is cast to the presenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setDetail((ProfileEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The slot 3 registration is what lets the presenter's own property changes reach
     * onDetailChanged. Bit 8 then refreshes every bound value on the next pass.
     */
    public void setDetail(@Nullable ProfileEditPresenter detail) {
        updateRegistration(3, detail);
        this.selectionState = detail;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Nullable
    private DetailCallbackFunction detailCallback;

    /**
     * Reused back-press callback forwarding to navigateBack. bindDetail returns null for a null
     * presenter, so the app bar then gets no callback.
     */
    public static class DetailCallbackFunction implements kotlin.jvm.functions.Function0<kotlin.Unit>  {
        private ProfileEditPresenter presenter;

        @Override
        public kotlin.Unit invoke() {
            presenter.navigateBack();
            return null;
        }

        public DetailCallbackFunction bindDetail(ProfileEditPresenter detail) {
            this.presenter = detail;
            return detail == null ? null : this;
        }
    }
    /**
     * Example: the presenter reports property 14, so flags = 0x10. Both 0x10 & 127 and 0x10 & 88
     * are nonzero, so only getUserId is re-read and the avatar views are updated. Masks 73, 74,
     * 76, 72 and 104 all miss 0x10, so nothing else changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String titleGet = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailCallbackFunction toCallback = null;
        ProfileEditPresenter detail = this.selectionState;
        List itemsGet = null;
        String valueText = null;
        boolean statusVisibleGet = false;
        boolean hasAvatar = false;
        boolean noAvatar = false;
        boolean detailFlagIsActive = false;
        // Bit 64 requests a full rebind; each lower bit stands for one observable
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 73) != 0) {
                ObservableField<String> titleState = null;
                if (detail != null) {
                    titleState = detail.getTitle();
                }
                updateRegistration(0, titleState);
                if (titleState != null) {
                    titleGet = titleState.get();
                }
            }
            if ((dirtyFlags & 74) != 0) {
                SelectionCounter detailFlag = null;
                if (detail != null) {
                    detailFlag = detail.getProgress();
                }
                updateRegistration(1, detailFlag);
                if (detailFlag != null) {
                    detailFlagIsActive = detailFlag.isActive();
                }
            }
            // Read directly on any pass that hits mask 104 (0x40 | 0x20 | 8). It has no
            // registration slot, so the list updates only when the presenter reports property 69,
            // changes as a whole, or a full rebind runs.
            itemsGet = (dirtyFlags & 104) != 0 && detail != null ? detail.getVisibleFields() : null;
            if ((dirtyFlags & 76) != 0) {
                ObservableBoolean expandedState = null;
                if (detail != null) {
                    expandedState = detail.getEmptyState();
                }
                updateRegistration(2, expandedState);
                if (expandedState != null) {
                    statusVisibleGet = expandedState.get();
                }
            }
            if ((dirtyFlags & 72) != 0 && detail != null) {
                DetailCallbackFunction callback = this.detailCallback;
                if (callback == null) {
                    callback = new DetailCallbackFunction();
                    this.detailCallback = callback;
                }
                toCallback = callback.bindDetail(detail);
            }
            if ((dirtyFlags & 88) != 0) {
                // A null presenter leaves valueText null, which counts as having no avatar.
                if (detail != null) {
                    valueText = detail.getUserId();
                }
                noAvatar = valueText == null;
                hasAvatar = valueText != null;
            }
        }
        if ((dirtyFlags & 72) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, toCallback);
        }
        if ((dirtyFlags & 73) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, titleGet);
        }
        if ((dirtyFlags & 76) != 0) {
            ViewBindings.setVisibleIf(this.statusText, statusVisibleGet);
        }
        // Exactly one of avatarView and noPhotoView is made visible. avatarView is shown when
        // getUserId gave a value, and that value is also passed to loadRemoteImage; otherwise
        // noPhotoView is shown.
        if ((dirtyFlags & 88) != 0) {
            ViewBindings.setVisibleIf(this.avatarView, hasAvatar);
            ImageViewBindings.loadRemoteImage(this.avatarView, valueText, null, false);
            ViewBindings.setVisibleIf(this.noPhotoView, noAvatar);
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 64) != 0) {
            this.circleView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 104) != 0) {
            UiListBindingAdapter.bindItemsWithLayout(this.uiList, itemsGet, kz.velreno.R.layout.item_profile_detail_cell, detail);
        }
        if ((dirtyFlags & 74) != 0) {
            LoadingViewKt.setLoading(this.loadingView, detailFlagIsActive);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    /**
     * 0x40 is part of every mask, so setting it alone refreshes all views on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this){
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }
    /**
     * The position is ignored because the single listener, index 1 on circleView, is the only
     * source of clicks. Nothing happens without a presenter.
     */
    @Override
    public final void onItemClicked(int position, View v) {
        ProfileEditPresenter presenter = this.selectionState;
        if (presenter != null) {
            presenter.showAvatarPicker();
        }
    }
    /**
     * Slots 0 to 2 are registered in executeBindings and slot 3 in setDetail.
     */
    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        switch(field) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onProgressChanged((SelectionCounter) object, fieldId);
            case 2:
                return onEmptyStateChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onDetailChanged((ProfileEditPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Eight mapped views; the 4 passed to the superclass matches slots 0 to 3. invalidateAll runs
     * last so the first pass binds everything.
     */
    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 4);
        this.rootLayout = (CoordinatorLayout) objects[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) objects[1];
        this.appBar.setTag(null);
        this.statusText = (TextView) objects[2];
        this.statusText.setTag(null);
        this.avatarView = (CircleImageView) objects[3];
        this.avatarView.setTag(null);
        this.noPhotoView = (NoPhotoView) objects[4];
        this.noPhotoView.setTag(null);
        this.circleView = (CircleView) objects[5];
        this.circleView.setTag(null);
        this.uiList = (UiList) objects[6];
        this.uiList.setTag(null);
        this.loadingView = (LoadingView) objects[7];
        this.loadingView.setTag(null);
        setRootTag(root);
        this.clickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

}
