/*
 * Binds a QR scanner tab layout to its presenter. A change to the presenter, its progress flag or
 * its camera-permission flag sets a bit in mDirtyFlags. The next executeBindings pass rereads only
 * the values whose bits are set and pushes them to the scanner view and content layout. Observable
 * slots 0, 1 and 2 track those three objects. The one click listener forwards action-button taps
 * to the presenter's subscribePermission.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kz.velreno.device.qrscanner.view.QrScannerViewKt;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.qrscan.tab.QrScannerTabPresenter;
import kz.velreno.qrscan.ui.QrScanPresenter;
import kz.velreno.ui.widget.buttons.Button;

@SuppressWarnings("unused")
public class ViewQrScannerTabBindingImpl extends QrScannerBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings locates views only through the binding tags in the
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final Button actionButton;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x8. The
     * bits are 0x1 for the presenter, 0x2 for the progress flag, 0x4 for the camera permission and
     * 0x8 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewQrScannerTabBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four tagged views into an array indexed 0 to 3, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewQrScannerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved for the presenter and its two flags. bindings[1]
        // becomes the base class's qrScannerView.
        super(bindingComponent, root, 3
                , (kz.velreno.device.qrscanner.view.QrScannerView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.actionButton = (kz.velreno.ui.widget.buttons.Button) bindings[3];
        this.actionButton.setTag(null);
        this.qrScannerView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // mark everything dirty and rebind
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id accepted here. Any other id returns false and changes
        // nothing.
        if (134 == variableId) {
            setViewModel((QrScannerTabPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QrScannerTabPresenter ViewModel) {
        // Moves slot 0 to the new presenter, so its whole-object changes set 0x1. Bit 0x1 is in
        // the masks 0xb, 0xd and 0x9, so a new presenter rereads both flags and resets the result
        // handler.
        updateRegistration(0, ViewModel);
        this.qrPresenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change arriving while bindings run
            // then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QrScanPresenter viewModel = qrPresenter;

        boolean flagIsActive = false;
        boolean permissionGranted = false;
        if ((dirtyFlags & 0xfL) != 0) {

            // The mask is 0xb, that is 0x8 | 0x2 | 0x1. For example, a progress-flag change sets
            // only 0x2. That passes this test but fails 0xd and 0x9, so setLoading is the only
            // view update that runs.
            if ((dirtyFlags & 0xbL) != 0) {
                SelectionCounter progressState = null;
                if (viewModel != null) {
                    // read viewModel.getProgressState()
                    progressState = viewModel.getProgressState();
                }
                // Moves slot 1 to the current progress object, or drops it when that is null, so
                // later changes to it set 0x2.
                updateRegistration(1, progressState);
                if (progressState != null) {
                    // read viewModel.getProgressState().get()
                    flagIsActive = progressState.get();
                }
            }
            // The mask is 0xd, that is 0x8 | 0x4 | 0x1: the same pattern for the camera permission
            // on slot 2.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean cameraPermission = null;
                if (viewModel != null) {
                    // read viewModel.getCameraPermission()
                    cameraPermission = viewModel.getCameraPermission();
                }
                updateRegistration(2, cameraPermission);
                if (cameraPermission != null) {
                    // read viewModel.getCameraPermission().get()
                    permissionGranted = cameraPermission.get();
                }
            }
        }
        // The content layout and the scanner view are driven by the same permission value, so they
        // switch together.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.setGone(this.contentLayout, permissionGranted);
            ViewBindings.setVisible(this.qrScannerView, permissionGranted);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on a full rebind rather than on
        // every change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            QrScannerViewKt.setLoading(this.qrScannerView, flagIsActive);
        }
        // The mask 0x9 means the presenter is handed to the scanner view only when it is replaced
        // or on a full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            QrScannerViewKt.setResultHandler(this.qrScannerView, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than or-ed. 0x8 is part of every mask in
            // executeBindings, so it alone forces every value to be reread.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {

        // viewModel
        QrScanPresenter viewModel = qrPresenter;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The only listener is created with id 1, so sourceId is not checked. The presenter is
        // read at click time, and a null presenter makes the tap do nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.subscribePermission();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the presenter, 1 the progress
        // flag and 2 the camera permission. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QrScannerTabPresenter) object, fieldId);
            case 1:
                return onChangeFlag((SelectionCounter) object, fieldId);
            case 2:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(QrScannerTabPresenter ViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object. Other property ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(SelectionCounter FlagIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
