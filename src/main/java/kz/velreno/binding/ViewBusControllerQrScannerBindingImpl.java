/*
 * Binds a four-view QR scanner layout to a BusQrScanPresenter through the data binding runtime.
 * setScannerModel stores the presenter and sets a dirty bit. executeBindings later reads the
 * presenter's state counter, busy counter and camera-permission flag, registers each one for
 * change callbacks, and pushes only the values whose bits are set onto the scanner view and bottom
 * container. Change callbacks arrive through onFieldChange and only set bits, so every view update
 * happens inside executeBindings. The scanner's bottom-sheet state flows both ways: a listener
 * copies the view's state back into the presenter, and a click on the action button asks the
 * presenter to subscribe to the permission.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import kz.velreno.BR;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.buspayment.qrscan.BusQrScanPresenter;
import kz.velreno.qrscan.ui.QrScanPresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.device.qrscanner.view.QrScannerView;
import kz.velreno.device.qrscanner.view.QrScannerViewKt;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.buttons.Button;

/**
 * Dirty bits are 0x1 for a replaced presenter, 0x2 for a state change, 0x4 for a busy change, 0x8
 * for a permission-flag change and 0x10 for full invalidation. Every mask tested in
 * executeBindings contains 0x10, so invalidateAll refreshes all bindings.
 */
