/*
 * Binds one gas pump tile. The name comes from the GasPump, the icon tint from the presenter's
 * getPumpColor, and the tile's selected state from whether the presenter's selected-pump
 * ObservableField holds this very pump object. The presenter is observed as local field 0 and its
 * selected-pump field as local field 1, so a new selection sets only bit 0x2 and refreshes only
 * the selected state. Dirty bits are 0x1 for the presenter, 0x2 for the selection, 0x4 for the
 * pump and 0x8 for a full pass, and executeBindings copies and clears them under the lock. A tap
 * on the frame asks the presenter to select this tile's pump.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.gas.GasPump;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter;
import kz.velreno.ui.widget.aspectratiolayout.AspectRatioLayout;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;

public class GasPumpItemBinding extends GasPumpBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS = null;
    @NonNull
    private final AspectRatioLayout mSquare;
    @NonNull
    private final FrameLayout mFrame;
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final TextView mName;
    @Nullable
    private final View.OnClickListener mCallback;
    // One bit per changed variable or observable; -1 forces a full first bind
    private long mDirtyFlags = -1L;

    public GasPumpItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are collected, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }

    private GasPumpItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 is the number of observed local fields: the presenter and its selected-pump field.
        super(bindingComponent, root, 2);
        this.mSquare = (AspectRatioLayout) bindings[0];
        this.mSquare.setTag(null);
        this.mFrame = (FrameLayout) bindings[1];
        this.mFrame.setTag(null);
        this.mIcon = (ImageView) bindings[2];
        this.mIcon.setTag(null);
        this.mName = (TextView) bindings[3];
        this.mName.setTag(null);
        setRootTag(root);
        this.mCallback = new IndexedClickListener(this, 1);
        // Sets only bit 0x8, which every mask in executeBindings contains, so the first pass is
        // full and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // These are the ids the two setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (134 == variableId) {
            setViewModel((GasPumpsPresenter) value);
        } else if (68 == variableId) {
            setPump((GasPump) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        GasPumpsPresenter presenter = gasPaymentModel;
        GasPump item = gasPump;
        if (presenter != null) {
            presenter.selectPump(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the presenter registered in setViewModel; field 1 is the selected-pump
        // observable registered during executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GasPumpsPresenter) object, fieldId);
            case 1 :
                return onChangePumpObservable((ObservableField<GasPump>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GasPumpsPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePumpObservable(ObservableField<GasPump> PumpObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GasPumpsPresenter ViewModel = gasPaymentModel;
        GasPump pump = gasPump;
        // 0xf covers all four bits, so the selected state is recomputed on any change, including a
        // change of presenter alone.
        long selectionFlags = dirtyFlags & 0xfL;
        boolean selected = false;
        int pumpIconTint;
        String pumpName;

        if (selectionFlags != 0) {
            ObservableField<GasPump> selectedPumpObservable;
            if (ViewModel != null) {
                selectedPumpObservable = ViewModel.getSelectedPump();
            } else {
                selectedPumpObservable = null;
            }
            selected = true;
            // Registers the current presenter's selected-pump field as local field 1, replacing
            // any earlier one, so a new presenter also moves this listener.
            updateRegistration(1, selectedPumpObservable);
            // The item is selected when it is the presenter's current pump
            if ((selectedPumpObservable != null ? selectedPumpObservable.get() : null) != pump) {
                // The test compares references, so a different GasPump object with the same
                // contents does not count as selected.
                selected = false;
            }
            // 0xc is the pump bit plus the full bit, so a selection change (0x2) does not re-read
            // the name.
            if ((dirtyFlags & 0xcL) != 0 && pump != null) {
                pumpName = pump.getName();
            } else {
                pumpName = null;
            }
            // 0xd adds the presenter bit because the tint depends on both the presenter and the
            // pump; when dirtyFlags is only 0x2, 0x2 & 0xd is 0 and the tint is left as it is.
            if ((dirtyFlags & 0xdL) != 0 && ViewModel != null) {
                pumpIconTint = ViewModel.getPumpColor(pump);
            } else {
                pumpIconTint = 0;
            }
        } else {
            pumpIconTint = 0;
            pumpName = null;
        }
        if (selectionFlags != 0) {
            ViewBindings.setSelectedState(this.mSquare, selected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            mFrame.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The presenter's value is resolved through ContextCompat.getColor against the icon's
            // context, so it is used as a color resource id.
            this.mIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this.mIcon.getContext(), pumpIconTint));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mName, pumpName);
        }
    }

    public void setPump(@Nullable GasPump Pump) {
        // The pump is not registered for changes, so later changes inside a GasPump object show up
        // only after another setPump or invalidateAll.
        this.gasPump = Pump;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable GasPumpsPresenter ViewModel) {
        // Registering first moves change tracking from the old presenter to the new one under
        // local field 0.
        updateRegistration(0, ViewModel);
        this.gasPaymentModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

}
