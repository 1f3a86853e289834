/*
 * Binds a QR-code screen's views to a ClientQrCodeViewModel using a bit set of dirty flags. The
 * view model and its observables change those bits through setViewModel and onFieldChange. Each
 * rebind runs executeBindings, which reads only the view-model values whose bits are set and
 * pushes them into the title text, app bar, content/loading views and QR view. Bits 0x1, 0x2 and
 * 0x8 belong to the title, subtitle and loading observables, 0x4 to the view model itself, and
 * 0x10 to a full invalidation.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.qrcode.ClientQrCodeViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.qrview.QrView;
import kz.velreno.ui.widget.qrview.QrViewTextKt;

public class QrCodeBinding extends QrBinding {

    /**
     * There are no included layouts, and only the QR container gets an id-based index, slot 6 in
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_code_container, 6);
    }
    // views
    @NonNull
    private final CoordinatorLayout mCoordinator;
    @NonNull
    private final CustomAppBar mAppBar;
    @NonNull
    private final RelativeLayout mContent;
    @NonNull
    private final LoadingView mLoadingView;
    // variables
    @Nullable
    private ReloadAction mCallback;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views into an array by index, and the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the registration ids 0 to 3 used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (FrameLayout) bindings[6]
            , (QrView) bindings[4]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.titleView.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        this.mAppBar = (CustomAppBar) bindings[1];
        this.mAppBar.setTag(null);
        this.mContent = (RelativeLayout) bindings[2];
        this.mContent.setTag(null);
        this.mLoadingView = (LoadingView) bindings[5];
        this.mLoadingView.setTag(null);
        this.qrView.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and each mask in executeBindings includes it, so
                // every view group is updated on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134 is the only variable id accepted, and setViewModel sends the same id to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (134 == variableId) {
            setViewModel((ClientQrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ClientQrCodeViewModel ViewModel) {
        // Registers the new view model in slot 2 so its own property changes also reach
        // onChangeViewModelState.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks everything derived from the view model as stale: the title, subtitle, back
            // action, menu listener and loading state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot to its dirty bit. Only fieldId 0 (a whole-object change)
        // marks a bit, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelState((ClientQrCodeViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ClientQrCodeViewModel ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags while holding the lock, so changes that arrive during this
        // pass set fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClientQrCodeViewModel viewModel = mViewModel;
        // viewModel.loading
        ObservableBoolean viewModelLoading = null;
        // viewModel.title.get()
        String viewModelTitle = null;
        // viewModel.subtitle.get()
        String viewModelSubtitle = null;
        ReloadAction qrBindingReloadAction = null;
        boolean qrLoading = false;

        // 0x1f is the union of all five bits. For example, a title-only change leaves 0x1, which
        // passes 0x15 but none of the other masks, so only titleView is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.getHelpText();
                }
                // Re-registers slot 0 with the field returned by getHelpText, or with null when
                // there is no view model, so a field swapped on the view model is observed in
                // place of the old one.
                updateRegistration(0, viewModelTitleField);
                if (viewModelTitleField != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleField.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> viewModelSubtitleField = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitleField = viewModel.getQrData();
                }
                // Slot 1 tracks the field returned by getQrData, and its value becomes the QR
                // view's text.
                updateRegistration(1, viewModelSubtitleField);
                if (viewModelSubtitleField != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitle = viewModelSubtitleField.get();
                }
            }
            // The back action is rebuilt only on a full refresh or a view-model change, and it
            // stays null when there is no view model.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                ReloadAction action = mCallback;
                // Creates a single ReloadAction lazily and reuses it, only repointing it at the
                // current view model.
                if (action == null) {
                    action = new ReloadAction();
                    mCallback = action;
                }
                qrBindingReloadAction = action.setValue(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // When the view model is null, the slot is unregistered and qrLoading stays false,
                // so the content is shown and the loading view is cleared.
                updateRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    qrLoading = viewModelLoading.get();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.mAppBar, qrBindingReloadAction);
            CustomAppBarBinder.bindOnMenuItemClickListener(this.mAppBar, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The same flag hides the content and drives the loading view, so the two always
            // switch together.
            ViewBindings.setGoneIf(this.mContent, qrLoading);
            LoadingViewKt.setLoading(this.mLoadingView, qrLoading);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            QrViewTextKt.setQrText(this.qrView, viewModelSubtitle);
        }
    }

    /**
     * Adapts the view model to a Kotlin no-argument callback, used here as the app bar's
     * back-press handler.
     */
    public static class ReloadAction implements Function0<Unit>{
        private ClientQrCodeViewModel value;
        public ReloadAction setValue(ClientQrCodeViewModel value) {
            this.value = value;
            // Returns null when given null, so the app bar receives no handler rather than one
            // whose invoke would dereference a null view model.
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // Calls goBack on the view model given to the most recent setValue, and returns null
            // where Unit is expected.
            this.value.goBack();
            return null;
        }
    }
}
