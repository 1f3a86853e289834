/*
 * Binds the gas types screen views to a GasTypesPresenter using per-source dirty bits.
 * setViewModel stores the presenter and listens to it, and onFieldChange routes change events from
 * the presenter and its three observables to their own bits in mDirtyFlags. executeBindings later
 * takes and clears those bits and pushes only the affected values into the app bar, the bonus
 * container and title, and the repeater. The bits are 1 for the pistol list, 2 for the presenter,
 * 4 for the bonus text, 8 for bonus visibility and 16 for full invalidation. Registration slots 0
 * to 3 match the count of 4 passed to the superclass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.gas.GasPistol;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.gaspayment.types.GasTypesPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

@SuppressWarnings({
    "unchecked",
    "RedundantCast"
})
public class ViewGasPaymentGasTypesBindingImpl extends ViewGasPaymentGasTypesBinding {

    // Both are null, so mapBindings gets no included layouts and no id-to-index map for the five
    // views.
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // One bit per observed field that still has to be rebound
    private long mDirtyFlags;
    // The five bound views are filled from the mapBindings array in index order 0 to 4 by the
    // private constructor.
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final FrameLayout container;
    private final TextView titleView;
    private final Repeater repeater;

    public ViewGasPaymentGasTypesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, ViewGasPaymentGasTypesBindingImpl.sIncludes, ViewGasPaymentGasTypesBindingImpl.sViewsWithIds));
    }

    // This is the slot 1 handler. A change with field id 0 sets bit 2, and every binding mask (19,
    // 22, 26, 18) contains bit 2, so the whole screen is re-read. Any other field id is ignored
    // and returns false.
    private boolean onChangeViewModel(GasTypesPresenter viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    // This is the slot 3 handler. Bit 8 appears only in mask 26, so only the bonus container
    // visibility is re-evaluated.
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }

            return true;
        }

        return false;
    }

    // This is the slot 2 handler. Bit 4 appears only in mask 22, which re-reads the bonus text
    // into the title view.
    private boolean onChangeTitle(ObservableField<CharSequence> title, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    // This is the slot 0 handler. Bit 1 appears only in mask 19, so a new pistol list rebinds the
    // repeater items and nothing else.
    private boolean onChangeGasPistols(ObservableField<List<GasPistol>> gasPistols, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(134 == variableId) {
            this.setViewModel((GasTypesPresenter)variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    // The steps run in order: register the new presenter in slot 1 (replacing any earlier one),
    // store it, mark bit 2, then notify and schedule a rebind. A null presenter is allowed;
    // executeBindings then registers null in every field slot and binds null or false values.
    public void setViewModel(GasTypesPresenter viewModel) {
        this.updateRegistration(1, viewModel);
        this.gasPaymentModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GasTypesPresenter viewModel = this.gasPaymentModel;
        CharSequence titleValue = null;
        ObservableField<CharSequence> titleField = null;
        boolean visibleValue = false;
        ObservableBoolean visibleField = null;
        List gasPistolsValue = null;
        Function0<Unit> backAction = null;
        ObservableField<List<GasPistol>> gasPistolsField = null;
        // Mask 31 covers every bit, so an empty snapshot reads nothing.
        if((31 & dirtyFlags) != 0) {
            // Mask 19 is 16|2|1: full invalidation, a new presenter, or a pistol list change. For
            // example, flags of 4 give 4 & 19 = 0, so a bonus text change skips this block.
            // Registering even a null field drops the listener on a previously watched list.
            if((dirtyFlags & 19) != 0) {
                if(viewModel != null) {
                    gasPistolsField = viewModel.getPistols();
                }

                this.updateRegistration(0, gasPistolsField);
                if(gasPistolsField != null) {
                    gasPistolsValue = gasPistolsField.get();
                }
            }

            if((dirtyFlags & 22) != 0) {
                if(viewModel != null) {
                    titleField = viewModel.getBonusText();
                }

                this.updateRegistration(2, titleField);
                if(titleField != null) {
                    titleValue = titleField.get();
                }
            }

            if((dirtyFlags & 26) != 0) {
                if(viewModel != null) {
                    visibleField = viewModel.getBonusVisible();
                }

                this.updateRegistration(3, visibleField);
                if(visibleField != null) {
                    visibleValue = visibleField.get();
                }
            }

            // The back action is not observable, so it is re-read only on a presenter change or
            // full invalidation (18 = 16|2).
            if((dirtyFlags & 18) != 0 && viewModel != null) {
                backAction = viewModel.getBackAction();
            }
        }

        // Writes run after all reads, and each is guarded by the same mask as its read. A skipped
        // group therefore never overwrites its view with the default null or false.
        if((dirtyFlags & 18) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, backAction);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }

        if((dirtyFlags & 26) != 0) {
            ViewBindings.setVisibleIf(this.container, visibleValue);
        }

        if((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }

        if((dirtyFlags & 19) != 0) {
            RepeaterBindings.bindItems(this.repeater, gasPistolsValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, including the full-invalidation bit set before
            // the first executeBindings.
            return this.mDirtyFlags == 0 ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 16 alone is enough because every mask contains it:
            // 16 & 19, 16 & 22, 16 & 26 and 16 & 18 are all nonzero.
            this.mDirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChanged = false;
        switch(localFieldId) {
            case 0: {
                fieldChanged = this.onChangeGasPistols(((ObservableField)object), fieldId);
                break;
            }
            case 1: {
                fieldChanged = this.onChangeViewModel(((GasTypesPresenter)object), fieldId);
                break;
            }
            case 2: {
                fieldChanged = this.onChangeTitle(((ObservableField)object), fieldId);
                break;
            }
            case 3: {
                fieldChanged = this.onChangeVisible(((ObservableBoolean)object), fieldId);
                break;
            }
            default: {
                fieldChanged = false;
            }
        }

        return fieldChanged;
    }

    private ViewGasPaymentGasTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: 0 pistols, 1 presenter, 2 bonus text, 3
        // visibility. The -1 flags set next are replaced by 16 in invalidateAll.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1;
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Each view's tag is cleared once the view is held directly by a field.
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.repeater = (Repeater) bindings[4];
        this.repeater.setTag(null);
        // This associates the binding with its root view before the first rebind is requested.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
