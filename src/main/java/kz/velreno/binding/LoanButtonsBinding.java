/*
 * Drives the loan action buttons from a MyLoansPresenter. The presenter's state.hasDebt flag feeds
 * the visibility of the primary button and of a container holding two secondary buttons, and the
 * presenter's prolong colour is applied to the first of those. Three observable slots track the
 * presenter, its state object and that state's hasDebt flag. Each change sets a dirty bit, and
 * executeBindings re-reads only the values whose masks match. Button clicks reach onItemClicked,
 * which calls onLoanClick, onProlongClick or onRepayClick on the presenter read at click time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ButtonBindings;
import kz.velreno.binding2.ViewBindings;

public class LoanButtonsBinding extends ItemLoansContentBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final kz.velreno.ui.widget.buttons.Button primaryButton;

    @NonNull
    private final android.widget.LinearLayout secondaryContainer;

    @NonNull
    private final android.widget.Button firstButton;

    @NonNull
    private final android.widget.Button secondButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cancelClickListener;

    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;

    @Nullable
    private final android.view.View.OnClickListener nextClickListener;

    /**
     * Bits follow the flag mapping at the end of the class, and every write after construction is
     * under synchronized(this).
     */
    private long dirtyFlags = -1L;
    public LoanButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: the root, the primary button, the secondary container and its two buttons,
        // at bindings[0] to bindings[4].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoanButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the presenter, 1 for hasDebt and 2 for the state.
        super(bindingComponent, root, 3);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton = (kz.velreno.ui.widget.buttons.Button) bindings[1];
        this.primaryButton.setTag(null);
        this.secondaryContainer = (android.widget.LinearLayout) bindings[2];
        this.secondaryContainer.setTag(null);
        this.firstButton = (android.widget.Button) bindings[3];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[4];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        this.confirmClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        this.nextClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask, so the next pass attaches listeners and re-reads
                // both the colour and the debt state.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from setViewModel (0) and executeBindings (1 and 2).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.loans.MyLoansPresenter) object, fieldId);
            case 1 :
                return onChangeObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDetails((kz.velreno.ui.module.loans.MyLoansPresenter.LoanScreenState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.loans.MyLoansPresenter ViewModel, int fieldId) {
        // Field id 0 is a change of the whole presenter and marks 0x1, which re-reads both colour
        // and state. Field 91 marks only 0x8, which re-reads just the colour through the 0x19
        // mask.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(kz.velreno.ui.module.loans.MyLoansPresenter.LoanScreenState Details, int fieldId) {
        // A whole-object change of the state marks 0x4, which re-reads hasDebt and moves slot 1
        // onto the current flag.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Only id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.loans.MyLoansPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.loans.MyLoansPresenter ViewModel) {
        // Points slot 0 at the new presenter so its property changes reach onChangeViewModel; the
        // old presenter is no longer observed.
        updateRegistration(0, ViewModel);
        this.loansModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            kz.velreno.ui.module.loans.MyLoansPresenter ViewModel = this.loansModel;
            boolean visibilityFlag = false;
            int mViewsViewModelProlongColor = 0;
            kz.velreno.ui.module.loans.MyLoansPresenter.LoanScreenState details = null;

            // 0x1f is every bit, so any pending change enters; the inner masks then pick which
            // values to read.
            if((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is presenter (0x1), property 91 (0x8) or invalidate all (0x10). Example: a
                // change of property 91 alone gives 0x8, so the colour is re-read while the 0x17
                // block and the visibility calls are skipped.
                if((dirtyFlags & 0x19L) != 0) {
                    if(ViewModel != null) {
                        mViewsViewModelProlongColor = ViewModel.getProlongColor();
                    }
                }
                // 0x17 is presenter, hasDebt, state or invalidate all. A hasDebt toggle alone
                // (0x2) re-reads the state and the flag but not the colour.
                if((dirtyFlags & 0x17L) != 0) {
                    if(ViewModel != null) {
                        details = ViewModel.state;
                    }
                // Slots 2 and 1 are re-pointed on every entry, including to null, so a replaced or
                // missing state or flag stops sending changes.
                updateRegistration(2, details);
                    androidx.databinding.ObservableBoolean draw = null;

                    if (details != null) {
                        draw = details.hasDebt;
                    }
                updateRegistration(1, draw);


                    if (draw != null) {
                        // With no presenter, state or flag, visibilityFlag stays false.
                        visibilityFlag = draw.get();
                    }
                }
            }
        if((dirtyFlags & 0x10L) != 0) {
            this.primaryButton.setOnClickListener(this.confirmClickListener);
            this.firstButton.setOnClickListener(this.nextClickListener);
            this.secondButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both views get the same flag: primaryButton through setGoneIf and the secondary
            // container through setVisibleIf.
            ViewBindings.setGoneIf(this.primaryButton, visibilityFlag);
            ViewBindings.setVisibleIf(this.secondaryContainer, visibilityFlag);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no presenter, the colour passed is 0.
            ButtonBindings.applyButtonColor(this.firstButton, mViewsViewModelProlongColor);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Each case copies loansModel to a local before the null check, and a null presenter makes
        // the click do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // loansModel != null
                boolean recyclerItemViewsViewModelJavaLangObjectNull = false;
                // loansModel
                kz.velreno.ui.module.loans.MyLoansPresenter recyclerItemViewsViewModel = this.loansModel;



                recyclerItemViewsViewModelJavaLangObjectNull = (recyclerItemViewsViewModel) != (null);
                if (recyclerItemViewsViewModelJavaLangObjectNull) {




                    recyclerItemViewsViewModel.onProlongClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // loansModel != null
                boolean recyclerItemViewsViewModelJavaLangObjectNull = false;
                // loansModel
                kz.velreno.ui.module.loans.MyLoansPresenter recyclerItemViewsViewModel = this.loansModel;



                recyclerItemViewsViewModelJavaLangObjectNull = (recyclerItemViewsViewModel) != (null);
                if (recyclerItemViewsViewModelJavaLangObjectNull) {




                    recyclerItemViewsViewModel.onRepayClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // loansModel != null
                boolean recyclerItemViewsViewModelJavaLangObjectNull = false;
                // loansModel
                kz.velreno.ui.module.loans.MyLoansPresenter recyclerItemViewsViewModel = this.loansModel;



                recyclerItemViewsViewModelJavaLangObjectNull = (recyclerItemViewsViewModel) != (null);
                if (recyclerItemViewsViewModelJavaLangObjectNull) {




                    recyclerItemViewsViewModel.onLoanClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.state.hasDebt
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel property 91
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