public class ViewBusControllerQrScannerBindingImpl extends ViewBusControllerQrScannerBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both values are null because the layout has no included layouts and no id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Sends action button clicks to onItemClicked with source id 1. It is built once in the
     * constructor and attached during the first full rebind.
     */
    @Nullable
    private final View.OnClickListener buttonClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10. It
     * is read and written only under synchronized(this), so setting a bit cannot interleave with
     * executeBindings' read-and-clear.
     */
    private long mDirtyFlags = -1L;

    public ViewBusControllerQrScannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 4 bound views into an array, which the private
        // constructor reads as 0 frame, 1 scanner, 2 bottom container and 3 button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewBusControllerQrScannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The count of 4 is the number of observable slots used by updateRegistration: 0
        // presenter, 1 state, 2 busy and 3 permission flag.
        super(bindingComponent, root, 4, (QrScannerView) bindings[1]);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        bottomContainer = (LinearLayout) bindings[2];
        bottomContainer.setTag(null);
        actionButton = (Button) bindings[3];
        actionButton.setTag(null);
        qrScannerView.setTag(null);
        setRootTag(root);
        buttonClickListener = new IndexedClickListener(this, 1);
        // Schedules the first executeBindings with bit 0x10, which also wires the click listener
        // and the bottom-sheet listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false, telling the caller the
        // value was not bound here.
        if (134 == variableId) {
            setScannerModel((BusQrScanPresenter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScannerModel(@Nullable BusQrScanPresenter data) {
        // Slot 0 now watches the new presenter in place of any earlier one, so whole-object
        // notifications reach onChangeScannerModel.
        updateRegistration(0, data);
        this.viewModel = data;
        synchronized (this) {
            // Bit 0x1 is in the 0x13, 0x15, 0x19 and 0x11 masks. A new presenter therefore
            // re-reads all three observables and rebinds the bottom-sheet model and the result
            // handler.
            mDirtyFlags |= 0x00000001L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock; a bit set after this point belongs
            // to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults reach the views when the presenter or an observable is null: state 0, not
        // loading, and the visibility flag false.
        int scannerModelStateGet = 0;
        boolean scannerModelBusyIsActive = false;
        BusQrScanPresenter scannerModel = this.viewModel;
        boolean scannerModelScannerVisibleGet = false;

        if ((dirtyFlags & 0x0000001fL) != 0) {
            // Example: if only the state counter changed, the flags are 0x2. 0x2 & 0x13 is
            // nonzero, so the state is read, while the 0x15 and 0x19 masks give zero and the
            // loading and visibility values on the views stay as they were.
            if ((dirtyFlags & 0x00000013L) != 0) {
                ObservableInt scannerModelState = null;
                if (scannerModel != null) {
                    // read scannerModel.state
                    scannerModelState = scannerModel.getState();
                }
                // Registering a null here empties slot 1, so a replaced presenter's old counter
                // stops setting bits.
                updateRegistration(1, scannerModelState);
                if (scannerModelState != null) {
                    scannerModelStateGet = scannerModelState.get();
                }
            }
            if ((dirtyFlags & 0x00000015L) != 0) {
                SelectionCounter scannerModelBusy = null;
                if (scannerModel != null) {
                    // read scannerModel.busy
                    scannerModelBusy = scannerModel.getProgressState();
                }
                updateRegistration(2, scannerModelBusy);
                if (scannerModelBusy != null) {
                    scannerModelBusyIsActive = scannerModelBusy.isActive();
                }
            }
            if ((dirtyFlags & 0x00000019L) != 0) {
                ObservableBoolean scannerModelScannerVisible = null;
                if (scannerModel != null) {
                    // read scannerModel.scannerVisible
                    scannerModelScannerVisible = scannerModel.getCameraPermission();
                }
                updateRegistration(3, scannerModelScannerVisible);
                if (scannerModelScannerVisible != null) {
                    scannerModelScannerVisibleGet = scannerModelScannerVisible.get();
                }
            }
        }

        if ((dirtyFlags & 0x00000019L) != 0) {
            // One flag drives both views in opposite senses: gone-if on the container and
            // visible-if on the scanner. A null presenter yields false for both calls.
            ViewBindings.setGoneIf(this.bottomContainer, scannerModelScannerVisibleGet);
            ViewBindings.setVisibleIf(qrScannerView, scannerModelScannerVisibleGet);
        }
        if ((dirtyFlags & 0x00000010L) != 0) {
            // These listeners are attached only on full invalidation (0x10), because they never
            // depend on the presenter.
            this.actionButton.setOnClickListener(this.buttonClickListener);
            QrScannerViewKt.setBottomSheetStateListener(qrScannerView, scannerAttrChanged);
        }
        if ((dirtyFlags & 0x00000013L) != 0) {
            QrScannerViewKt.setBottomSheetState(qrScannerView, scannerModelStateGet);
        }
        if ((dirtyFlags & 0x00000011L) != 0) {
            // The presenter itself serves as both the bottom-sheet model and the result handler,
            // and both receive null when no presenter is set.
            QrScannerViewKt.setBottomSheetViewModel(qrScannerView, scannerModel);
            QrScannerViewKt.setResultHandler(qrScannerView, scannerModel);
        }
        if ((dirtyFlags & 0x00000015L) != 0) {
            QrScannerViewKt.setLoading(qrScannerView, scannerModelBusyIsActive);
        }
    }


    /**
     * Inverse side of the bottom-sheet binding, which copies the view's state into the presenter's
     * ObservableInt. That set goes through the slot 1 registration, marks bit 0x2, and the next
     * pass sends the value back through setBottomSheetState. With no presenter or no state
     * observable, the view's state is dropped.
     */
    private InverseBindingListener scannerAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int state = QrScannerViewKt.getBottomSheetState(qrScannerView);
            // localize variables for thread safety
            // scannerModel
            BusQrScanPresenter scannerModel = viewModel;
            // scannerModel != null
            boolean scannerModelJavaLangObjectNull = false;
            // scannerModel.getState
            ObservableInt scannerModelState = null;
            // scannerModel.getState != null
            boolean scannerModelStateJavaLangObjectNull = false;



            scannerModelJavaLangObjectNull = (scannerModel) != (null);
            if (scannerModelJavaLangObjectNull) {


                scannerModelState = scannerModel.getState();

                scannerModelStateJavaLangObjectNull = (scannerModelState) != (null);
                if (scannerModelStateJavaLangObjectNull) {




                    scannerModelState.set(state);
                }
            }
        }
    };
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x10 rather than OR-ing into them; every mask contains 0x10,
            // so everything is still rebound.
            mDirtyFlags = 0x00000010L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls, and any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeScannerModel((BusQrScanPresenter) object, fieldId);
            }
            case 1: {
                return onChangeCount((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeBusy((SelectionCounter) object, fieldId);
            }
            case 3: {
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeScannerModel(BusQrScanPresenter ScannerModel, int fieldId) {
        // Only whole-object notifications (BR._all) set bit 0x1; a notification for a single
        // presenter property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt Count
, int fieldId) {
        // Bit 0x2 re-runs only the state read and setBottomSheetState.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusy(SelectionCounter Busy
, int fieldId) {
        // Bit 0x4 re-runs only the busy read and setLoading.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000004L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableBoolean Visibility
, int fieldId) {
        // Bit 0x8 re-runs only the permission read and the two visibility calls.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x00000008L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View view) {

        // localize variables for thread safety
        // scannerModel
        QrScanPresenter scannerModel = this.viewModel;
        // scannerModel != null
        boolean scannerModelJavaLangObjectNull = false;



        scannerModelJavaLangObjectNull = (scannerModel) != (null);
        if (scannerModelJavaLangObjectNull) {


            scannerModel.subscribePermission();
        }
    }

    private final FrameLayout frameLayout;
    private final LinearLayout bottomContainer;
    private final Button actionButton;
}
