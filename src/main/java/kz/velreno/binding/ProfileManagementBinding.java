/*
 * Binds a profile management screen to a ManagementViewModel. The screen is an app bar, a reload
 * view, an avatar with a placeholder, three text lines, an item list and a loading view. Four
 * objects are observed, each in its own registration slot: the loader, the item list, a progress
 * flag and the view model itself. Each change sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads only the view model values whose bits are set and pushes them to the
 * views that use them. A nested RetryRunnable carries the current view model into the reload
 * view's callback.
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
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import kz.velreno.R;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.management.ManagementViewModel;
import kz.velreno.management.ObservableValue;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

@SuppressWarnings("unchecked")
public class ProfileManagementBinding extends ViewManagementMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created on first use in executeBindings and reused after that; each bind only swaps its view
     * model.
     */
    private RetryRunnable viewModelRunnable;
    /**
     * Bits 1, 2 and 4 track the loader, the items and the progress flag. Bit 8 tracks the whole
     * view model, bits 16 to 256 track single view model properties, and bit 512 marks a full
     * invalidation. Each mask in executeBindings is 512 plus 8 plus its own bits; for example, 536
     * = 512 + 16 + 8 for the avatar URL.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final OldReloadView reloadView;
    @NonNull
    private final CircleImageView avatarImage;
    @NonNull
    private final NoPhotoView noPhotoView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final UiList itemList;
    @NonNull
    private final LoadingView loadingView;

    public ProfileManagementBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views are mapped. bindings holds the coordinator root at index 0 and the other nine
        // views at indices 1 to 9, in the order of the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ProfileManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are used: 0 for the loader, 1 for the items, 2 for the progress
        // flag and 3 for the view model.
        super(bindingComponent, root, 4);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.avatarImage = (CircleImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.noPhotoView = (NoPhotoView) bindings[4];
        this.noPhotoView.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.phoneText = (TextView) bindings[7];
        this.phoneText.setTag(null);
        this.itemList = (UiList) bindings[8];
        this.itemList.setTag(null);
        this.loadingView = (LoadingView) bindings[9];
        this.loadingView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 512 is part of every mask in executeBindings, so a full invalidation rewrites every
            // view.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            this.setViewModel((ManagementViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ManagementViewModel viewModel) {
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in every mask below, so a new view model refreshes all views and
            // re-registers the loader, the items and the progress flag.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean viewModelHasAvatar = false;
        boolean loaderLoading = false;
        String viewModelContactLine = null;
        String viewModelAvatarUrl = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRetryAction = null;
        ProfileManagementBinding.RetryRunnable androidDatabindingsCollection = null;
        boolean progressGet = false;
        String viewModelTitle = null;
        androidx.databinding.ObservableList<ObservableValue> itemsValue = null;
        String superText = null;
        ManagementViewModel viewModel = this.mViewModel;

        // Each dirty bit selects which view model values have to be read again
        if ((dirtyFlags & 1023L) != 0L) {
            // Mask 552 = 512 + 32 + 8. Bit 32 is set when property id 50 changes, and the value
            // drives both visibility bindings of the avatar.
            if ((dirtyFlags & 552L) != 0L && viewModel != null) {
                viewModelHasAvatar = viewModel.hasAvatar();
            }

            if ((dirtyFlags & 521L) != 0L) {
                // Mask 521 = 512 + 8 + 1, which covers a full invalidation, a new view model or a
                // loader change.
                SelectionCounter viewModelLoader = null;
                if (viewModel != null) {
                    viewModelLoader = viewModel.getLoader();
                }

                // Re-registering slot 0 moves the listener to the current loader, so changes on a
                // loader the view model no longer returns stop marking this binding dirty.
                this.updateRegistration(0, viewModelLoader);
                if (viewModelLoader != null) {
                    // With no loader, loaderLoading stays false and the loading view is switched
                    // off.
                    loaderLoading = viewModelLoader.isActive();
                }
            }

            if ((dirtyFlags & 522L) != 0L) {
                androidx.databinding.ObservableList<ObservableValue> viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }

                this.updateRegistration(1, viewModelItems);
                itemsValue = viewModelItems;
            }

            if ((dirtyFlags & 648L) != 0L && viewModel != null) {
                viewModelContactLine = viewModel.getContactLine();
            }

            // Mask 520 has no property bit, so the retry action and the runnable are refreshed
            // only on a new view model or a full invalidation.
            if ((dirtyFlags & 520L) != 0L && viewModel != null) {
                viewModelRetryAction = viewModel.getRetryAction();
                RetryRunnable viewModelRetryActionWithViewModel = this.viewModelRunnable;
                if (viewModelRetryActionWithViewModel == null) {
                    viewModelRetryActionWithViewModel = new RetryRunnable();
                    this.viewModelRunnable = viewModelRetryActionWithViewModel;
                }
                androidDatabindingsCollection = viewModelRetryActionWithViewModel.withViewModel(viewModel);
            }

            if ((dirtyFlags & 536L) != 0L && viewModel != null) {
                viewModelAvatarUrl = viewModel.getAvatarUrl();
            }

            if ((dirtyFlags & 524L) != 0L) {
                ObservableBoolean viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }

                this.updateRegistration(2, viewModelProgress);
                if (viewModelProgress != null) {
                    // Without a progress flag, progressGet stays false and the reload view is
                    // bound as disabled.
                    progressGet = viewModelProgress.get();
                }
            }

            if ((dirtyFlags & 584L) != 0L && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }

            if ((dirtyFlags & 776L) != 0L && viewModel != null) {
                superText = viewModel.getSubtitle();
            }
        }

        // When viewModel is null, both locals keep their null start values, so the app bar gets a
        // null back action and the reload view a null callback.
        if ((dirtyFlags & 520L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetryAction);
            OldReloadView.applyReloadCallback(this.reloadView, androidDatabindingsCollection);
        }

        if ((dirtyFlags & 524L) != 0L) {
            OldReloadView.applyEnabled(this.reloadView, progressGet);
        }

        if ((dirtyFlags & 552L) != 0L) {
            // Both views take the same hasAvatar value, so they switch together.
            ViewBindings.setVisibleIf(this.avatarImage, viewModelHasAvatar);
            ViewBindings.setGoneIf(this.noPhotoView, viewModelHasAvatar);
        }

        if ((dirtyFlags & 536L) != 0L) {
            ImageViewBindings.loadRemoteImage(this.avatarImage, viewModelAvatarUrl, null, false);
        }

        if ((dirtyFlags & 584L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }

        if ((dirtyFlags & 648L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelContactLine);
        }

        if ((dirtyFlags & 776L) != 0L) {
            // phoneText shows getSubtitle, tied to bit 256 (property id 59), while subtitleText
            // shows getContactLine, tied to bit 128 (property id 43).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, superText);
        }

        if ((dirtyFlags & 522L) != 0L) {
            // A null items value, whether from a null view model or a null list, still reaches
            // bindItems.
            UiListBindingAdapter.bindItems(this.itemList, itemsValue, R.layout.item_profile_management, viewModel);
        }

        if ((dirtyFlags & 521L) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, loaderLoading);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, 0 to 3, as assigned in executeBindings and
        // setViewModel.
        switch(localFieldId) {
            case 0:
                return this.onChangeLoading((SelectionCounter) object, fieldId);
            case 1:
                return this.onChangeItems((androidx.databinding.ObservableList<ObservableValue>) object, fieldId);
            case 2:
                return this.onChangeFlag((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModel((ManagementViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(@Nullable SelectionCounter loading, int fieldId) {
        boolean result = true;
        // Bit 1 reaches only mask 521, so a loader change updates just the loading view.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeItems(@Nullable androidx.databinding.ObservableList<ObservableValue> items, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 reaches only mask 522, so a list change rebinds just the item list.
                this.mDirtyFlags |= 2L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeFlag(@Nullable ObservableBoolean flag, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 4 reaches only mask 524, so a progress change updates just the reload view's
                // enabled state.
                this.mDirtyFlags |= 4L;
            }
        } else {
            result = false;
        }

        return result;
    }

    // Field ids of single view model properties mark only the views that depend on them
    private boolean onChangeViewModel(@Nullable ManagementViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Field id 0 is a change of the whole view model, and bit 8 refreshes every
                // binding.
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 14) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 50) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 45) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 43) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 59) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            // Any other property id leaves the flags unchanged and reports that no view depends on
            // it.
            return false;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public static class RetryRunnable implements Runnable {
        private ManagementViewModel viewModel;

        /**
         * It returns itself only for a non-null view model, so the caller gets null instead of a
         * runnable with nothing to reload.
         */
        public RetryRunnable withViewModel(ManagementViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void run() {
            // It reloads the view model stored by the most recent withViewModel call.
            this.viewModel.reload();
        }
    }
}
